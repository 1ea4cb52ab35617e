/*
 * Runs one of three screen jobs against the activity it was given, chosen by kind: filling the
 * monthly schedule, checking and copying the bundled database at start-up, or building the help
 * list. The activity must be the class its kind casts to, or the cast throws ClassCastException.
 * onPreExecute shows a progress dialog for kind 0 only. runInBackground then fills shared static
 * lists or preferences through doImBcg, and onPostExecute hands off to showContent, which reads
 * those lists back into the views.
 */
package app.location.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import handlers.ScreenRunnable;
import prayer.PrayerCalculator;

import adapter.HelpAdapter;
import adapter.ScheduleAdapter;

import database.DatabaseHelper;
import data.HelpItem;

import app.prayer.PrayerHelper;

import task.BaseTask;

import java.io.IOException;
import java.util.ArrayList;

import uyg.namazvakti.activty.AylikNamaz;
import uyg.namazvakti.activty.Splash;
import uyg.namazvakti.activty.Yardim;
import uyg.namazvakti.com.R;

// kind 0: monthly schedule, 1: splash database check, otherwise: help list.
public final class UiTask  extends BaseTask {


	public final Activity activity;
	public final int kind;

	public  UiTask(Activity activity , int kind) {

		this.kind=kind;
		this.activity = activity;

	}
	@Override
	public final void onPreExecute() {
		switch (kind) {
			case 0: {
				AylikNamaz cActivity = ((AylikNamaz) activity);
				// The dialog is stored on the activity so showContent can dismiss it, so kind 0 of
				// showContent relies on this step having run first.
				cActivity.progressDialog = new Dialog(cActivity, R.style.TransparentProgressDialog);
				// Android requires window features to be requested before setContentView, so this
				// call must stay ahead of the content and flag calls below.
				cActivity.progressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				cActivity.progressDialog.setContentView(R.layout.progressbar_handler);
				cActivity.progressDialog.setCancelable(false);
				cActivity.progressDialog.setCanceledOnTouchOutside(true);
				cActivity.progressDialog.show();
				break;
			}
		}
	}

