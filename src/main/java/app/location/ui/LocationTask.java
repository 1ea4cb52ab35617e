/*
 * Loads and saves the user's saved locations for the current calculation method, choosing its work
 * by the mode given at construction. In mode 0, doInBackground reads the location table ordered by
 * SIRALAMA into the static Location.savedLocations, and onPostExecute builds the list adapter and
 * its touch helper from it. In any other mode, doInBackground deletes the rows queued in
 * Location.deletedLocations and writes every item of the static LocationAdapter.items back with
 * its list index. It also copies the first item into shared preferences, and onPostExecute then
 * dismisses the progress dialog and finishes the activity. State passes to and from the activity
 * through static fields of Location and LocationAdapter rather than through results.
 */
package app.location.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.prayer.PrayerHelper;

import touch.AdapterTouchCallback;

import java.util.ArrayList;

import task.BaseTask;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.activty.Location;
import uyg.namazvakti.com.R;

import adapters.LocationAdapter;

import database.LocationDatabase;
import database.LocationRecord;

public final class LocationTask extends BaseTask {

	/**
	 * Zero selects loading and any other value selects saving; the value 1 also makes onPreExecute
	 * show a progress dialog.
	 */
	public final int mode;
	public final Location activity;

	public LocationTask(final Location activity, final int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	/**
	 * Does the database work for the chosen mode and always returns null, leaving its results in
	 * static fields; each path opens Location.database before use and closes its helper
	 * afterwards.
	 */
	public final String syncLocations(){

		switch (mode) {

			case 0: {

				// Both static lists are reset before reading, so deletions queued earlier are not
				// applied again on the next save.
				Location.savedLocations = new ArrayList<LocationRecord>();
				Location.deletedLocations = new ArrayList<LocationRecord>();

				Location.database.open(activity);   // open database
				LocationDatabase myDBHelper = Location.database;

				ArrayList<LocationRecord> list = new ArrayList<LocationRecord>();
				int hesaplama = Ayarlar.SettingsFragment.getCalcMethod(activity);
				Integer.parseInt(activity.getResources().getString(R.string.lng));

				// saved locations of the current calculation method, in the user's order
				String sql = "select * from location where HES=" + hesaplama + " order by SIRALAMA asc ";
				Cursor cur = null;

				try {
					cur = myDBHelper.db.rawQuery(sql, null);

					// An empty result leaves the list empty, and that empty list still replaces
					// savedLocations below.
					if (cur.moveToFirst()) {
						do {
							LocationRecord record = new LocationRecord();
							record.id = cur.getInt(cur.getColumnIndex("_id"));
							record.ikodu = cur.getInt(cur.getColumnIndex("IKODU"));
							record.kkod = cur.getInt(cur.getColumnIndex("KKOD"));
							record.ukod = cur.getInt(cur.getColumnIndex("UKOD"));
							record.ulkeadi = cur.getString(cur.getColumnIndex("ULKEADI"));
							record.ulkeadiEn = cur.getString(cur.getColumnIndex("ULKEADI_EN"));
							record.ikod = cur.getInt(cur.getColumnIndex("IKOD"));
							record.ekod = cur.getInt(cur.getColumnIndex("EKOD"));
							record.cityName = cur.getString(cur.getColumnIndex("SEHIRADI"));
							record.cityNameEn = cur.getString(cur.getColumnIndex("SEHIRADI_EN"));
							// The title fields are filled from the same city name columns as
							// cityName and cityNameEn; the save path writes the titles back into
							// SEHIRADI and SEHIRADI_EN.
							record.cityTitle = cur.getString(cur.getColumnIndex("SEHIRADI"));
							record.cityTitleEn = cur.getString(cur.getColumnIndex("SEHIRADI_EN"));
							record.latitude = cur.getString(cur.getColumnIndex("ENLEM"));
							record.longitude = cur.getString(cur.getColumnIndex("BOYLAM"));
							record.sm = cur.getInt(cur.getColumnIndex("SM"));
							record.ps = cur.getString(cur.getColumnIndex("PS"));
							record.kible = cur.getInt(cur.getColumnIndex("KIBLE"));
							record.aktif = cur.getString(cur.getColumnIndex("AKTIF"));
							record.arama = cur.getString(cur.getColumnIndex("ARAMA"));
							record.aramaEn = cur.getString(cur.getColumnIndex("ARAMA_EN"));
							record.siraNo = cur.getInt(cur.getColumnIndex("SIRA_NO"));
							record.varsay = cur.getInt(cur.getColumnIndex("VARSAY"));
							cur.getInt(cur.getColumnIndex("SIRALAMA"));
							record.hes = cur.getInt(cur.getColumnIndex("HES"));
							record.dil = cur.getInt(cur.getColumnIndex("DIL"));
							list.add(record);
						} while (cur.moveToNext());
					}

					if (!cur.isClosed()) {
						cur.close();
					}

				} catch (Exception e) {
					// On a read failure the cursor is closed and the rows read so far are kept, so
					// a partial list still reaches the adapter.
					if (cur != null && !cur.isClosed()) {
						cur.close();
					}
				}

				Location.savedLocations = list;
				Location.database.helper.close();

				return null;
            }

            default:{

				// The static flag is raised on every save, whether or not anything changed.
				Ayarlar.SettingsFragment.needsRefresh = true;

				int result;
				Integer reservedValue = 0;

				// Each queued deletion opens and closes the database on its own; records whose id
				// is 0 or less are skipped.
				for(int position = 0; position < Location.deletedLocations.size(); position++){

					if(Location.deletedLocations.get(position).id > 0){

						Location.database.open(activity);   // open database
						int id = Location.deletedLocations.get(position).id;

						if(id > 0){
							try {
								Location.database.db.delete("location", "_id=" + id, null);
							} catch (Exception e) {}
						}

						Location.database.helper.close();
					}

				}

				// List order becomes stored order: each item's index is saved as SIRALAMA, so an
				// item dragged to index 2 gets SIRALAMA 2 and is read back third by the ordered
				// query in mode 0.
				for(int position = 0; position < LocationAdapter.items.size(); position++){

					// Only the first item is copied to the preferences file named by
					// activity.prefsName; its name and coordinate strings must be non-null because
					// trim is called on them.
					if(position == 0){
						int ukod = LocationAdapter.items.get(position).ukod;
						String ulkeadi = LocationAdapter.items.get(position).ulkeadi;
						String enlem = LocationAdapter.items.get(position).latitude;
						String boylam = LocationAdapter.items.get(position).longitude;
						int ikodu = LocationAdapter.items.get(position).ikodu;
						int sm = LocationAdapter.items.get(position).sm;
						String sehiradi = LocationAdapter.items.get(position).cityTitle;
						String sehiradi_en = LocationAdapter.items.get(position).cityTitleEn;
						int ilce_id = LocationAdapter.items.get(position).siraNo;

						Context myContext = activity;
						SharedPreferences sharedPreferences = myContext.getSharedPreferences(activity.prefsName, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();

						editor.putInt("ukod", ukod);
						editor.putString("ulkeadi", ulkeadi.trim());
						editor.putInt("ekod", LocationAdapter.items.get(position).ekod);
						editor.putString("sehiradi", PrayerHelper.toTitleCase(sehiradi.trim()));
						editor.putString("sehiradi_en", PrayerHelper.toTitleCase(sehiradi_en.trim()));
						editor.putString("enlem", enlem.trim());
						editor.putString("boylam", boylam.trim());
						editor.putInt("ikodu", ikodu);
						editor.putInt("sm", sm);

						int hesaplama = Ayarlar.SettingsFragment.getCalcMethod(activity);

						// Only calculation method 1 stores the item's siraNo as ilce_id; every
						// other method stores the fixed value instead.
						if(hesaplama == 1){
							editor.putInt("ilce_id", ilce_id);
						} else {
							editor.putInt("ilce_id", 9541);
						}

						// commit writes synchronously, so the preferences are saved before the
						// database loop continues.
						editor.commit();

					}

					// The database is opened for each item and closed at the end of that
					// iteration; the outer catch keeps a failing item from skipping the close or
					// stopping later items.
					Location.database.open(activity);   // open database

					int _id = LocationAdapter.items.get(position).id;
					int ikodu = LocationAdapter.items.get(position).ikodu;
					int kkod = LocationAdapter.items.get(position).kkod;
					int ukod = LocationAdapter.items.get(position).ukod;
					String ulkeadi = LocationAdapter.items.get(position).ulkeadi;
					String ulkeadi_en = LocationAdapter.items.get(position).ulkeadiEn;
					int ikod = LocationAdapter.items.get(position).ikod;
					int ekod = LocationAdapter.items.get(position).ekod;
					String sehiradi = LocationAdapter.items.get(position).cityTitle;
					String sehiradi_en = LocationAdapter.items.get(position).cityTitleEn;
					String enlem = LocationAdapter.items.get(position).latitude;
					String boylam = LocationAdapter.items.get(position).longitude;
					int sm = LocationAdapter.items.get(position).sm;
					String ps = LocationAdapter.items.get(position).ps;
					int kible = LocationAdapter.items.get(position).kible;
					String aktif = LocationAdapter.items.get(position).aktif;
					String arama = LocationAdapter.items.get(position).arama;
					String arama_en = LocationAdapter.items.get(position).aramaEn;
					int sira_no = LocationAdapter.items.get(position).siraNo;
					int varsay = LocationAdapter.items.get(position).varsay;
					int hes = LocationAdapter.items.get(position).hes;
					int dil = LocationAdapter.items.get(position).dil;

					try {

						try {

							// An id of 0 is never looked up and counts as a new record.
							if(_id != 0){
								LocationDatabase myDBHelper = Location.database;

								String sql = "select _id  from location where _id= " + _id;
								Cursor cur = myDBHelper.db.rawQuery(sql, null);

								if (cur.moveToFirst()) {
									do {
										// Any matching row marks the record as already stored.
										result = 1;
									} while (cur.moveToNext());
								} else {
									result = 0;
								}

								cur.close();

							} else {
								result = 0;
							}

						} catch (Exception ex) {
							// A failed lookup also counts as not found, so the record is inserted.
							result = 0;
						}

						if(result == 1) {

							// already stored: only update its order
							ContentValues cv = new ContentValues();
							cv.put("SIRALAMA", position);
							Location.database.db.update("location", cv, "_id=" + _id, null);

						} else {

							// New records get every column copied from the item plus their
							// position as SIRALAMA; _id is not among the values.
							ContentValues newTaskValue = new ContentValues();

							newTaskValue.put("IKODU", ikodu);
							newTaskValue.put("KKOD", kkod);
							newTaskValue.put("UKOD", ukod);
							newTaskValue.put("ULKEADI", ulkeadi);
							newTaskValue.put("ULKEADI_EN", ulkeadi_en);
							newTaskValue.put("IKOD", ikod);
							newTaskValue.put("EKOD", ekod);
							newTaskValue.put("SEHIRADI", sehiradi);
							newTaskValue.put("SEHIRADI_EN", sehiradi_en);
							newTaskValue.put("ENLEM", enlem);
							newTaskValue.put("BOYLAM", boylam);
							newTaskValue.put("SM", sm);
							newTaskValue.put("PS", ps);
							newTaskValue.put("KIBLE", kible);
							newTaskValue.put("AKTIF", aktif);
							newTaskValue.put("ARAMA", arama);
							newTaskValue.put("ARAMA_EN", arama_en);
							newTaskValue.put("SIRA_NO", sira_no);
							newTaskValue.put("VARSAY", varsay);
							newTaskValue.put("SIRALAMA", position);
							newTaskValue.put("HES", hes);
							newTaskValue.put("DIL", dil);

							// The reserved columns rez1 to rez10 get fixed defaults, numeric for
							// the first five and text for the rest.
							newTaskValue.put("rez1", reservedValue);
							newTaskValue.put("rez2", reservedValue);
							newTaskValue.put("rez3", reservedValue);
							newTaskValue.put("rez4", reservedValue);
							newTaskValue.put("rez5", reservedValue);

							newTaskValue.put("rez6", "");
							newTaskValue.put("rez7", "");
							newTaskValue.put("rez8", "");
							newTaskValue.put("rez9", "");
							newTaskValue.put("rez10", "");

							Location.database.db.insert("location", null, newTaskValue);
						}

					}
					catch (Exception ex) {}

					Location.database.helper.close();

				}

				int hesaplama = Ayarlar.SettingsFragment.getCalcMethod(activity);

				// Prayer times are fetched again only for calculation method 1, after all rows are
				// written.
				if(hesaplama == 1){
					PrayerHelper.fetchPrayerTimes(activity);
				}

				return null;
            }
        }
	}

	/**
	 * Runs after the background work: mode 0 shows the loaded list, and every other mode closes
	 * the dialog and the screen.
	 */
	public final void displayResults(){

		switch (mode) {

			case 0: {

				// The language choice is read from a string resource and parsed as an int, so a
				// non-numeric value would throw here.
				int dilSecim = Integer.parseInt(activity.getResources().getString(R.string.dil_secim));
				Location.adapter = new LocationAdapter(activity, Location.savedLocations, activity, dilSecim);
				activity.loadingView.setVisibility(View.GONE);
				Location.recyclerView.setVisibility(View.VISIBLE);
				Location.recyclerView.setAdapter(Location.adapter);

				// The touch helper is built around this new adapter and stored on the activity
				// before it is attached to the list.
				AdapterTouchCallback callback = new AdapterTouchCallback(Location.adapter);
				ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
				activity.itemTouchHelper = itemTouchHelper;
				itemTouchHelper.attachToRecyclerView(Location.recyclerView);

				break;
            }

            default: {

            	// This is the dialog that onPreExecute creates for mode 1.
            	activity.progressDialog.dismiss();
				activity.finish();

				break;
            }
        }
    }

	@Override
	public final void onPreExecute() {

		// Only mode 1 shows a dialog, and setCancelable(false) keeps the back key from closing it.
		switch (mode) {

			case 1: {

				activity.progressDialog = new Dialog(activity, R.style.TransparentProgressDialog);
				activity.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				activity.progressDialog.setContentView(R.layout.progressbar_handler);
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.setCanceledOnTouchOutside(true);
				activity.progressDialog.show();

				break;
            }
        }
    }

	/**
	 * Both branches call syncLocations, which switches on mode itself; params is not used.
	 */
	@Override
	public final void doInBackground(Object params) {
		switch (mode) {

			case 0: {
				syncLocations();
				break;
            }

            default: {
                syncLocations();
            	break;
            }
        }
    }

	@Override
	public final void onPostExecute(Object result) {
		// Both branches call displayResults, and result is ignored.
		switch (mode) {

			case 0: {
				displayResults();
                break;
            }

            default: {
                displayResults();
                break;
            }
        }
    }

	@Override
	public final void onCancelled() {
	}

}
