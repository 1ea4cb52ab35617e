/*
 * Finishes the search activity when the search action view collapses, so closing the search box
 * also leaves the screen; expanding is always allowed.
 */
package app.location.ui;

import android.view.MenuItem;

import uyg.namazvakti.activty.LocationSearch;

public final class SearchCloseListener implements MenuItem.OnActionExpandListener {

    public final LocationSearch searchActivity;

    public SearchCloseListener(LocationSearch activity) {

        searchActivity = activity;
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem menuItem) { return true; }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {

        searchActivity.finish();
        return true;
    }
}