	public final String doImBcg() {
		switch (kind) {

			case 0: {
				// The static list is replaced before either calculation runs, so until the result
				// is assigned readers see an empty list rather than the previous items.
				AylikNamaz.items = new ArrayList<>();
				AylikNamaz cActivity = ((AylikNamaz) activity);
				// calcMethod 0 computes the month through PrayerCalculator.calculate with fixed arguments. Any other
				// method uses PrayerHelper.
				if (cActivity.calcMethod == 0) {
					AylikNamaz.items = PrayerCalculator.calculate(
							cActivity,
							cActivity.cityCode,
							cActivity.minutesBefore,
							cActivity.longitude,
							cActivity.latitude,
							30,
							cActivity.summerTime,
							0, 0, 0,
							cActivity.prayerTime1,
							cActivity.prayerTime2,
							cActivity.prayerTime3,
							cActivity.prayerTime4,
							cActivity.prayerTime5,
							cActivity.prayerTime6,
							cActivity.prayerTime7
					);
				} else {
					AylikNamaz.items = PrayerHelper.getPrayerTimes(cActivity, 0L, 1);
				}
				return null;
			}

			case 1: {
				Splash splah = (Splash) activity;
				DatabaseHelper myDbHelper = new DatabaseHelper(splah);
				try {
					// Keeps the outer IOException handler legal; nothing here throws it directly.
					if (false) {
						throw new IOException();
					}
					// Opening once for reading lets the helper create the database file before
					// close and copyDatabase overwrite it. An IOException from the copy becomes an
					// Error, which the IOException catch below does not handle.
					myDbHelper.getReadableDatabase();
					try {
						myDbHelper.close();
						myDbHelper.copyDatabase();
					} catch (IOException e) {
						throw new Error("Error copying database");
					}
				} catch (IOException e) {
					myDbHelper.close();
					return null;
				}
				myDbHelper.close();
				// Reopens the copied database only to read its stored version string, then closes
				// it again.
				myDbHelper.openDatabase();
				String v = myDbHelper.getVersion();
				myDbHelper.close();
				// Any version other than the literal compared here triggers a second copy through
				// a fresh helper. A failure of that copy is ignored, and the version is read from
				// whatever database is then present.
				if (!v.equals("400")) {
					DatabaseHelper d = new DatabaseHelper(splah);
					try {
						d.copyDatabase();
					} catch (IOException e) {

					}
					d.close();
					d.openDatabase();
					String copiedVersion = d.getVersion();
					d.close();
					// commit writes synchronously and returns only after the preference is saved,
					// which suits work done off the main thread.
					SharedPreferences.Editor ed = splah.getSharedPreferences(splah.prefsName, Context.MODE_PRIVATE).edit();
					ed.putString(splah.versionKey, copiedVersion);
					ed.commit();
					v = copiedVersion;
				}
				// After the branch above v holds the copied version, so this write records the
				// final version in either case.
				SharedPreferences.Editor ed = splah.getSharedPreferences(splah.prefsName, Context.MODE_PRIVATE).edit();
				ed.putString(splah.versionKey, v);
				ed.commit();
				return null;
			}


			default: {
				Yardim.items = new ArrayList<>();
				Yardim yardim = ((Yardim) activity);
				// Six fixed question and answer pairs come from string resources. They are
				// followed by one entry whose answer is the installed package's versionName.
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_1), yardim.getString(R.string.help_answer_1), false));
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_7), yardim.getString(R.string.help_answer_7), true));
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_8), yardim.getString(R.string.help_answer_8), true));
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_8a), yardim.getString(R.string.help_answer_8a), true));
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_9), yardim.getString(R.string.help_answer_9), true));
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_10), yardim.getString(R.string.help_answer_10), true));
				PackageInfo pInfo = null;
				try {
					// The lookup uses the app's own package name, and NameNotFoundException is
					// caught without any action.
					pInfo = yardim.getPackageManager().getPackageInfo(yardim.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
				}
				Yardim.items.add(new HelpItem(yardim.getString(R.string.help_question_11), pInfo.versionName, false));
				return null;
		 	}
		}
	}

	@Override
	public final void runInBackground(Object v) {
		doImBcg();
	}

	@Override
	public final void onPostExecute(Object v) {
		showContent();
	}

	@Override
	public final void onCancelled() {

	}

	public final void showContent() {
		switch (kind) {
			case 0: {
				AylikNamaz cActivty = ((AylikNamaz) activity);
				cActivty.progressDialog.dismiss();
				// An empty list shows emptyView and headerLayout and hides the list views.
				// Otherwise the visibility is swapped and a new ScheduleAdapter is bound to
				// recyclerView.
				if (AylikNamaz.items.size() == 0) {
					cActivty.emptyView.setVisibility(View.VISIBLE);
					cActivty.recyclerView.setVisibility(View.GONE);
					cActivty.headerLayout.setVisibility(View.VISIBLE);
					cActivty.rootLayout.setVisibility(View.GONE);
				} else {
					cActivty.emptyView.setVisibility(View.GONE);
					cActivty.headerLayout.setVisibility(View.GONE);
					ScheduleAdapter scheduleAdapter = new ScheduleAdapter(cActivty, AylikNamaz.items);
					cActivty.recyclerView.setAdapter(scheduleAdapter);
					cActivty.recyclerView.setVisibility(View.VISIBLE);
					cActivty.rootLayout.setVisibility(View.VISIBLE);
				}
				break;
			}

			case 1: {
				Splash splah = (Splash) activity;
				int apsa = Splash.status;
				// Queues a ScreenRunnable built with 19 and the splash activity through a new
				// Handler after 10 ms, instead of running it inline.
				new Handler().postDelayed(new ScreenRunnable(19, splah), 10);
				break;
			}


		default: {
			// Any exception while binding the help list is caught and dropped, leaving the views
			// as they were.
			try {
				Yardim cActivity = ((Yardim) activity);
				cActivity.headerProgress.setVisibility(View.GONE);
				Yardim.recyclerView.setVisibility(View.VISIBLE);
				Yardim.adapter = new HelpAdapter(cActivity, Yardim.items);
				Yardim.recyclerView.setAdapter(Yardim.adapter);
			} catch (Exception e) {
			}
		       }
		}
  	  }

}
