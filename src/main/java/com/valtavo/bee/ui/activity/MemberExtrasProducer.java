/*
 * Supplies the activity's default view-model creation extras to ViewModelLazy when it first builds
 * MemberViewModel.
 */
package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MemberExtrasProducer extends Lambda
        implements Function0
{
    public final ComponentActivity activity;

    public MemberExtrasProducer(ComponentActivity activity)
    {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        return activity.getDefaultViewModelCreationExtras();
    }
}
