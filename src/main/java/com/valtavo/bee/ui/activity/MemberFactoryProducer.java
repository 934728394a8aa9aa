package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the ViewModel factory lazily, so the activity's default factory is only read when the
 * ViewModel is first requested.
 */
public final class MemberActivity$FactoryProducer extends Lambda
        implements Function0
{
    public final ComponentActivity $this_viewModels;

    public MemberActivity$FactoryProducer(ComponentActivity componentactivity)
    {
        super(0);
        $this_viewModels = componentactivity;
    }

    @Override
    public final Object invoke()
    {
        // The default factory is used, so MemberViewModel must be creatable through it.
        ViewModelProvider.Factory factory = $this_viewModels.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
