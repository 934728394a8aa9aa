package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import functions.Function0;
import internal.Intrinsics;
import internal.LambdaBase;

/**
 * Supplies this activity's ViewModelStore. This ties the ViewModel's lifetime to the activity
 * across recreation.
 */
public final class MemberActivity$StoreProducer extends LambdaBase
        implements Function0
{
    public final ComponentActivity $this_viewModels;

    public MemberActivity$StoreProducer(ComponentActivity componentactivity)
    {
        super(0);
        $this_viewModels = componentactivity;
    }

    @Override
    public final Object invoke()
    {
        ViewModelStore store = $this_viewModels.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
