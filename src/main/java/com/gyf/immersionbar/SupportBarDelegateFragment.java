package com.gyf.immersionbar;

import android.content.res.Configuration;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Forwards lifecycle calls: each callback runs the Fragment's own handler, then passes the call on
 * only while a delegate is attached.
 */
public final class SupportBarDelegateFragment extends Fragment {
    public ImmersionDelegate delegate;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        ImmersionDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ImmersionDelegate delegate = this.delegate;
        if (delegate != null) {
            // Notify the delegate, then drop it.
            delegate.onDestroy();
            // Cleared so that ImmersionBarRetriever.get builds a new delegate if this fragment is
            // reached again.
            this.delegate = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ImmersionDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionDelegate delegate = this.delegate;
        if (delegate != null) {
            Configuration configuration = requireContext().getResources().getConfiguration();
            delegate.onActivityCreated(configuration);
        }
    }
}
