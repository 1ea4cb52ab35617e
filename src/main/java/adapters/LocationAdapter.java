/*
 * Shows the saved locations in a RecyclerView, each row inflated from row_location with a city
 * name, a delete icon and a drag handle. The records live in the static items field, which the
 * constructor points at the given list and LocationSearchAdapter appends to, so the search and
 * this screen share one list. Deleting a row moves its record into Location.deletedLocations, and
 * pressing the handle asks the StartDragListener to start a drag of that row.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.StartDragListener;

import database.LocationRecord;

import uyg.namazvakti.activty.Location;
import uyg.namazvakti.com.R;

/**
 * The saved locations: a row per city with its name, a delete control and a drag handle.
 */
public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.Holder> {

    /**
     * Static, so a newly built adapter replaces the shared list for every user of this field.
     */
    public static ArrayList<LocationRecord> items = new ArrayList<>();
    /** True while a row is dragged. */
    public static boolean isBusy;

    public final Location activity;
    public final StartDragListener dragListener;
    /** 1: the Turkish city names. */
    public final int lang;

    public LocationAdapter(Location activity, ArrayList<LocationRecord> list, StartDragListener dragListener, int lang) {
        items = list;
        this.activity = activity;
        this.dragListener = dragListener;
        this.lang = lang;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_location, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocationRecord record = items.get(position);
        // lang 1 picks cityTitle; any other value picks cityTitleEn.
        holder.city.setText(lang == 1 ? record.cityTitle : record.cityTitleEn);
        holder.delete.setOnClickListener(v -> {
            // The holder's current position is read at click time rather than the bound position,
            // because drags and earlier deletes can move the row after binding.
            int at = holder.getAdapterPosition();
            Location.deletedLocations.add(items.remove(at));
            notifyItemRemoved(at);
        });
        holder.handle.setOnTouchListener((v, event) -> {
            // Only the first touch-down starts the drag. Returning false leaves the event
            // unconsumed for other handlers.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragListener.requestDrag(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final TextView city;
        public final ImageView delete;
        public final ImageView handle;

        public Holder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.txt_city);
            delete = itemView.findViewById(R.id.img_delete);
            handle = itemView.findViewById(R.id.img_drag);
        }
    }
}
