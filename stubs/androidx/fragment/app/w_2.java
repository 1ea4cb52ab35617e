// Stand-in for androidx's Fragment (no registry here serves androidx), under the shortened names the app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class w_2 {

    /** Set by C(); the manager checks it after a resume, as a fragment must call through. */
    public boolean F;

    FragmentActivity activity;
    View view;
    public Bundle arguments;
    public w_2 target;

    /** Runs once the fragment has joined its activity, before x(). */
    public void onCreate() {
    }

    /** Makes the fragment's view. */
    public View x(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Started. */
    public void E() {
    }

    /** Resumed. */
    public void C() {
        F = true;
    }

    /** Stopped. */
    public void F() {
    }

    public Resources m() {
        return K().getResources();
    }

    public FragmentActivity g() {
        return activity;
    }

    public FragmentActivity K() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Context M() {
        return K();
    }

    /** The owner of the fragment's view: the view lives as long as the fragment here. */
    public w_2 o() {
        return this;
    }

    public o0_2 l() {
        return K().s.b.M;
    }

    public void Q(Bundle args) {
        arguments = args;
    }

    public void R(w_2 fragment) {
        target = fragment;
    }
}
