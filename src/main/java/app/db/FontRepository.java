/*
 * Keeps the font list in a local SQLite table with one row per font id, so it can be read back on
 * a later start. saveAll writes the whole list inside one transaction, so either every row is
 * stored or none is. loadAll reads the rows back in rowid order, which follows insertion order.
 * Both methods close the helper when they finish, so each call opens the database again.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.base.AppContext;

import com.brarara.pictalk.model.Font;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's font list, kept for the next start.
 */
public class FontRepository extends SQLiteOpenHelper {

    private static final String TABLE = "font";

    public FontRepository() {
        // AppContext must already hold the Application, which CoreApp sets in its onCreate.
        super(AppContext.getApplication(), "fonts.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so storing a font whose id is already present goes through the
        // conflict rule used in saveAll.
        db.execSQL("CREATE TABLE font (id TEXT PRIMARY KEY, url TEXT, preview TEXT, file_size INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the fonts in list order; with replaceAll the fonts stored before are dropped first.
     */
    public void saveAll(List<Font> fonts, boolean replaceAll) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (replaceAll) {
                db.delete(TABLE, null, null);
            }
            for (Font font : fonts) {
                ContentValues values = new ContentValues();
                values.put("id", font.id);
                values.put("url", font.url);
                values.put("preview", font.preview);
                values.put("file_size", font.fileSize);
                // With CONFLICT_REPLACE, SQLite deletes the old row for a repeated id and inserts
                // a new one. That font gets a new rowid and moves to the end of the loadAll order.
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Runs after endTransaction, so the database is not left open between calls, whether
            // the writes succeeded or threw.
            close();
        }
    }

    public List<Font> loadAll() {
        List<Font> fonts = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "url", "preview", "file_size"},
                null, null, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                Font font = new Font();
                font.id = cursor.getString(0);
                font.url = cursor.getString(1);
                font.preview = cursor.getString(2);
                font.fileSize = cursor.getLong(3);
                fonts.add(font);
            }
        } finally {
            close();
        }
        return fonts;
    }
}
