// Stand-in for androidx's LinearLayoutManager: rows in one line, 0 horizontal, 1 vertical.
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
