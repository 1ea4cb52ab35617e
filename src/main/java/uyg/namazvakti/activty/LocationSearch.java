/*
 * Shows the location search screen. `onCreate` builds a `DatabaseHelper` over this activity,
 * prepares the results list and starts a `LocationSearchTask`. `onCreateOptionsMenu` expands a
 * `SearchView` straight away, blanks its close icon, whitens its text and sets its cursor. Query
 * text goes to a `SearchQueryListener` and expand/collapse of the item goes to a
 * `SearchCloseListener`, and both receive this activity. `results` is static and shared by all
 * instances.
 */
package uyg.namazvakti.activty;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import adapters.LocationSearchAdapter;

import database.DatabaseHelper;

import app.location.ui.SearchCloseListener;

import app.location.ui.SearchQueryListener;

import util.Api29;

import uyg.namazvakti.com.R;

public class LocationSearch extends BaseActivity {
    public CoordinatorLayout rootLayout;
    public LocationSearchAdapter searchManager;
    public DatabaseHelper searchAdapter;
    public boolean isSearch = false;
    /**
     * Static list shared by every instance of the screen.
     */
    public static ArrayList results = new ArrayList<>();
    public RelativeLayout headerLayout;
    public RecyclerView recyclerView;
    public LocationSearch instance;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yardim);

        setupToolbar(getResources().getString(R.string.konum_search));

        // Assigned before DatabaseHelper is built from it.
        instance = this;

        // Cleared on each creation, so a new screen starts outside search mode.
        isSearch = false;
        searchAdapter = new DatabaseHelper(instance);

        rootLayout = findViewById(R.id.cl_root);
        headerLayout = findViewById(R.id.header_prog);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerView.scrollToPosition(0);

        new LocationSearchTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_help, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // `Integer.MAX_VALUE` lifts the width cap so the field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(true);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // Expanding here opens the search field as soon as the menu is built, with no tap needed.
        searchItem.expandActionView();
        searchView.setQueryHint(getResources().getString(R.string.menu_search));

        // Clearing the drawable hides the close icon. Any failure, such as a missing view, is
        // swallowed so the menu still builds.
        try {
            ImageView icon = searchView.findViewById(R.id.search_close_btn);
            icon.setImageDrawable(null);
        } catch (Exception e) {
            ;
        }

        // One try block covers both colouring and the cursor; any exception leaves the remaining
        // defaults in place.
        try {
            AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);
            searchTextView.setTextColor(ContextCompat.getColor(this, R.color.text_color_white));
            searchTextView.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_white));

            // From Q onward the cursor is set through Api29.setTextCursorDrawable. Older levels write a private
            // TextView field by reflection, and if that field is absent the exception is swallowed
            // and the default cursor stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Api29.setTextCursorDrawable(searchTextView);
            } else {
                // Older versions only allow setting the cursor drawable through reflection
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
            }
        } catch (Exception e) {
            ;
        }

        // Listener code 21 and this activity are handed to the query handler.
        searchView.setOnQueryTextListener(new SearchQueryListener(21, this));
        searchItem.setOnActionExpandListener(new SearchCloseListener(this));

        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The search item is consumed here without further work, since the expanded action
            // view handles input.
            case R.id.menu_search:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
