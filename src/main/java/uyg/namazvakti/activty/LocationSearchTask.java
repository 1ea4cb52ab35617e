/*
 * Searches the bundled city table on the BaseTask background thread and shows the hits on the UI
 * thread. runInBackground fills the static LocationSearch.results from a query on
 * activity.searchAdapter's database. onPostExecute then builds a new LocationSearchAdapter over
 * that list, sets it on the recycler view and hides the header. The static list is the only
 * hand-over between the two steps, so each run replaces the shown results.
 */
package uyg.namazvakti.activty;

import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

import adapters.LocationSearchAdapter;

import database.LocationRecord;

import task.BaseTask;

/**
 * Reads the bundled cities whose search names hold the query (all for "") into
 * LocationSearch.results and shows them.
 */
public final class LocationSearchTask extends BaseTask {

    public final LocationSearch activity;
    public final String query;

    /**
     * An empty query makes both patterns "%%", which matches every row whose ARAMA or ARAMA_EN is
     * not null, so all such cities are listed.
     */
    public LocationSearchTask(LocationSearch activity) {
        this(activity, "");
    }

    public LocationSearchTask(LocationSearch activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void runInBackground(Object params) {
        ArrayList<LocationRecord> cities = new ArrayList<>();
        // The query is trimmed, then lower-cased with Turkish rules for ARAMA and with English
        // rules for ARAMA_EN, because the two differ on I. A query of "Iğdır" gives "%ığdır%" and
        // "%iğdır%".
        String like = "%" + query.trim().toLowerCase(new java.util.Locale("tr", "TR")) + "%";
        String likeEn = "%" + query.trim().toLowerCase(java.util.Locale.ENGLISH) + "%";
        // The patterns go in as bound arguments, so % or _ typed by the user still act as LIKE
        // wildcards. Rows come sorted by ARAMA. try-with-resources closes the cursor even when
        // getColumnIndexOrThrow throws on a missing column. In that case results keep their old
        // list and onPostExecute is not reached.
        try (Cursor cur = activity.searchAdapter.getReadableDatabase().rawQuery(
                "select * from sehirler where ARAMA like ? or ARAMA_EN like ? order by ARAMA", new String[] {like, likeEn})) {
            while (cur.moveToNext()) {
                LocationRecord record = new LocationRecord();
                record.ikodu = cur.getInt(cur.getColumnIndexOrThrow("IKODU"));
                record.kkod = cur.getInt(cur.getColumnIndexOrThrow("KKOD"));
                record.ukod = cur.getInt(cur.getColumnIndexOrThrow("UKOD"));
                record.ulkeadi = cur.getString(cur.getColumnIndexOrThrow("ULKEADI"));
                record.ulkeadiEn = cur.getString(cur.getColumnIndexOrThrow("ULKEADI_EN"));
                record.ikod = cur.getInt(cur.getColumnIndexOrThrow("IKOD"));
                record.ekod = cur.getInt(cur.getColumnIndexOrThrow("EKOD"));
                // Name and title both start as the same SEHIRADI text, and the English pair as the
                // same SEHIRADI_EN text.
                record.cityName = record.cityTitle = cur.getString(cur.getColumnIndexOrThrow("SEHIRADI"));
                record.cityNameEn = record.cityTitleEn = cur.getString(cur.getColumnIndexOrThrow("SEHIRADI_EN"));
                // Coordinates are kept as the text read from ENLEM and BOYLAM.
                record.latitude = cur.getString(cur.getColumnIndexOrThrow("ENLEM"));
                record.longitude = cur.getString(cur.getColumnIndexOrThrow("BOYLAM"));
                record.sm = cur.getInt(cur.getColumnIndexOrThrow("SM"));
                record.ps = cur.getString(cur.getColumnIndexOrThrow("PS"));
                record.kible = cur.getInt(cur.getColumnIndexOrThrow("KIBLE"));
                record.aktif = cur.getString(cur.getColumnIndexOrThrow("AKTIF"));
                record.arama = cur.getString(cur.getColumnIndexOrThrow("ARAMA"));
                record.aramaEn = cur.getString(cur.getColumnIndexOrThrow("ARAMA_EN"));
                record.siraNo = cur.getInt(cur.getColumnIndexOrThrow("SIRA_NO"));
                record.varsay = cur.getInt(cur.getColumnIndexOrThrow("VARSAY"));
                record.dil = cur.getInt(cur.getColumnIndexOrThrow("DIL"));
                cities.add(record);
            }
        }
        // Assigned only after the whole list is built, so readers never see a half-filled list
        // from this run.
        LocationSearch.results = cities;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread after runInBackground returns. The adapter is replaced rather than
        // updated.
        activity.searchManager = new LocationSearchAdapter(activity, LocationSearch.results);
        activity.recyclerView.setAdapter(activity.searchManager);
        activity.headerLayout.setVisibility(View.GONE);
    }
}
