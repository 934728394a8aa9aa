package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.i0;

public final class ViewModelFactoryGetter extends y9.f_2 implements x9.a_2 {

    public final ComponentActivity activity;

    public ViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object d() {
        // Supplies the activity's default factory to the lazily created view model.
        i0.b_2 factory = this.activity.D();
        y9.e_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
