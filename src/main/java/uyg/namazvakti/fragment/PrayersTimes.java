/*
 * Shows one day's prayer times in an Android fragment, along with a live countdown to the next
 * prayer, the location and the Gregorian and Hijri dates. onCreateView binds the views, derives
 * the calculation angles, reads settings through loadSettings, starts a PrayerLoader and wires the
 * click listeners. onStart then schedules a RefreshTask every second until onStop cancels it.
 * Times are kept as minute-of-day values in static arrays shared by every instance: prayerMinutes
 * for today, and nextPrayerMinutes for tomorrow, which computeTimes fills. updateCurrentPrayer and
 * refreshToday turn these arrays and the clock into a period code (1020 to 1025) and an end
 * minute, which getPrayerName and highlightPrayerRow display.
 */
package uyg.namazvakti.fragment;

import handlers.ActivityObserver;
import handlers.ClickListener;
import handlers.PrayerLoader;
import handlers.RefreshTask;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import handlers.ScreenRunnable;
import prayer.PrayerCalculator;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import model.PrayerDay;

import prayer.DateInfo;
import app.prayer.PrayerHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import uyg.namazvakti.activty.Ayarlar;
import uyg.namazvakti.com.R;

import util.Checks;

/**
 * Every field is public and many are static, so static values such as the countdown, the period
 * code and the time arrays outlive one fragment instance and are shared across instances in the
 * process.
 */
public class PrayersTimes extends Fragment {

	/**
	 * When set, the next onResume clears it, reloads settings and starts a new PrayerLoader;
	 * onCreateView resets it to false.
	 */
	public static boolean reloadPending;

	public View rootView;

	public CoordinatorLayout coordinatorRoot;

	public Button selectButton;
	public ImageButton backButton;
	public ImageButton forwardButton;

	public TextView fajrTimeText;
	public TextView shoroukTimeText;
	public TextView duhrTimeText;
	public TextView asrTimeText;
	public TextView maghribTimeText;
	public TextView ishaaTimeText;
	public TextView fajrLabel;
	public TextView shoroukLabel;
	public TextView duhrLabel;
	public TextView asrLabel;
	public TextView maghribLabel;
	public TextView ishaaLabel;
	public TextView countryText;
	public TextView cityText;
	public TextView gregorianDateText;
	public TextView hijriDateText;
	public TextView missingTimeText;
	public TextView missingToText;
	public TextView missingSalatText;

	public double latitude;
	public double longitude;
	public int calculationMethod = 0;
	public int summerTimeHours = 0;
	public int countryCode;
	public int minuteOffset;
	public boolean rowHighlightDisabled = false;
	public boolean firstLoad = true;

	/**
	 * Countdown parts shown as HH:MM:SS. When all three are zero, onCreateView shows the
	 * its_the_hour_of text instead of a time.
	 */
	public static int hoursRemaining;
	public static int minutesRemaining;
	public static int secondsRemaining;

	// 1020..1025: the current period starts at fajr, shorouk, duhr, asr, maghrib, ishaa
	public static int currentPrayerCode;
	/**
	 * Minute of day at which the current period ends. After ishaa it is tomorrow's fajr plus 1440,
	 * so it can go past 1439 and still lie ahead of the clock.
	 */
	public static int currentPrayerEndMinute;
	public int minuteOfDay;
	/**
	 * Set to true only by the before-fajr branch of updateCurrentPrayer; refreshToday and
	 * onCreateView reset it to false.
	 */
	public static boolean afterIshaa = false;

	public int currentHour;
	public int currentMinute;
	public int currentSecond;

	public int unusedIndexN = 0;

