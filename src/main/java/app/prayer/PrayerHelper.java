/*
 * Static helpers for a prayer-times screen: they fetch one district's timetable from a web page,
 * store each day in a local location database, read days back by date, and format dates, weekday
 * names and text for display. Dates are passed around as yyyyMMdd longs. getTodayKey builds
 * today's key, fetchPrayerTimes builds keys from table rows, getPrayerTimes reads from a key, and
 * formatDate turns a key into text. checkAppVersion writes the set_sdk and set_exp_ver flags
 * before it exits the process, and loadVakitUrl checks them on a later start. loadVakitUrl also
 * fills vakitUrl, which fetchPrayerTimes uses as the base of its request, so it has to run first.
 */
package app.prayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StrictMode;
import android.util.Base64;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import actions.ContextClickListener;

import database.LocationDatabase;

import dialog.AppDialog;
import dialog.DialogBuilder;

import http.PageConnection;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import markup.MarkupTreeBuilder;
import markup.XmlMarkupTreeBuilder;

import notice.SnackbarMessage;
import notice.SnackbarMessageLayout;

import org.jsoup.nodes.Element;

import parsing.MarkupParser;

import strings.StringBuilderPool;

import uyg.namazvakti.com.R;

import web.PageLoader;

public final class PrayerHelper {

	/**
	 * Replaced by fetchPrayerTimes with the full request URL it builds, so after a fetch it holds
	 * the district query rather than this default.
	 */
	public static String baseUrl = "http://data.com/";

	/**
	 * Filled only by loadVakitUrl from shared preferences, holding an empty string if nothing was
	 * stored there.
	 */
	public static String vakitUrl;
	public static String selectedCity = "";
	public static String selectedRegion = "";
	public static String lastError = "";

	/**
	 * Prepends one zero per missing character, counted on the trimmed length, then appends the
	 * untrimmed input: "7" gives "07", "12" and "123" come back unchanged, and " 7" gives "0 7".
	 */
	public static String padToTwoDigits(String str) {
		String text = "";

		int length = str.trim().length();

		for (int i = 0; i < (2 - length); i++) {

			text += "0";
		}

		text += str;

		return text;
	}

