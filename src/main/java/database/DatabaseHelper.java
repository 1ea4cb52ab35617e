package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's database: saved locations, the cities the search offers, the downloaded official times
 * and the bundled version. copyDatabase lays the bundled database (assets/namazvakti.sql) over it;
 * the script keeps the saved locations and downloaded times.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String NAME = "namazvakti.db";

    public final Context context;
    public SQLiteDatabase database;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    /** The tables come from the bundled script (copyDatabase). */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /** A new bundled script comes with a new app, and copyDatabase lays it down. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void copyDatabase() throws IOException {
        String script;
        try (InputStream in = context.getAssets().open("namazvakti.sql")) {
            script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        SQLiteDatabase db = getWritableDatabase();
        for (String statement : script.split(";\\s*\n")) {
            if (!statement.isBlank()) {
                db.execSQL(statement);
            }
        }
        close();
    }

    public void openDatabase() {
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    /** The version the open database holds, "" if none. */
    public String getVersion() {
        try (Cursor cursor = database.rawQuery("select VERSION from version", null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
            database = null;
        }
        super.close();
    }
}
