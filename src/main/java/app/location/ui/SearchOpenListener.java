package app.location.ui;

import android.content.Intent;
import android.view.View;

import uyg.namazvakti.activty.Location;
import uyg.namazvakti.activty.LocationSearch;

/**
 * A click listener chosen by its id. 7: the saved locations open the city search.
 */
public final class SearchOpenListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public SearchOpenListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (id == 7) {
            Location location = (Location) target;
            location.startActivity(new Intent(location, LocationSearch.class));
        }
    }
}