	/**
	 * Takes a yyyyMMdd key: 20240315 splits into day 15 (everything from index 6), month 3 and
	 * year 2024, giving "15.<third entry of months>.2024". A failed month lookup leaves that part
	 * empty ("15..2024"), and any other failure returns "".
	 */
	public static String formatDate(FragmentActivity baseActivity, long date) {

		try {
			int day = Integer.parseInt(String.valueOf(date).substring(6));
			int month = Integer.parseInt(String.valueOf(date).substring(4, 6));
			int year = Integer.parseInt(String.valueOf(date).substring(0, 4));

			String dateStr = "";

			String iMonth = "";


			try {
				iMonth = baseActivity.getResources().getStringArray(R.array.months)[month - 1];
			} catch (Exception ex) {
			}

			dateStr += padToTwoDigits(String.valueOf(day)) + "." + iMonth + "." + year;
			return dateStr;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Each of the first two gates runs only when its threshold parses to a positive number. The
	 * gate first clears its flag, then sets the flag and exits if the device or app is below the
	 * threshold. Parse errors are swallowed, so a gate is skipped. After that, a matching
	 * versionName returns quietly; any other value shows a notice with OK and update buttons.
	 */
	public static void checkAppVersion(Context mContext, String currentVersion, String expirationVersion, String requiredSdk, String extraMessageForOldVersion) {

		try {

			if (Integer.parseInt(requiredSdk) > 0) {
				SharedPreferences.Editor editor2 = mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).edit();
				editor2.putBoolean("set_sdk", false);
				// commit writes synchronously, so the flag is on disk before any System.exit below
				// ends the process.
				editor2.commit();

				int currentAndroidVersionCode = Build.VERSION.SDK_INT;

				if (currentAndroidVersionCode < Integer.parseInt(requiredSdk)) {
					editor2 = mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).edit();
					editor2.putBoolean("set_sdk", true);
					editor2.commit();
					// The flag stays true after exit, so loadVakitUrl exits again on every later
					// start until a call here clears it.
					System.exit(0);
				}

			}
		} catch (Exception e) {

		}

		try {

			if (Integer.parseInt(expirationVersion) > 0) {
				SharedPreferences.Editor editor2 = mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).edit();
				editor2.putBoolean("set_exp_ver", false);
				editor2.commit();

				PackageInfo versionInfo = null;

				try {
					versionInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
				} catch (PackageManager.NameNotFoundException e) {
				}

				if (versionInfo.versionCode < Integer.parseInt(expirationVersion)) {
					editor2 = mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).edit();
					editor2.putBoolean("set_exp_ver", true);
					editor2.commit();
					System.exit(0);
				}

			}
		} catch (Exception e) {
		}

		PackageInfo pInfo = null;

		try {
			pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}

		String versionName = pInfo.versionName;

		if (versionName.equals(currentVersion)) {
			return;
		}

		DialogBuilder builder = new DialogBuilder(R.style.MyDialogTheme, mContext);

		builder.setTitle(mContext.getResources().getString(R.string.dikkat));

		// The "*" placeholder in the old_ver text is replaced with the expected version.
		String mas = mContext.getResources().getString(R.string.old_ver).replace("*", "" + currentVersion);

		if (extraMessageForOldVersion.length() > 0) {
			mas = mas + "\n\n" + extraMessageForOldVersion;
		}

		builder.params.message = mas;

		builder.setPositiveButton("" + mContext.getResources().getString(R.string.alert_ok)
				+ "", new OkClickListener()

		);

		String updateText = mContext.getResources().getString(R.string.alert_update);
		ContextClickListener updateListener = new ContextClickListener(1, mContext);

		// The update action goes into the negative-button slot through the builder's params rather
		// than a setter.
		builder.params.negativeButtonText = updateText;
		builder.params.negativeButtonListener = updateListener;

		AppDialog dialog = builder.create();

		dialog.setOnShowListener(new DialogShowListener(dialog));

		dialog.show();

	}

	/**
	 * Expects Calendar.DAY_OF_WEEK constants; any other value returns an empty string.
	 */
	public static String getDayName(int day, FragmentActivity baseActivity) {
		String vakitGunu = "";

		switch (day) {
			case Calendar.MONDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.MONDAY);

				break;
			case Calendar.TUESDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.TUESDAY);

				break;
			case Calendar.WEDNESDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.WEDNESDAY);

				break;
			case Calendar.THURSDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.THURSDAY);

				break;
			case Calendar.FRIDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.FRIDAY);

				break;
			case Calendar.SATURDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.SATURDAY);

				break;
			case Calendar.SUNDAY:
				vakitGunu = baseActivity.getResources().getString(R.string.SUNDAY);

				break;
		}

		return vakitGunu;
	}

	/**
	 * Returns an empty list if opening or reading fails. The finally block closes the database
	 * even when the read throws.
	 */
	public static ArrayList getPrayerTimes(FragmentActivity baseActivity, long date, int dayCount) {

		ArrayList list = new ArrayList<>();

		try {
			LocationDatabase lokasyonDb = new LocationDatabase();

			// 0 means today
			long refDate = date == 0L ? getTodayKey() : date;

			lokasyonDb.open(baseActivity);

			try {
				list = lokasyonDb.readPrayerTimes(baseActivity, refDate, dayCount);
			} finally {
				lokasyonDb.db.close();
			}
		} catch (Exception e) {
		}

		return list;
	}

	/**
	 * Either flag set by checkAppVersion ends the process before the URL is loaded.
	 */
	public static void loadVakitUrl(Context mContext) {

		SharedPreferences prefsMerkez = mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE);

		if (mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).getBoolean("set_sdk", false)) {
			System.exit(0);
		}

		if (mContext.getSharedPreferences("islamiuyg.util", Context.MODE_PRIVATE).getBoolean("set_exp_ver", false)) {
			System.exit(0);
		}

		vakitUrl = prefsMerkez.getString("vakit_url", "");
	}

	/**
	 * Returns without doing anything when no network is connected or connecting. District 9541 is
	 * used when none is saved, and a non-positive id skips the fetch.
	 */
	public static void fetchPrayerTimes(FragmentActivity baseActivity) {

		ConnectivityManager conMgr = (ConnectivityManager) baseActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr != null ? conMgr.getActiveNetworkInfo() : null;
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
		} else {
			return;
		}

		int districtId = baseActivity.getSharedPreferences("Search.Settings", Context.MODE_PRIVATE).getInt("ilce_id", 9541);

		if (districtId > 0) {

			LocationDatabase lokasyonDb = new LocationDatabase();

			String url = vakitUrl;

			// The app signature hash is sent as the durum parameter; it is trimmed because the
			// Base64 default flag ends the hash with a line break.
			url += "?durum=" + getSignatureHash(baseActivity).trim().toString();

			url += "&filter=" + districtId;

			baseUrl = url;

			baseUrl.replace(" ", "%20");
			// A raw "+" from Base64 would be read as a space in a query string, so it is sent as
			// %2B.
			String requestUrl = baseUrl.replace("+", "%2B");

			try {
				// Permitting everything lets this run network I/O on the calling thread, which
				// includes the main thread, without StrictMode throwing.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

				PageConnection con = PageLoader.connect(requestUrl);

				con.request.timeout = 5000;

				// The attribute selector matches only divs whose class attribute is exactly
				// table-responsive; their HTML is joined with newlines.
				AbstractCollection<Element> divClassTableResponsive = con.fetch().select("div[class=table-responsive]");

				StringBuilder htmlBuilder = StringBuilderPool.borrow();
				for (Element div : divClassTableResponsive) {
					if (htmlBuilder.length() != 0) {
						htmlBuilder.append("\n");
					}
					htmlBuilder.append(div.outerHtml());
				}

				String cleanedHTML = StringBuilderPool.release(htmlBuilder);


				// the extracted tables are re-parsed as XML
				MarkupTreeBuilder treeBuilder = new XmlMarkupTreeBuilder();

				// Counts every tr, including skipped ones, so indexes 0 to 8 (nine rows) are
				// passed over.
				int it = 0;
				for (Element table : treeBuilder.parse(new StringReader(cleanedHTML), "", new MarkupParser(treeBuilder)).select("tr")) {

					// the first rows hold no prayer times
					if (it > 8) {

						try {
							int ix = 0;

							String date = "0000_00_00";

							String mY = "";

							long refDate = 0;

							String imsakS = "";
							String gunesS = "";

							String ogleS = "";
							String ikindiS = "";
							String aksamS = "";
							String yatsiS = "";

							// Tokens are split on single spaces. Positions 0 to 2 are day, month
							// name and year; 3 to 6 are ignored; 7 to 12 are the six times. For
							// example, "5 Mart 2024" becomes "05", "03", then "20240305" and
							// 20240305. A row is stored only when token 12 is reached. An
							// exception breaks out of the row, so a bad year, or fewer than 13
							// tokens, leaves that row unsaved.
							for (String x : table.text().split(" ")) {
								try {


									if (ix == 0) {
										date = padToTwoDigits(x);
									}
									if (ix == 1) {
										mY = x;
										mY = getMonthNumber(mY);
									}
									if (ix == 2) {
										date = "" + x + "" + mY + "" + date;
										refDate = Long.parseLong(date);
									}
									if (ix == 7) {
										imsakS = x;
									}
									if (ix == 8) {
										gunesS = x;
									}
									if (ix == 9) {
										ogleS = x;
									}
									if (ix == 10) {
										ikindiS = x;
									}
									if (ix == 11) {
										aksamS = x;
									}
									if (ix == 12) {
										yatsiS = x;

										// The database is opened and closed once per stored row,
										// and the finally block closes it even if the insert
										// throws.
										lokasyonDb.open(baseActivity);

										try {
											lokasyonDb.insertPrayerTimes(districtId, refDate, imsakS, gunesS, ogleS, ikindiS, aksamS, yatsiS);
										} finally {
											lokasyonDb.db.close();
										}
									}

								} catch (Exception e) {
									break;
								}

								ix++;
							}

						} catch (Exception e) {
						}

					}

					it++;

				}

			} catch (Exception e) {
			}

		}
	}

	/**
	 * Formats with the default locale and time zone, keeps dd.MM.yyyy and reorders it: 15.03.2024
	 * becomes 20240315. Any failure falls back to 20200101.
	 */
	public static long getTodayKey() {

		try {
			String formattedDate = new SimpleDateFormat("dd.MM.yyyy_HH:mm:ss").format(new Date());
			formattedDate = formattedDate.substring(0, 10);

			String tempKey = "";

			String day = formattedDate.substring(0, 2);
			String month = formattedDate.substring(3, 5);
			String year = formattedDate.substring(6);
						
			tempKey = year + month + day;
			
			return Long.parseLong(tempKey);
		} catch (Exception e) {
		}

		return Long.parseLong("20200101");
	}


	/**
	 * Matching is exact and case-sensitive against the month names in the fetched rows; an unknown
	 * name gives "01", so that row's date falls in January.
	 */
	public static String getMonthNumber(String str) {

		String month = "01";

		if (str.equals("Ocak")) {
			month = "01";
		} else if (str.equals("Şubat")) {
			month = "02";
		} else if (str.equals("Mart")) {
			month = "03";
		} else if (str.equals("Nisan")) {
			month = "04";
		} else if (str.equals("Mayıs")) {
			month = "05";
		} else if (str.equals("Haziran")) {
			month = "06";
		} else if (str.equals("Temmuz")) {
			month = "07";
		} else if (str.equals("Ağustos")) {
			month = "08";
		} else if (str.equals("Eylül")) {
			month = "09";
		} else if (str.equals("Ekim")) {
			month = "10";
		} else if (str.equals("Kasım")) {
			month = "11";
		} else if (str.equals("Aralık")) {
			month = "12";
		}

		return month;

	}

	/**
	 * "SHA" selects SHA-1. The loop overwrites the result for each signature, so only the last one
	 * counts. A failed package lookup or missing algorithm returns "".
	 */
	public static String getSignatureHash(Context mContext) {

		String msignatureHash = "";

		try {

			String packageName = mContext.getApplicationContext().getPackageName();

			PackageInfo info = mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String s = Base64.encodeToString(md.digest(), 0);
				msignatureHash = s;
			}

		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}

		return msignatureHash;
	}

	/**
	 * Type 0 gives a green background with white text, 1 yellow with black, and 2 red with white.
	 * Other values keep the default background and text color but still get 14sp text without
	 * forced capitals.
	 */
	public static void showSnackbar(Context mContext, CoordinatorLayout coordinatorLayout, String resultMessage, int snackbarType) {

		SnackbarMessage snackbar = SnackbarMessage.make(coordinatorLayout, resultMessage);

		SnackbarMessageLayout snackbarView = snackbar.view;

		if (snackbarType == 0) {
			snackbarView.setBackground(mContext.getResources().getDrawable(R.drawable.row_snackbar_green));
		} else if (snackbarType == 1) {
			snackbarView.setBackground(mContext.getResources().getDrawable(R.drawable.row_snackbar_yellow));
		} else if (snackbarType == 2) {
			snackbarView.setBackground(mContext.getResources().getDrawable(R.drawable.row_snackbar_red));
		}

		TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);

		if (snackbarType == 0) {
			textView.setTextColor(Color.WHITE);
		} else if (snackbarType == 1) {
			textView.setTextColor(Color.BLACK);
		} else if (snackbarType == 2) {
			textView.setTextColor(Color.WHITE);
		}

		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		textView.setAllCaps(false);
		
		snackbar.show();
		
		
	}

	/**
	 * Lowercases with Turkish rules, capitalizes the first character of each whitespace-separated
	 * word, and joins the words with single spaces. For example, "İSTANBUL  merkez" gives
	 * "istanbul merkez" and then "İstanbul Merkez". An exception returns the trimmed input.
	 */
	public static String toTitleCase(String str) {

		try {

			String tzm = str.toLowerCase(new Locale("tr", "TR"));

			Scanner tarama = new Scanner(tzm);

			String yarat = "";

			while (tarama.hasNext()) {
				String sonuc = tarama.next();

				yarat = yarat+String.valueOf(sonuc.charAt(0)).toUpperCase(new Locale("tr", "TR")).charAt(0)+sonuc.substring(1)+" ";

			}

			return yarat.trim();
			
		} catch (Exception e) {

		}

		return str.trim();
	}

	public String summary = "";

}
