package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;

public final class SavedStateGetter extends y9.f_2 implements x9.a_2 {

    public final ComponentActivity activity;

    public SavedStateGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object d() {
        // Returns the activity's saved-state extras for the view model factory.
        return this.activity.l();
    }
}
