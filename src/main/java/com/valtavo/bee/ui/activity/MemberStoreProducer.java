package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies this activity's ViewModelStore. This ties the ViewModel's lifetime to the activity
 * across recreation.
 */
public final class MemberActivity$StoreProducer extends Lambda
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
