// Stand-in for androidx's ItemTouchHelper: once a drag starts, the touches on the list move the
// dragged row over the rows it passes, through the callback.
package androidx.recyclerview.widget;

import android.view.MotionEvent;

/**
 * Calls onMove for the row under each move while dragging and ignores its result; unlike androidx,
 * it never consults getMovementFlags and offers no swiping.
 */
public class ItemTouchHelper {

    public static final int ACTION_STATE_DRAG = 2;

    final Callback callback;
    RecyclerView recyclerView;
    RecyclerView.ViewHolder selected;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.touchHelper = this;
    }

    public void startDrag(RecyclerView.ViewHolder holder) {
        selected = holder;
        callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
    }

    boolean onTouch(MotionEvent event) {
        if (selected == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RecyclerView.ViewHolder target = recyclerView.holderAt(event.getY() + recyclerView.getScrollY());
            if (target != null && target != selected) {
                callback.onMove(recyclerView, selected, target);
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            callback.clearView(recyclerView, selected);
            selected = null;
        }
        return true;
    }

    public abstract static class Callback {

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                RecyclerView.ViewHolder target);

        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        }
    }
}
