/*
 * Shows the saved-locations list. `onCreate` assigns a new `LocationDatabase` and binds the list
 * views into fields, several of them static. It wires the location button to a
 * `SearchOpenListener` and starts a `LocationTask` with argument 0. The save menu item starts a
 * `LocationTask` with argument 1 unless `LocationAdapter.isBusy` is set. `requestDrag` hands drag
 * starts from list rows to `itemTouchHelper`.
 */
package uyg.namazvakti.activty;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import adapters.LocationAdapter;

import callbacks.StartDragListener;

import database.LocationDatabase;
import database.LocationRecord;

import app.location.ui.LocationTask;
import app.location.ui.SearchOpenListener;

import uyg.namazvakti.com.R;

public class Location extends BaseActivity implements StartDragListener {
    /**
     * Not assigned in this class; it must be set before `requestDrag` is called, or that call
     * throws `NullPointerException`.
     */
    public ItemTouchHelper itemTouchHelper;
    public RelativeLayout loadingView;
    public Dialog progressDialog = null;

    public static RecyclerView recyclerView;
    /**
     * These statics are shared by all instances; each onCreate replaces database with a new
     * LocationDatabase.
     */
    public static ArrayList<LocationRecord> savedLocations = new ArrayList<>();
    public static ArrayList<LocationRecord> deletedLocations = new ArrayList<>();
    /**
     * Static view references point at the views of whichever instance ran `onCreate` last.
     */
    public static CoordinatorLayout rootLayout;
    public static LocationDatabase database;
    public static LocationAdapter adapter;
    public final String prefsName = "Search.Settings";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_list);

        setupToolbar(getResources().getString(R.string.konum));

        database = new LocationDatabase();
        rootLayout = findViewById(R.id.cl_root);
        loadingView = findViewById(R.id.header_prog);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.scrollToPosition(0);

        Button btnLoc = findViewById(R.id.btn_location);
        // Listener code 7 together with this activity is what the button handler receives.
        btnLoc.setOnClickListener(new SearchOpenListener(7, this));

        new LocationTask(this, 0).execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_location, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.menu_save:
                // While the adapter reports busy, no save task is started. The item is still
                // consumed by returning true, so a tap during that time does nothing.
                if (!LocationAdapter.isBusy) {
                    new LocationTask(this, 1).execute();
                }
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void requestDrag(RecyclerView.ViewHolder viewHolder) {
        // Rows call this through `StartDragListener` so that a drag begins on the given holder.
        itemTouchHelper.startDrag(viewHolder);
    }

}
