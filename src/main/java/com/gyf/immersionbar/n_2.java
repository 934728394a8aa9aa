package com.gyf.immersionbar;

import android.content.res.Configuration;

import androidx.fragment.app.o_2;

/**
 * Forwards lifecycle calls: each callback sets R, then passes the call on only while a delegate is
 * attached.
 */
public final class n_2 extends o_2 {
    public h_2 j0;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.R = true;
        h_2 delegate = this.j0;
        if (delegate != null) {
            delegate.b();
        }
    }

    @Override
    public final void C() {
        this.R = true;
        h_2 delegate = this.j0;
        if (delegate != null) {
            // Notify the delegate, then drop it.
            delegate.c();
            // Cleared so that m_2.a builds a new delegate if this fragment is reached again.
            this.j0 = null;
        }
    }

    @Override
    public final void F() {
        this.R = true;
        h_2 delegate = this.j0;
        if (delegate != null) {
            delegate.d();
        }
    }

    @Override
    public final void u() {
        this.R = true;
        h_2 delegate = this.j0;
        if (delegate != null) {
            N().getResources().getConfiguration();
            delegate.a();
        }
    }
}
