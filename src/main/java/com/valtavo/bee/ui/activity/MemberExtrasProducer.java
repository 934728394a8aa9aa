package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's default creation extras to the ViewModel factory.
 */
public final class MemberActivity$ExtrasProducer extends Lambda
        implements Function0
{
    public final ComponentActivity $this_viewModels;

    public MemberActivity$ExtrasProducer(ComponentActivity componentactivity)
    {
        super(0);
        $this_viewModels = componentactivity;
    }

    @Override
    public final Object invoke()
    {
        return $this_viewModels.getDefaultViewModelCreationExtras();
    }
}