	public String coordinateDigits = "";
	public Calendar calendarNow;
	public int dayOfMonth;
	public int monthOfYear;
	public int yearValue;
	/**
	 * Indexed 0..5 as fajr, shorouk, duhr, asr, maghrib, ishaa, in minutes after midnight, because
	 * updateCurrentPrayer compares each entry with the clock's minute of day.
	 */
	public static int[] prayerMinutes;
	/**
	 * Tomorrow's six times in the same order, filled by computeTimes; it is null while no value is
	 * available.
	 */
	public static int[] nextPrayerMinutes;
	public static int[] fetchedPrayerMinutes;
	public static int[] cachedPrayerMinutes;

	public static ArrayList prayerEntries = new ArrayList<>();

	public Timer refreshTimer;

	/**
	 * Parsed in onCreateView and passed to PrayerCalculator.calculate only when calculationMethod
	 * is 0.
	 */
	public double fajrAngle = 0, fajrAngleAlt = 0, ishaaAngle = 0, ishaaAngleAlt = 0;
	public double asrFactor = 0, maghribAngle = 0, midnightAngle = 0;

	public final String settingsPrefsName = "Search.Settings";

	/**
	 * Pads each countdown part to two digits, for example 5 becomes "05", so 2 h 5 min 9 s shows
	 * as 02:05:09.
	 */
	public final DecimalFormat twoDigitFormat = new DecimalFormat("00");

	public Dialog settingsDialog = null;
	public Dialog infoDialog = null;

	/**
	 * The buttons are bound in onCreateView; calling this before that throws a
	 * NullPointerException.
	 */
	public static void disableNavButtons(PrayersTimes times) {
		times.selectButton.setEnabled(false);
		times.backButton.setEnabled(false);
		times.forwardButton.setEnabled(false);
	}

