/*
 * Lists search results in rows inflated from row_city, each showing the city and its country. The
 * text is Turkish or English depending on whether the dil_secim string resource parses to 1. The
 * tap handler edits the record itself and appends it to the static list that LocationAdapter
 * shows.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import database.LocationRecord;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.activty.LocationSearch;
import uyg.namazvakti.com.R;

/**
 * The cities found. A tapped one joins the saved locations (unsaved: id 0, of the current method),
 * which Location's save then stores, and the search closes.
 */
public final class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.Holder> {

    public final LocationSearch activity;
    public final ArrayList<LocationRecord> cities;

    public LocationSearchAdapter(LocationSearch activity, ArrayList<LocationRecord> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.row_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocationRecord city = cities.get(position);
        // The language is read from resources on every bind; parseInt throws if dil_secim is not a
        // number.
        boolean turkish = Integer.parseInt(activity.getString(R.string.dil_secim)) == 1;
        holder.city.setText((turkish ? city.cityTitle : city.cityTitleEn) + ", " + (turkish ? city.ulkeadi : city.ulkeadiEn));
        holder.itemView.setOnClickListener(v -> {
            city.id = 0;
            // hes takes the calculation method currently chosen in settings, so the new location
            // is tied to it.
            city.hes = Ayarlar.SettingsFragment.getCalcMethod(activity);
            // Appending to the static list puts the city at the end of the saved locations.
            LocationAdapter.items.add(city);
            // The locations screen's adapter may not exist yet; when it does, a full refresh shows
            // the appended row.
            if (Location.adapter != null) {
                Location.adapter.notifyDataSetChanged();
            }
            // Closing the search returns to the screen that opened it.
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {

        public final TextView city;

        public Holder(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.txt_city);
        }
    }
}
