package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.List;

/**
 * Each activity gets one headless fragment that holds its bar delegate. The pending maps track
 * fragments that have been added but cannot yet be found by tag, keyed by their manager.
 */
public final class ImmersionBarRetriever implements Handler.Callback {
    public final String tagPrefix = ImmersionBar.class.getName() + ".";
    public final HashMap pendingFragments = new HashMap();
    public final HashMap pendingSupportFragments = new HashMap();
    public final HashMap pendingRemoveFragments = new HashMap();
    public final HashMap pendingSupportRemoveFragments = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    public static final class Holder {
        /**
         * Single shared instance, created the first time Holder is accessed.
         */
        public static final ImmersionBarRetriever INSTANCE = new ImmersionBarRetriever();
    }

    public final ImmersionBar get(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.tagPrefix);
        sb.append(activity.getClass().getName());
        // identityHashCode makes the tag distinct for each activity instance, so two instances of
        // the same class never share a fragment.
        sb.append(System.identityHashCode(activity));
        sb.append(".tag.notOnly.");
        String tag = sb.toString();
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            androidx.fragment.app.FragmentManager supportManager = fragmentActivity.getSupportFragmentManager();
            SupportBarDelegateFragment supportFragment = (SupportBarDelegateFragment) supportManager.findFragmentByTag(tag);
            if (supportFragment == null) {
                // A transaction that was just committed may not have run yet, so a lookup by tag
                // still misses it. The pending map stops a second fragment from being added in
                // that window.
                supportFragment = (SupportBarDelegateFragment) this.pendingSupportFragments.get(supportManager);
                if (supportFragment == null) {
                    // Remove bar fragments that were left behind without a unique tag.
                    for (androidx.fragment.app.Fragment existing : supportManager.getFragments()) {
                        // Untagged fragments and fragments carrying another instance's tag are
                        // removed before adding, so only one SupportBarDelegateFragment stays attached to this manager.
                        if ((existing instanceof SupportBarDelegateFragment) && (existing.getTag() == null || existing.getTag().contains(".tag.notOnly."))) {
                            FragmentTransaction removal = supportManager.beginTransaction();
                            removal.remove(existing);
                            removal.commitAllowingStateLoss();
                        }
                    }
                    supportFragment = new SupportBarDelegateFragment();
                    this.pendingSupportFragments.put(supportManager, supportFragment);
                    FragmentTransaction addition = supportManager.beginTransaction();
                    addition.add(supportFragment, tag);
                    addition.commitAllowingStateLoss();
                    // This is handled after the queued commit on the main looper. It clears the
                    // pending entry once the lookup by tag can find the fragment.
                    this.handler.obtainMessage(2, supportManager).sendToTarget();
                }
            }
            // The delegate is made lazily and kept for the fragment's life. It is dropped in onDestroyView,
            // so a later call builds a fresh one.
            if (supportFragment.delegate == null) {
                supportFragment.delegate = new ImmersionDelegate(activity);
            }
            return supportFragment.delegate.get();
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        RequestBarManagerFragment requestFragment = (RequestBarManagerFragment) fragmentManager.findFragmentByTag(tag);
        if (requestFragment == null) {
            requestFragment = (RequestBarManagerFragment) this.pendingFragments.get(fragmentManager);
            if (requestFragment == null) {
                // FragmentManager.getFragments() exists only from API 26, so below that stale
                // fragments are left in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    for (Fragment existing : fragmentManager.getFragments()) {
                        if (existing instanceof RequestBarManagerFragment) {
                            String existingTag = existing.getTag();
                            if (existingTag == null || existingTag.contains(".tag.notOnly.")) {
                                fragmentManager.beginTransaction().remove(existing).commitAllowingStateLoss();
                            }
                        }
                    }
                }
                requestFragment = new RequestBarManagerFragment();
                this.pendingFragments.put(fragmentManager, requestFragment);
                fragmentManager.beginTransaction().add(requestFragment, tag).commitAllowingStateLoss();
                this.handler.obtainMessage(1, fragmentManager).sendToTarget();
            }
        }
        // The library fragment keeps its delegate private and builds it on first get.
        return requestFragment.get(activity);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Codes 1 to 4 clear entries from the four pending maps. Any other code returns false so
        // the Handler's own handleMessage sees it.
        int what = message.what;
        if (what == 1) {
            this.pendingFragments.remove((FragmentManager) message.obj);
            return true;
        } else if (what == 2) {
            this.pendingSupportFragments.remove((androidx.fragment.app.FragmentManager) message.obj);
            return true;
        } else if (what == 3) {
            this.pendingRemoveFragments.remove((String) message.obj);
            return true;
        } else if (what != 4) {
            return false;
        } else {
            this.pendingSupportRemoveFragments.remove((String) message.obj);
            return true;
        }
    }
}
