// Stand-in for androidx's DefaultItemAnimator: the stand-in list changes its rows without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
