/*
 * Turns search text into a city lookup: with id 21, each change or submit starts a new
 * LocationSearchTask for the LocationSearch target with the current text. Any other id ignores the
 * query.
 */
package app.location.ui;

import androidx.appcompat.widget.SearchView;

import uyg.namazvakti.activty.LocationSearch;
import uyg.namazvakti.activty.LocationSearchTask;

/**
 * A query listener chosen by its id. 21: the city search, narrowed as the text is typed.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final int id;
    public final Object target;

    public SearchQueryListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting is handled exactly like a text change.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (id != 21) {
            return false;
        }
        LocationSearch search = (LocationSearch) target;
        // A fresh task runs for every change, one per keystroke.
        new LocationSearchTask(search, newText).execute();
        return true;
    }
}
