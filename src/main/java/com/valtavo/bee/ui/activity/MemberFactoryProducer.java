/*
 * Supplies the activity's default ViewModelProvider.Factory to ViewModelLazy, which calls it only
 * when MemberViewModel is first requested.
 */
package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberFactoryProducer extends Lambda
        implements Function0
{
    public final ComponentActivity activity;

    public MemberFactoryProducer(ComponentActivity activity)
    {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // The Kotlin check throws a NullPointerException naming the value if the platform returns
        // null.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
