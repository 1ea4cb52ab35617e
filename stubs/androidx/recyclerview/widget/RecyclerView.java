// Stand-in for androidx's RecyclerView: a scrolling list that makes a view holder for each of its
// adapter's items and keeps the rows in step with the adapter's notices. It recycles no rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    final LinearLayout rows;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    Adapter adapter;
    LayoutManager layoutManager;
    ItemTouchHelper touchHelper;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A hint for the real list's layout passes; this list lays out its rows with its content. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.mWidth = getWidth();
        if (manager instanceof LinearLayoutManager) {
            rows.setOrientation(((LinearLayoutManager) manager).orientation);
        }
    }

    /** Rows here change without animation. */
    public void setItemAnimator(DefaultItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rebind();
    }

    /** Scrolls so that the row at the position shows at the top. */
    public void scrollToPosition(int position) {
        post(() -> {
            if (position < rows.getChildCount()) {
                scrollTo(0, rows.getChildAt(position).getTop());
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (layoutManager != null) {
            layoutManager.mWidth = w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchHelper != null && touchHelper.selected != null || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchHelper != null && touchHelper.onTouch(event) || super.onTouchEvent(event);
    }

    /** The holder of the row under y, counted from the list's top edge. */
    ViewHolder holderAt(float y) {
        for (ViewHolder holder : holders) {
            if (y >= holder.itemView.getTop() && y < holder.itemView.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    void rebind() {
        rows.removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            holder.recyclerView = this;
            holders.add(holder);
            adapter.onBindViewHolder(holder, i);
            rows.addView(holder.itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebind();
            }
        }

        public final void notifyItemMoved(int from, int to) {
            if (recyclerView != null) {
                ViewHolder holder = recyclerView.holders.remove(from);
                recyclerView.holders.add(to, holder);
                recyclerView.rows.removeView(holder.itemView);
                recyclerView.rows.addView(holder.itemView, to);
            }
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) {
                recyclerView.holders.remove(position);
                recyclerView.rows.removeViewAt(position);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's place in its list now, or -1 once it has left. */
        public final int getAdapterPosition() {
            return recyclerView == null ? -1 : recyclerView.holders.indexOf(this);
        }
    }

    /** mWidth is the width of the list it lays out. */
    public abstract static class LayoutManager {

        public int mWidth;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
