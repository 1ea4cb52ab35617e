// Stand-in for androidx's Fragment (no registry here serves androidx): a part of an activity with its own view and lifecycle.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Set by onResume(); the manager checks it after a resume, as a fragment must call through. */
    public boolean mCalled;

    FragmentActivity activity;
    View view;
    public Bundle arguments;
    public Fragment target;

    /** Runs once the fragment has joined its activity, before onCreateView(). */
    public void onCreate() {
    }

    /** Makes the fragment's view. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Started. */
    public void onStart() {
    }

    /** Resumed. */
    public void onResume() {
        mCalled = true;
    }

    /** Stopped. */
    public void onStop() {
    }

    public Resources getResources() {
        return requireActivity().getResources();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context requireContext() {
        return requireActivity();
    }

    /** The owner of the fragment's view: the view lives as long as the fragment here. */
    public Fragment getViewLifecycleOwner() {
        return this;
    }

    public FragmentManager getParentFragmentManager() {
        return requireActivity().mFragments.mHost.mFragmentManager;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public void setTargetFragment(Fragment fragment, int requestCode) {
        target = fragment;
    }
}
