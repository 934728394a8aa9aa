/*
 * Function0 given to ViewModelLazy that returns the activity's default CreationExtras, read each
 * time it is invoked rather than once.
 */
package com.valtavo.bee.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.ComponentActivity;

public final class SavedStateGetter extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public SavedStateGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
