// Stand-in for androidx's RecyclerView.LayoutManager: n is the width of the list it lays out.
package androidx.recyclerview.widget;

public abstract class z0_2 {

    public int n;
}
