/*
 * Wraps the app database for the official prayer times. open must be called first: it creates a
 * DatabaseHelper and opens a writable database that the other methods use. insertPrayerTimes
 * writes one day row for a district into vakitler. readPrayerTimes returns PrayerDay rows for the
 * district saved in preferences.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import model.PrayerDay;

/**
 * The location and official-times tables, open between open() and helper.close().
 */
public final class LocationDatabase {

    public DatabaseHelper helper;
    public SQLiteDatabase db;

    public void open(Context context) {
        helper = new DatabaseHelper(context);
        // getWritableDatabase opens the database file, creating it if needed; db stays null until
        // open runs.
        db = helper.getWritableDatabase();
    }

    /** Stores a district's day; a day fetched again replaces the old one. */
    public void insertPrayerTimes(int district, long day, String fajr, String shorouk, String duhr,
            String asr, String maghrib, String ishaa) {
        ContentValues values = new ContentValues();
        values.put("ILCE_ID", district);
        values.put("TARIH", day);
        values.put("IMSAK", fajr);
        values.put("GUNES", shorouk);
        values.put("OGLE", duhr);
        values.put("IKINDI", asr);
        values.put("AKSAM", maghrib);
        values.put("YATSI", ishaa);
        db.insertWithOnConflict("vakitler", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The saved district's (ilce_id) stored times: mode 0 that day, 1 that day and the days after it. */
    public ArrayList readPrayerTimes(Context context, long day, int mode) {
        // The district comes from the "Search.Settings" preferences, and 9541 is used when none is
        // saved.
        int district = context.getSharedPreferences("Search.Settings", Context.MODE_PRIVATE).getInt("ilce_id", 9541);
        ArrayList<PrayerDay> days = new ArrayList<>();
        // Any mode other than 0 behaves like 1. Rows are sorted by TARIH ascending, so the first
        // entry is the earliest matching day.
        try (Cursor cursor = db.rawQuery("select TARIH, IMSAK, GUNES, OGLE, IKINDI, AKSAM, YATSI from vakitler"
                + " where ILCE_ID = ? and " + (mode == 0 ? "TARIH = ?" : "TARIH >= ?") + " order by TARIH",
                new String[] {String.valueOf(district), String.valueOf(day)})) {
            while (cursor.moveToNext()) {
                // Columns are read in the select order: the date as a long, then the six times as
                // text.
                days.add(new PrayerDay(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)));
            }
        }
        // An empty list means no stored times match.
        return days;
    }
}
