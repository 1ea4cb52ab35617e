/*
 * Drag handling for the saved-cities list. Each move step reorders the shared static
 * LocationAdapter.items and tells this adapter. The static isBusy flag is raised when a drag
 * starts and lowered when the item is released.
 */
package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import adapters.LocationAdapter;

/**
 * Moves a dragged city in the saved list; the list counts as busy while the drag lasts.
 */
public final class AdapterTouchCallback extends ItemTouchHelper.Callback {

    public final LocationAdapter adapter;

    public AdapterTouchCallback(LocationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Remove, then add at the target index, moves one element: [A,B,C] with from 0 and to 2
        // becomes [B,C,A].
        LocationAdapter.items.add(to, LocationAdapter.items.remove(from));
        adapter.notifyItemMoved(from, to);
        // Returning true reports the move as done, so ItemTouchHelper keeps the dragged item at
        // its new position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            LocationAdapter.isBusy = true;
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        // clearView runs when the interaction ends, so the flag drops whatever state the drag
        // ended in.
        LocationAdapter.isBusy = false;
    }
}
