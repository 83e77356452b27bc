package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Category;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.Item;
import com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.model.OurGames;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens a prebuilt SQLite file shipped in assets and copied into the app's databases folder. It
 * reads the Category, OurGames and Itemes tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "images_gz.db";
    private static final String DB_PATH_SUFFIX = "/databases/";

    /**
     * This is static, so every instance and the static getDatabasePath use the context of the most
     * recently constructed helper.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context myContext;

    // Constructor
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Copies the bundled database from the assets folder to the app's databases folder.
     */

    public void CopyDataBaseFromAsset() throws IOException {
        // Overwrites any existing file at the target path. Favourites saved there are replaced by
        // the asset's values.
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

        // Path of the target db file
        String outFileName = getDatabasePath();
        //make sure the folder exist or create a new one
        String dataFolder = myContext.getApplicationInfo().dataDir;
        // mkdir creates only the last level. This works because dataDir already exists.
        File f = new File(dataFolder + DB_PATH_SUFFIX);
        if (!f.exists()) {
            //noinspection ResultOfMethodCallIgnored
            f.mkdir();
        }
        //Open the target db file as the output stream; both streams are closed even when the copy fails
        try (myInput; FileOutputStream myOutput = new FileOutputStream(outFileName)) {
            //transfer byte to in input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }

    }

    /**
     * Return the complete path of your database that reside on the system.
     */
    private static String getDatabasePath() {
        // This must point to the same file as myContext.getDatabasePath in openDataBase. Otherwise
        // the existence check and the copy would disagree.
        String dataFolder = myContext.getApplicationInfo().dataDir;
        return dataFolder + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    /**
     * Copies the database from the assets folder if it doesn't exist yet
     */
    public void openDataBase() throws SQLException {
        // Check if the file exists, if not, copy it from the assets directory

        File f = myContext.getDatabasePath(DATABASE_NAME);
        // Call this before the first query. Otherwise getWritableDatabase creates an empty file,
        // onCreate adds no tables, and because the file then exists the asset is never copied.
        if (!f.exists()) {
            try {
                //Copy database
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // SQLException is unchecked, so the copy failure is rethrown as an unchecked
                // exception.
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * The schema and data come from the asset copy, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // this is called only when there is no database
    }

    /**
     * Copies the database from assets over the existing one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Raising DATABASE_VERSION runs this copy. It replaces the file, so fav flags written by
        // UpdateFav are lost.
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

        // A failed copy is rethrown, as in openDataBase: the upgrade does not count as done, and
        // the next open tries it again.
        try {
            // Copy the database from assets each time this method is called
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            throw new RuntimeException("Error upgrading database", e);
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");

    }

    /**
     * The default implementation throws on a downgrade. This empty body opens an older-versioned
     * file unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Getting all categorys
     */
    public List<Category> getCategory() {
        List<Category> categoryList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // Select All Query use
        String selectQuery = "SELECT * FROM Category ORDER BY cast(_id as REAL) ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    Category category = new Category();
                    // SELECT * is read by position, so the table's column order must stay _id,
                    // name, image.
                    category.setId(cursor.getString(0));
                    category.setName(cursor.getString(1));
                    category.setImg(cursor.getString(2));

                    // adding to list
                    categoryList.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            // Each query closes the database. The next call reopens it through
            // getWritableDatabase.
            db.close();
        }
        return categoryList;
    }

    public List<OurGames> getOurGames() {
        List<OurGames> ourGamesList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        String selectQuery = "SELECT * FROM OurGames ORDER BY cast(id as REAL) ASC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    OurGames ourGames = new OurGames();
                    ourGames.setId(cursor.getString(0));
                    ourGames.setName(cursor.getString(1));
                    ourGames.setImg(cursor.getString(2));
                    ourGames.setLink(cursor.getString(3));
                    ourGamesList.add(ourGames);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return ourGamesList;
    }


    // get all Itemes by Category ID
    public List<Item> getItemBy(String CATEGORY_ITEM_ID) {

        List<Item> ItemList = new ArrayList<>();
        // Select  Query using cast for numeric ordering
        String selectCategoryItem = "SELECT * FROM Itemes where id_cat = ? ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectCategoryItem, new String[]{CATEGORY_ITEM_ID});
        try {
            // looping through all rows and adding to list "_id", "id_cat", "cat_name" ,"item", "image_link", "game_url" ,"fav", "orient"
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setId_cat(cursor.getString(1));
                    item.setCatName(cursor.getString(2));
                    item.setName(cursor.getString(3));
                    item.setImage_link(cursor.getString(4));
                    item.setGame_url(cursor.getString(5));
                    item.setFav(cursor.getString(6));
                    item.setOrient(cursor.getString(7));
                    // adding to list
                    ItemList.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return ItemList;
    }


    // get all Itemes ordered by ID
    public List<Item> getAllItems() {

        List<Item> ItemList = new ArrayList<>();
        // Select  Query using cast for numeric ordering
        String selectCategoryItem = "SELECT * FROM Itemes ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectCategoryItem, null);
        try {
            // looping through all rows and adding to list "_id", "id_cat", "cat_name" ,"item", "image_link", "game_url" ,"fav", "orient"
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setId_cat(cursor.getString(1));
                    item.setCatName(cursor.getString(2));
                    item.setName(cursor.getString(3));
                    item.setImage_link(cursor.getString(4));
                    item.setGame_url(cursor.getString(5));
                    item.setFav(cursor.getString(6));
                    item.setOrient(cursor.getString(7));
                    // adding to list
                    ItemList.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return ItemList;
    }


    // get Itemes by Category ID
    public List<Item> getItemDetails(String CATEGORY_ID) {

        List<Item> itemDetailList = new ArrayList<>();
        // Select  Query using cast for numeric ordering
        String selectQuery = "SELECT * FROM Itemes where id_cat = ?  ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{CATEGORY_ID});
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item itemDetail = new Item();
                    itemDetail.setId(cursor.getString(0));
                    itemDetail.setId_cat(cursor.getString(1));
                    itemDetail.setCatName(cursor.getString(2));
                    itemDetail.setName(cursor.getString(3));
                    itemDetail.setImage_link(cursor.getString(4));
                    itemDetail.setGame_url(cursor.getString(5));
                    itemDetail.setFav(cursor.getString(6));
                    itemDetail.setOrient(cursor.getString(7));
                    // adding to list
                    itemDetailList.add(itemDetail);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return itemDetailList;
    }

    public List<Item> getRandomItems(int numberOfItems) {
        List<Item> randomItems = new ArrayList<>();
        // The count is an int, so only digits reach the SQL. 0 returns an empty list and a
        // negative value removes the SQLite limit.
        String selectQuery = "SELECT * FROM Itemes ORDER BY RANDOM() LIMIT " + numberOfItems;
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Item item = new Item();
                    item.setId(cursor.getString(0));
                    item.setId_cat(cursor.getString(1));
                    item.setCatName(cursor.getString(2));
                    item.setName(cursor.getString(3));
                    item.setImage_link(cursor.getString(4));
                    item.setGame_url(cursor.getString(5));
                    item.setFav(cursor.getString(6));
                    item.setOrient(cursor.getString(7));
                    // adding to list
                    randomItems.add(item);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return randomItems;
    }

    public List<Item> getItemSearch(String CategoryId, String ItemTitle) {
        List<Item> itemSearchList = new ArrayList<>();

        String selectQuery = "SELECT * FROM Itemes where id_cat = ? AND item LIKE ? ORDER BY cast(_id as REAL) ASC";
        SQLiteDatabase db = this.getWritableDatabase();
        // Prefix match: "pac" becomes "pac%". A % or _ inside the title also acts as a wildcard,
        // and SQLite LIKE ignores ASCII case.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{CategoryId, ItemTitle + "%"});

        try {
            if (cursor.moveToFirst()) {
                do {
                    Item itemSearch = new Item();
                    itemSearch.setId(cursor.getString(0));
                    itemSearch.setId_cat(cursor.getString(1));
                    itemSearch.setCatName(cursor.getString(2));
                    itemSearch.setName(cursor.getString(3));
                    itemSearch.setImage_link(cursor.getString(4));
                    itemSearch.setGame_url(cursor.getString(5));
                    itemSearch.setFav(cursor.getString(6));
                    itemSearch.setOrient(cursor.getString(7));
                    // adding to list
                    itemSearchList.add(itemSearch);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return itemSearchList;
    }

    public List<Item> getFavorite() {
        List<Item> favoriteList = new ArrayList<>();
        String FAVORITE = "1";

        SQLiteDatabase db = this.getWritableDatabase();
        // fav is compared as the text '1'. Ids are sorted in descending order, so the highest ids
        // come first.
        String selectQuery = "SELECT * FROM Itemes where fav = '" + FAVORITE + "' ORDER BY cast(_id as REAL) DESC";
        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Item favorite = new Item();
                    favorite.setId(cursor.getString(0));
                    favorite.setId_cat(cursor.getString(1));
                    favorite.setCatName(cursor.getString(2));
                    favorite.setName(cursor.getString(3));
                    favorite.setImage_link(cursor.getString(4));
                    favorite.setGame_url(cursor.getString(5));
                    favorite.setFav(cursor.getString(6));
                    favorite.setOrient(cursor.getString(7));
                    // Adding to array list
                    favoriteList.add(favorite);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        return favoriteList;
    }

    /**
     * fav is stored as text, so 1 becomes "1", which is the value getFavorite matches.
     * The database is closed afterwards, as after each read.
     */
    public void UpdateFav(int fav, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Update
        db.execSQL("UPDATE Itemes SET fav  = ? WHERE _id = ?", new Object[]{String.valueOf(fav), id});
        db.close();
    }


    /**
     * The caller owns the returned cursor and must close it. The database stays open for as long
     * as the cursor is used.
     */
    public Cursor getItemNotify() {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT * FROM Itemes ORDER BY RANDOM()";
        return db.rawQuery(selectQuery, null);
    }

}
