/*
 * Supplies the activity's ViewModelStore to ViewModelLazy, so MemberViewModel is kept in that
 * store and survives configuration changes of the activity.
 */
package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberStoreProducer extends Lambda
        implements Function0
{
    public final ComponentActivity activity;

    public MemberStoreProducer(ComponentActivity activity)
    {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke()
    {
        ViewModelStore store = activity.getViewModelStore();
        // Throws with the name viewModelStore if the platform returns null.
        Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
        return store;
    }
}