	@Override
	public final void onResume() {
		super.onResume();

		if (reloadPending) {
			reloadPending = false;
			loadSettings();
			new PrayerLoader(this, 0).load();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// A new timer runs the refresh task immediately and then every second. onStop cancels it.
		// Each onStart needs a matching onStop, because onStart replaces the field without stopping
		// a timer already held there.
		refreshTimer = new Timer();
		refreshTimer.scheduleAtFixedRate(new RefreshTask(this,
				new ScreenRunnable(20, this)), 0L, 1000L);
	}

	@Override
	public final void onStop() {
		super.onStop();
		// If onStop runs before onStart, refreshTimer is null and the resulting exception is swallowed.
		try {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		} catch (Exception e) {
		}
	}

	/**
	 * Picks the period that contains the current minute. A period runs from just after one prayer
	 * up to and including the next prayer. For example, with prayerMinutes {300, 380, 780, 1000,
	 * 1170, 1260}, 10:00 is minute 600, which falls in (380, 780], so the code is 1021 and the
	 * period ends at 780.
	 */
	public static void updateCurrentPrayer() {
		try {
			Calendar now = Calendar.getInstance();
			int nowMinuteOfDay = now.get(Calendar.HOUR_OF_DAY) * 60
					+ now.get(Calendar.MINUTE);
			// Minutes 0 through today's fajr count as the night that continues from the previous
			// ishaa, so the code is 1025, the same as after ishaa.
			if (nowMinuteOfDay == 0 || nowMinuteOfDay == 1440
					|| nowMinuteOfDay >= 0 && nowMinuteOfDay <= prayerMinutes[0]) {
				currentPrayerCode = 1025;
				afterIshaa = true;
				// If nextPrayerMinutes is null, the NullPointerException is caught and today's
				// fajr becomes the end minute.
				try {
					currentPrayerEndMinute = nextPrayerMinutes[0];
				} catch (Exception e) {
					currentPrayerEndMinute = prayerMinutes[0];
				}
			} else if (nowMinuteOfDay > prayerMinutes[0]
					&& nowMinuteOfDay <= prayerMinutes[1]) {
				currentPrayerCode = 1020;
				currentPrayerEndMinute = prayerMinutes[1];
			} else if (nowMinuteOfDay > prayerMinutes[1]
					&& nowMinuteOfDay <= prayerMinutes[2]) {
				currentPrayerCode = 1021;
				currentPrayerEndMinute = prayerMinutes[2];
			} else if (nowMinuteOfDay > prayerMinutes[2]
					&& nowMinuteOfDay <= prayerMinutes[3]) {
				currentPrayerCode = 1022;
				currentPrayerEndMinute = prayerMinutes[3];
			} else if (nowMinuteOfDay > prayerMinutes[3]
					&& nowMinuteOfDay <= prayerMinutes[4]) {
				currentPrayerCode = 1023;
				currentPrayerEndMinute = prayerMinutes[4];
			} else if (nowMinuteOfDay > prayerMinutes[4]
					&& nowMinuteOfDay <= prayerMinutes[5]) {
				currentPrayerCode = 1024;
				currentPrayerEndMinute = prayerMinutes[5];
			} else if (nowMinuteOfDay > prayerMinutes[5]
					&& nowMinuteOfDay < 1440) {
				currentPrayerCode = 1025;
				// Adding 1440 puts the end past midnight. At 23:00 (minute 1380), with tomorrow's
				// fajr at 305, the end is 1745, which leaves 365 minutes to go.
				try {
					currentPrayerEndMinute = nextPrayerMinutes[0] + 1440;
				} catch (Exception e) {
					currentPrayerEndMinute = prayerMinutes[0] + 1440;
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the name of the prayer that ends the current period, not the one it starts with:
	 * 1020 (after fajr) gives shorouk, and 1025 gives fajr. Any other code keeps not_set, because
	 * the lookup in the default branch discards its result.
	 */
	public final String getPrayerName() {
		String string = getResources().getString(R.string.not_set);
		switch (currentPrayerCode) {
		case 1020:
			string = this.getResources().getString(R.string.shorouk);
			break;
		case 1021:
			string = this.getResources().getString(R.string.duhr);
			break;
		case 1022:
			string = this.getResources().getString(R.string.asr);
			break;
		case 1023:
			string = this.getResources().getString(R.string.maghrib);
			break;
		case 1024:
			string = this.getResources().getString(R.string.ishaa);
			break;
		case 1025:
			string = this.getResources().getString(R.string.fajr);
			break;
		default:
			getResources().getString(R.string.not_set);
		}

		return string;
	}

	/**
	 * Needs countryText and cityText already bound and an attached activity, because getActivity
	 * returns null once the fragment is detached. Stored coordinates that are not numeric make
	 * parseDouble throw a NumberFormatException to the caller.
	 */
	public final void loadSettings() {
		this.calculationMethod = Ayarlar.SettingsFragment
				.getCalcMethod(this.getActivity());
		SharedPreferences prefs;
		prefs = this.getActivity().getSharedPreferences(settingsPrefsName, 0);
		this.latitude = Double.parseDouble(prefs.getString("enlem", "41.012"));
		this.longitude = Double
				.parseDouble(prefs.getString("boylam", "28.974"));
		Context appContext = this.getActivity();
		// The summer-time hours come from the default shared preferences, not from
		// Search.Settings, and default to 1.
		this.summerTimeHours = appContext.getSharedPreferences(
				PreferenceManager.getDefaultSharedPreferencesName(appContext), 0
		).getInt("yaz_saat", 1);
		this.countryCode = prefs.getInt("ikodu", 1);
		this.minuteOffset = prefs.getInt("sm", 30);
		this.countryText.setText(prefs.getString("ulkeadi", "TÜRKİYE"));
		// The dil_secim resource must parse as an integer. A value of 1 picks the sehiradi key,
		// and any other value picks sehiradi_en.
		if (Integer.parseInt(getResources().getString(R.string.dil_secim)) == 1) {
			this.cityText.setText(prefs.getString("sehiradi", "İstanbul"));
		} else {
			this.cityText.setText(prefs.getString("sehiradi_en", "Istanbul"));
		}
	}

	/**
	 * Fills nextPrayerMinutes with tomorrow's times. Any exception, such as an empty result list,
	 * is swallowed, and nextPrayerMinutes stays null.
	 */
	public final void computeTimes() {

		ArrayList timesList = new ArrayList<>();
		try {
			ArrayList warnings = new ArrayList<>();
			Calendar calendar = Calendar.getInstance();
			// Calendar.add rolls over month and year, so the last day of a year becomes the first
			// day of the next year.
			calendar.add(Calendar.DAY_OF_MONTH, +1);
			int year = calendar.get(Calendar.YEAR);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			// Method 0 passes the coordinates and angle fields to PrayerCalculator.calculate. Any other method looks
			// the times up by a date key.
			if (this.calculationMethod == 0) {
				timesList = PrayerCalculator.calculate(this.getActivity(),
						this.countryCode, this.minuteOffset, this.longitude,
						this.latitude, 1, this.summerTimeHours, day, month,
						year, this.fajrAngle, this.fajrAngleAlt,
						this.ishaaAngle, this.ishaaAngleAlt, this.asrFactor,
						this.maghribAngle, this.midnightAngle);
			} else {
				String tmpDayStr = String.valueOf(day);
				String paddedDay = PrayerHelper.padToTwoDigits(tmpDayStr);
				String tmpMonthStr = String.valueOf(month);
				String paddedMonth = PrayerHelper.padToTwoDigits(tmpMonthStr);
				// Day and month go through PrayerHelper.padToTwoDigits and are appended after the
				// year. The resulting digit string is parsed as one long, which is used as the
				// lookup key.
				String yearStr = year + paddedMonth + paddedDay;
				long monthKey = Long.parseLong(yearStr);
				timesList = PrayerHelper.getPrayerTimes(getActivity(), monthKey, 0);
			}
			// Stays null when the next day's times can't be read, so updateCurrentPrayer falls
			// back to today's fajr.
			nextPrayerMinutes = null;
			fetchedPrayerMinutes = new int[6];
			// The copy runs only when the static prayerEntries is non-empty. In that case each
			// index takes one minute field of the first PrayerDay. Otherwise the array stays six
			// zeros, and those zeros still become nextPrayerMinutes below.
			if (prayerEntries.size() > 0) {
				for (int i = 0; i < 6; i++) {
					if (i == 0) {
						String fajrTime = ((PrayerDay) timesList.get(0)).fajrTime;
						fetchedPrayerMinutes[0] = ((PrayerDay) timesList
								.get(0)).fajrMinutes;
					}
					if (i == 1) {
						String shouroukTime = ((PrayerDay) timesList
								.get(0)).shoroukTime;
						fetchedPrayerMinutes[1] = ((PrayerDay) timesList
								.get(0)).shoroukMinutes;
					}
					if (i == 2) {
						String duhrTime = ((PrayerDay) timesList.get(0)).duhrTime;
						fetchedPrayerMinutes[2] = ((PrayerDay) timesList
								.get(0)).duhrMinutes;

					}
					if (i == 3) {
						String asrTime = ((PrayerDay) timesList.get(0)).asrTime;
						fetchedPrayerMinutes[3] = ((PrayerDay) timesList
								.get(0)).asrMinutes;
					}
					if (i == 4) {
						String maghribTime = ((PrayerDay) timesList.get(0)).maghribTime;
						fetchedPrayerMinutes[4] = ((PrayerDay) timesList
								.get(0)).maghribMinutes;
					}
					if (i == 5) {
						String ishaaTime = ((PrayerDay) timesList.get(0)).ishaaTime;
						fetchedPrayerMinutes[5] = ((PrayerDay) timesList
								.get(0)).ishaaMinutes;
					}
				}
			}
			nextPrayerMinutes = fetchedPrayerMinutes;
		} catch (Exception e) {
		}
	}

	/**
	 * Rebuilds today's date fields, the Hijri and Gregorian texts and the countdown. It reads
	 * minuteOfDay and currentSecond, which it does not set itself, so they must already hold the
	 * current clock.
	 */
	public final void refreshToday() {
		try {
			afterIshaa = false;
			this.dayOfMonth = 0;
			this.monthOfYear = 0;
			this.yearValue = 0;
			Calendar calendar = Calendar.getInstance();
			this.yearValue = calendar.get(Calendar.YEAR);
			this.monthOfYear = calendar.get(Calendar.MONTH) + 1;
			this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

			int checked = 0;
			try {
				checked = Checks.checkDate(this.yearValue, this.monthOfYear,
						this.dayOfMonth);
			} catch (Exception e) {
			}

			long hijriYear;
			int hijriMonth;
			int hijriDay;
			// A result of 1 means Checks.stamp, Checks.code and Checks.count are read as the Hijri
			// year, month and day. Any other result leaves all three at zero, and the text then
			// starts with "0".
			if (checked == 1) {
				hijriYear = Checks.stamp;
				hijriMonth = Checks.code;
				hijriDay = Checks.count;
				String hijriDayText = String.valueOf(hijriDay);
				Checks.getMonthName(hijriMonth, getActivity());
				String hijriYearText = String.valueOf(hijriYear);
			} else {
				hijriYear = 0;
				hijriMonth = 0;
				hijriDay = 0;
			}

			// The loader runs before the countdown, which reads prayerMinutes below.
			new PrayerLoader(this, 0).load();

			try {
				this.gregorianDateText
						.setText(new DateInfo(calendar, getActivity()).gregorianDate());
				String dayDetails = new DateInfo(calendar, getActivity()).dayDetails();
				String hijriText = String.valueOf(hijriDay) + " "
						+ Checks.getMonthName(hijriMonth, getActivity()) + " "
						+ String.valueOf(hijriYear) + "\n" + dayDetails;
				this.hijriDateText.setText(hijriText);
			} catch (IOException e) {
				this.gregorianDateText.setText("");
				this.hijriDateText.setText("");
			}

			// Before fajr, the countdown runs to the second before fajr. With fajr at minute 300,
			// the clock at minute 120 and currentSecond 15, the value 300-1-120 is 179, which
			// gives 2 h 59 min and 59-15 = 44 s. Otherwise updateCurrentPrayer chooses the period.
			currentPrayerCode = 1025;
			int fajrMinute = prayerMinutes[0];
			currentPrayerEndMinute = fajrMinute;
			int nowMinute = this.minuteOfDay;
			if (fajrMinute > nowMinute) {
				hoursRemaining = (fajrMinute - 1 - nowMinute) / 60;
				minutesRemaining = (fajrMinute - 1 - nowMinute) % 60;
				secondsRemaining = 59 - this.currentSecond;
			} else {
				updateCurrentPrayer();
			}
		} catch (Exception e) {
			// Unsets the day, so RefreshTask tries again on its next tick.
			this.dayOfMonth = 0;
		}
	}

	/**
	 * First resets all six rows to the plain background, then highlights the row where the period
	 * starts: 1020 highlights fajr, and 1025 highlights ishaa both before fajr and after ishaa.
	 * When rowHighlightDisabled is set, or the code is unknown, every row stays plain.
	 */
	public final void highlightPrayerRow(int prayerCode) {
		try {
			View fajrRow = rootView.findViewById(R.id.row_fajr);
			View shoroukRow = rootView.findViewById(R.id.row_shorouk);
			View duhrRow = rootView.findViewById(R.id.row_duhr);
			View asrRow = rootView.findViewById(R.id.row_asr);
			View maghribRow = rootView.findViewById(R.id.row_maghreb);
			View ishaaRow = rootView.findViewById(R.id.row_ishaa);

			fajrRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			shoroukRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			duhrRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			asrRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			maghribRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			ishaaRow.setBackgroundDrawable(getResources().getDrawable(R.drawable.back));
			if (!this.rowHighlightDisabled) {
				switch (prayerCode) {
				case 1020: {
					fajrRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
					break;
				}
				case 1021: {
					shoroukRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
					break;
				}
				case 1022: {
					duhrRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
					break;
				}
				case 1023: {
					asrRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
					break;
				}
				case 1024: {
					maghribRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
					break;
				}
				case 1025: {
					ishaaRow.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.tab_menu_blue));
				}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * The order matters: the location views are bound before loadSettings writes into them, and
	 * the countdown views are bound before the screen-size and countdown steps use them.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container) {

		View fajrRow, shoroukRow, duhrRow, asrRow, maghribRow, ishaaRow;

		rootView = inflater.inflate(R.layout.prayers_activity, container, false);

		// Each angle is parsed from text built from single characters at fixed positions of the
		// string Checks.readKey returns. A string shorter than 25 characters, or assembled text
		// that is not a number, throws and aborts view creation.
		coordinateDigits = Checks.readKey().toString().trim();
		String s1 = coordinateDigits.substring(15, 16);
		String s2 = coordinateDigits.substring(10, 11);
		String s3 = coordinateDigits.substring(2, 3);
		String s4 = coordinateDigits.substring(3, 4).toString().toUpperCase();
		String s5 = coordinateDigits.substring(17, 18);
		String s6 = coordinateDigits.substring(23, 24);
		String s7 = coordinateDigits.substring(9, 10);
		String s8 = coordinateDigits.substring(1, 2);
		String s9 = coordinateDigits.substring(16, 17);
		String s10 = coordinateDigits.substring(24, 25);
		String s11 = coordinateDigits.substring(2, 3);
		String s13 = String.valueOf(coordinateDigits.substring(1, 2)) + s4;
		fajrAngle = Double.parseDouble("" + s1 + s2 + s3 + s4);
		fajrAngleAlt = Double.parseDouble("" + s1 + s2 + s3 + s3 + s4);
		ishaaAngle = Double.parseDouble("" + s5 + s3 + s6 + s4);
		ishaaAngleAlt = Double.parseDouble("" + s5 + s7 + s4);
		asrFactor = Double.parseDouble("" + s8 + s9 + s4);
		maghribAngle = Double.parseDouble("" + s10 + s11 + s4);
		midnightAngle = Double.parseDouble(s13);
		this.rowHighlightDisabled = false;
		afterIshaa = false;

		requireActivity().mMenuHostHelper.addMenuProvider(new ActivityObserver(this), getViewLifecycleOwner());
		// A fresh empty list here means computeTimes does not copy times until something adds an
		// entry.
		prayerEntries = new ArrayList<>();
		reloadPending = false;
		this.coordinatorRoot = (CoordinatorLayout) rootView
				.findViewById(R.id.cl_root);
		this.fajrTimeText = ((TextView) rootView
				.findViewById(R.id.fajrTime));
		this.shoroukTimeText = ((TextView) rootView
				.findViewById(R.id.shoroukTime));
		this.duhrTimeText = ((TextView) rootView
				.findViewById(R.id.duhrTime));
		this.asrTimeText = ((TextView) rootView
				.findViewById(R.id.asrTime));
		this.maghribTimeText = ((TextView) rootView
				.findViewById(R.id.maghribTime));
		this.ishaaTimeText = ((TextView) rootView
				.findViewById(R.id.ishaaTime));
		this.fajrLabel = (TextView) rootView.findViewById(R.id.fajr_label);
		this.shoroukLabel = (TextView) rootView
				.findViewById(R.id.shorouk_label);
		this.duhrLabel = (TextView) rootView.findViewById(R.id.duhr_label);
		this.asrLabel = (TextView) rootView.findViewById(R.id.asr_label);
		this.maghribLabel = (TextView) rootView
				.findViewById(R.id.maghrib_label);
		this.ishaaLabel = (TextView) rootView.findViewById(R.id.ishaa_label);
		this.countryText = (TextView) rootView
				.findViewById(R.id.location_country);
		this.cityText = (TextView) rootView.findViewById(R.id.location_city);
		this.gregorianDateText = (TextView) rootView
				.findViewById(R.id.miladi_time);
		this.hijriDateText = (TextView) rootView.findViewById(R.id.hijri_time);

		loadSettings();
		this.missingTimeText = ((TextView) rootView.findViewById(R.id.missing_time));
		this.missingToText = ((TextView) rootView.findViewById(R.id.missing_to));
		this.missingSalatText = ((TextView) rootView
				.findViewById(R.id.missing_salat));
		android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
		final int heightPixels = metrics.heightPixels;
		// Screens under 800 pixels tall get smaller location, date and label text. The countdown
		// size then depends on the exact height.
		if (heightPixels < 800) {
			LinearLayout linearLayout = (LinearLayout) rootView
					.findViewById(R.id.LinearLayout01);
			// The unit is pixels, which matches getDimension, since it already returns a pixel
			// value.
			this.countryText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(
							R.dimen.txtsize_locationStyle));
			this.cityText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(
							R.dimen.txtsize_locationStyle));
			this.gregorianDateText
					.setTextSize(
							TypedValue.COMPLEX_UNIT_PX,
							getResources()
									.getDimension(
											R.dimen.txtsize_locationStyle));
			this.hijriDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(
							R.dimen.txtsize_locationStyle));

			this.missingToText
					.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									R.dimen.txtsize_gelecek_zaman));
			this.missingSalatText
					.setTextSize(TypedValue.COMPLEX_UNIT_PX,
							getResources().getDimension(
									R.dimen.txtsize_gelecek_zaman));
			// Only 400, 432, 480, 540 and 640 have their own sizes. Any other height under 800,
			// for example 720, takes the final branch.
			if (heightPixels == 400) {
				this.missingToText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_gelecek_zaman1));
				this.missingSalatText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_gelecek_zaman1));
				this.missingTimeText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_kalan_zaman2));
			} else if (heightPixels == 432) {
				this.missingToText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_gelecek_zaman1));
				this.missingSalatText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_gelecek_zaman1));
			} else if (heightPixels == 480) {
				this.missingTimeText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_kalan_zaman1));
			} else if (heightPixels == 540) {
				this.missingTimeText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_kalan_zaman2));
			} else if (heightPixels == 640) {
				this.missingTimeText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_kalan_zaman2));
			} else {
				// This branch also sets the height of LinearLayout01 to the txtsize_today_size
				// dimension, cut down to whole pixels, at full parent width.
				this.missingTimeText.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimension(
								R.dimen.txtsize_kalan_zaman));
				float textSize = getResources().getDimension(
						R.dimen.txtsize_today_size);

				LinearLayout.LayoutParams params = 
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								(int) textSize);

				linearLayout.setLayoutParams(params);
			}
		}

		this.selectButton = ((Button) rootView.findViewById(R.id.button_secim));
		this.selectButton.setOnClickListener(new ClickListener(this, 1));

		this.backButton = ((ImageButton) rootView.findViewById(R.id.button_geri));
		this.backButton.setOnClickListener(new ClickListener(this, 2));

		this.forwardButton = ((ImageButton) rootView.findViewById(R.id.button_ileri));
		this.forwardButton.setOnClickListener(new ClickListener(this, 3));

		// The countdown fields are static, so a recreated fragment first shows the last values
		// left by an earlier instance. A fresh process has all three at zero and shows the
		// its_the_hour_of text.
		if (hoursRemaining == 0 && minutesRemaining == 0
				&& secondsRemaining == 0) {
			this.missingTimeText.setText("");
			this.missingToText.setText(getResources().getString(
					R.string.its_the_hour_of));
			this.missingSalatText.setText(getPrayerName());
		} else {
			DecimalFormat df = this.twoDigitFormat;

			this.missingTimeText.setText(df.format(hoursRemaining) + ":"
					+ df.format(minutesRemaining) + ":"
					+ df.format(secondsRemaining));
			this.missingToText.setText(this.getResources().getString(R.string.missing_to));
			this.missingSalatText.setText(getPrayerName());
		}
		this.fajrLabel.setText(getResources().getString(R.string.fajr));
		this.shoroukLabel.setText(getResources().getString(R.string.shorouk));
		this.duhrLabel.setText(getResources().getString(R.string.duhr));
		this.asrLabel.setText(getResources().getString(R.string.asr));
		this.maghribLabel.setText(getResources().getString(R.string.maghrib));
		this.ishaaLabel.setText(getResources().getString(R.string.ishaa));

		// The date fields are reset, then filled from one Calendar snapshot, so the day, month and
		// year all come from the same instant.
		this.dayOfMonth = 0;
		this.monthOfYear = 0;
		this.yearValue = 0;
		this.calendarNow = Calendar.getInstance();
		this.yearValue = this.calendarNow.get(Calendar.YEAR);
		this.monthOfYear = this.calendarNow.get(Calendar.MONTH) + 1;
		this.dayOfMonth = this.calendarNow.get(Calendar.DAY_OF_MONTH);

		int checked = 0;
		try {
			checked = Checks.checkDate(this.yearValue, this.monthOfYear,
					this.dayOfMonth);
		} catch (Exception e9) {
		}

		long hijriYear = 0;
		int hijriMonth = 0;
		int hijriDay = 0;
		// Same Hijri handling as in refreshToday. Without a result of 1, the year, month and day
		// stay zero.
		if (checked == 1) {
			hijriYear = Checks.stamp;
			int ihijriMonth = Checks.code;
			hijriMonth = ihijriMonth;
			int jhijriDay = Checks.count;
			hijriDay = jhijriDay;
			String shijriDay = String.valueOf(jhijriDay);
			Checks.getMonthName(ihijriMonth, this.getActivity());
			String shijriYear = String.valueOf(hijriYear);
		} 

		new PrayerLoader(this, 0).load();

		try {
			// Each DateInfo gets its own Calendar.getInstance, so the two texts can differ if
			// midnight passes between the calls.
			this.gregorianDateText
					.setText(new DateInfo(Calendar.getInstance(), getActivity())
							.gregorianDate());
			String dayDetails = new DateInfo(
					Calendar.getInstance(), this.getActivity()).dayDetails();
			String lMonthText = String.valueOf(hijriDay) + " "
					+ Checks.getMonthName(hijriMonth, this.getActivity())
					+ " " + String.valueOf(hijriYear) + "\n"
					+ dayDetails;

			this.hijriDateText.setText(lMonthText);
		} catch (IOException e9) {
			this.gregorianDateText.setText("");
			this.hijriDateText.setText("");
		}

		// The row listener codes are 4 to 8 for fajr through maghrib and 0 for ishaa; buttons use
		// codes 1 to 3.
		fajrRow = rootView.findViewById(R.id.row_fajr);
		fajrRow.setOnClickListener(new ClickListener(this, 4));

		shoroukRow = rootView.findViewById(R.id.row_shorouk);
		shoroukRow.setOnClickListener(new ClickListener(this, 5));

		duhrRow = rootView.findViewById(R.id.row_duhr);
		duhrRow.setOnClickListener(new ClickListener(this, 6));

		asrRow = rootView.findViewById(R.id.row_asr);
		asrRow.setOnClickListener(new ClickListener(this, 7));

		maghribRow = rootView.findViewById(R.id.row_maghreb);
		maghribRow.setOnClickListener(new ClickListener(this, 8));

		ishaaRow = rootView.findViewById(R.id.row_ishaa);
		ishaaRow.setOnClickListener(new ClickListener(this, 0));
		return rootView;
	}

}
