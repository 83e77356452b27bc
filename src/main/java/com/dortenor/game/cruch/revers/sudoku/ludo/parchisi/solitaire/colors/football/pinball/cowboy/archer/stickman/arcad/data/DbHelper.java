/*
 * Keeps one shared SQLite helper for the process, backed by a single table of category images with
 * an id, a title and an image column. The table is built in onCreate, and any version change drops
 * it and builds it again empty. Each reader maps rows to Category objects and closes both the
 * cursor and the database in a finally block. insertRow and updateRow take any table name and
 * leave the database open.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    /**
     * Created on the first getInstance call and reused by every later call, so all callers share
     * one helper.
     */
    private static DbHelper mInstance = null;
    private static final String DATABASE_NAME = "romansImages.db";

    public static final String Cat_Image_TABLE_NAME = "CatImagesTable";
    public static final String Cat_Image_ID = "id";
    public static final String Cat_Image_TITLE = "title";
    public static final String Cat_Image_IMAGE = "image";

    public static DbHelper getInstance(Context c) {
        if (mInstance == null) {
            // The application context is stored instead of the caller's context, so this static
            // instance does not hold on to an activity.
            mInstance = new DbHelper(c.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * Private, so the only way to get a helper is through getInstance.
     */
    private DbHelper(Context context) { super(context, DATABASE_NAME, null, DATABASE_VERSION); }

@Override
    public void onCreate(SQLiteDatabase db) {
        String cmd = "CREATE TABLE CatImagesTable (" +
                Cat_Image_ID + " INTEGER PRIMARY KEY," +
                Cat_Image_TITLE + " TEXT," +
                Cat_Image_IMAGE + " TEXT" + ")";
        db.execSQL(cmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table deletes its rows, so after an upgrade the table exists again but is
        // empty.
        db.execSQL("DROP TABLE IF EXISTS CatImagesTable");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade takes the same drop-and-recreate path, so a version change in either
        // direction ends with an empty table.
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Getting Image Category with id
     */
    public Category getImageCategory(String id) {
        Category image = null;
        String selectQuery = "SELECT * FROM CatImagesTable Where id = ?";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        try {
            // When no row has this id the method returns null. Since id is the primary key, at
            // most one row can match.
            if (cursor.moveToFirst()) {
                image = new Category();
                // Columns are read by position from SELECT *, so 0, 1 and 2 must stay id, title
                // and image, the order used in onCreate.
                image.setId(cursor.getString(0));
                image.setName(cursor.getString(1));
                image.setImg(cursor.getString(2));

            }
        } finally {
            cursor.close();
            db.close();
        }
        return image;
    }

    /**
     * Getting All Categories
     */
    public List<Category> getImagesCategory() {
        List<Category> imageList = new ArrayList<Category>();
        String selectQuery = "SELECT * FROM CatImagesTable ORDER BY id ASC";

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Category image = new Category();
                    image.setId(cursor.getString(0));
                    image.setName(cursor.getString(1));
                    image.setImg(cursor.getString(2));
                    // Adding to list
                    imageList.add(image);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return imageList;
    }


    /**
     * Inserting new row in the given table
     */
    public void insertRow(ContentValues values, String tableName) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.insert(tableName, null, values);
    }

    public void updateRow(ContentValues values, String tableName, String id) {
        // Changes only rows whose id column equals the given id, so the table that is passed in
        // must have an id column.
        SQLiteDatabase db = this.getReadableDatabase();
        // updating row by id
        db.update(tableName, values, "id=?", new String[]{id});

    }
}
