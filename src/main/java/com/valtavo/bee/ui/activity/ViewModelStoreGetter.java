package com.valtavo.bee.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.k0_2;

public final class ViewModelStoreGetter extends y9.f_2 implements x9.a_2 {

    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object d() {
        // Store is read only when the view model is first requested, not at construction.
        k0_2 viewModelStore = this.activity.w();
        y9.e_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
