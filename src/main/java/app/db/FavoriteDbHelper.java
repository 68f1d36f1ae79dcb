/*
 * Stores and reads favorite mods in a local SQLite table through Android's SQLiteOpenHelper, which
 * creates the table on first open and drops it when the version changes. Both getFavorites
 * overloads share one query routine that turns each row into a Favorite, in the order the rows
 * were added. DatabaseHolder is a process-wide singleton in which other screens keep one helper
 * and its writable database.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favorite mods in the table "Favorite", one row per mod, keyed by the mod's nid in
 * "catid".
 */
public class FavoriteDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "favorite.db";

    public FavoriteDbHelper(Context context) {
        // Version 1; raising it makes onUpgrade run on the next open, which deletes every stored
        // favorite.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // catid has no UNIQUE constraint, so the same mod can be stored twice and then comes back
        // twice from the lookup by nid.
        db.execSQL("CREATE TABLE Favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, catid TEXT, cid TEXT,"
                + " categoryname TEXT, samid_judul TEXT, samid_gambar TEXT, samid_mod TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped, not migrated, so favorites do not survive an upgrade.
        db.execSQL("DROP TABLE IF EXISTS Favorite");
        onCreate(db);
    }

    public List<Favorite> getFavorites() {
        // A null selection and null arguments return every row; an empty table gives an empty
        // list.
        return query(null, null);
    }

    /**
     * Returns the rows stored for one mod, matched on "catid".
     */
    public List<Favorite> getFavorites(String nid) {
        // The nid is bound as an argument rather than spliced into the SQL; Android rejects a null
        // bind value with IllegalArgumentException, so nid must not be null.
        return query("catid = ?", new String[]{nid});
    }

    /**
     * Maps each row the way ModAdapter reads it: title holds the mod's id, download the shown
     * title and mod the image file.
     */
    private List<Favorite> query(String selection, String[] selectionArgs) {
        List<Favorite> favorites = new ArrayList<>();
        // Ordering by the AUTOINCREMENT id returns rows oldest first, in the order they were
        // inserted.
        Cursor cursor = getReadableDatabase().query("Favorite", null, selection, selectionArgs, null, null, "id");
        while (cursor.moveToNext()) {
            Favorite favorite = new Favorite();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // renamed column fails here.
            favorite.title = cursor.getString(cursor.getColumnIndexOrThrow("catid"));
            favorite.categoryId = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
            favorite.image = cursor.getString(cursor.getColumnIndexOrThrow("categoryname"));
            favorite.download = cursor.getString(cursor.getColumnIndexOrThrow("samid_judul"));
            favorite.mod = cursor.getString(cursor.getColumnIndexOrThrow("samid_gambar"));
            favorite.view = cursor.getString(cursor.getColumnIndexOrThrow("samid_mod"));
            favorites.add(favorite);
        }
        cursor.close();
        return favorites;
    }

    /**
     * The database shared by the screens that list favorites; FavoriteFragment opens it when its
     * view is made and closes it once.
     */
    public static class DatabaseHolder {

        public static final DatabaseHolder INSTANCE = new DatabaseHolder();

        public boolean closed;
        public SQLiteDatabase database;
        public FavoriteDbHelper openHelper;

        /**
         * Each call builds a new helper and replaces the one held before; until the first call
         * both fields are null.
         */
        public void open(Context context) {
            openHelper = new FavoriteDbHelper(context);
            database = openHelper.getWritableDatabase();
            closed = false;
        }
    }
}
