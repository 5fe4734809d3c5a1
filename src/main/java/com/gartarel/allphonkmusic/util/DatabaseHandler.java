/*
 * Keeps the user's favourite posts in one SQLite table whose primary key is the post id.
 * SQLiteOpenHelper opens the database on the first get...Database call and creates the table
 * through onCreate; insertFav, deleteFav and checkFav then add, remove and test one id, and
 * getFavList turns every row back into a PostResponse.
 */
package com.gartarel.allphonkmusic.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartarel.allphonkmusic.model.PostResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Local favourites store: one table keyed by the post id, holding the raw description of each
 * liked status post.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this makes onUpgrade run on the next open, which discards every stored favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "favourites.db";
    private static final String TABLE_FAV = "favourite";
    private static final String KEY_ID = "id";
    private static final String KEY_DESCRIPTION = "description";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAV + " (" + KEY_ID + " INTEGER PRIMARY KEY, "
                + KEY_DESCRIPTION + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration: the table and its rows are dropped and recreated empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    /**
     * True when the post with this id is stored as a favourite.
     */
    public boolean checkFav(int id) {
        SQLiteDatabase db = getReadableDatabase();
        // Only the id column is needed to test presence, and the id is passed as a bound argument
        // rather than joined into the SQL.
        try (Cursor cursor = db.query(TABLE_FAV, new String[]{KEY_ID}, KEY_ID + " = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            // Because id is the primary key, the count is 0 or 1.
            return cursor.getCount() > 0;
        }
    }

    public void deleteFav(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FAV, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    public void insertFav(int id, String description) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_DESCRIPTION, description);
        // An id that is already stored breaks the primary key; insert() then returns -1 instead of
        // throwing, and the stored description stays as it was.
        db.insert(TABLE_FAV, null, values);
    }

    /**
     * All favourites, in id order, as view type 2 so PostAdapter shows them as status rows.
     */
    public List<PostResponse> getFavList() {
        List<PostResponse> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(TABLE_FAV, new String[]{KEY_ID, KEY_DESCRIPTION},
                null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                PostResponse postResponse = new PostResponse();
                // Column indexes follow the projection above: 0 is the id and 1 is the
                // description.
                postResponse.setId(cursor.getInt(0));
                postResponse.setDescription(cursor.getString(1));
                list.add(postResponse.setViewType(2));
            }
        }
        return list;
    }
}
