/*
 * Wraps an SQLite file shipped in the app's assets. The constructor records the database folder
 * and file name in static fields, copies the asset file there if no database opens, and opens it
 * read-write into the database field. Queries on fonts, verses, bookmarks and the current category
 * use that field, while updates use the helper's getWritableDatabase on the same file. Poems carry
 * read and bookmark flags, verses point to poems, and categories carry a point flag marking the
 * current one.
 */
package melnenor.literary.atar.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PoemDatabase extends SQLiteOpenHelper {

	/**
	 * These are static, so every instance shares the folder and name from the most recently
	 * constructed one, and all path building here reads them.
	 */
	public static String databasePath;
	public static String databaseName;

    private static String fontTable = "font";
    private static String fontIdColumn = "_id";
    private static String fontTypeColumn = "font_type";
    private static String fontSizeColumn = "font_size";
    
    private static String poemTable = "poem";
    private static String poemIdColumn = "_id";
    private static String readPointColumn = "read_point";
    private static String bookmarkColumn = "bookmark";

    private static String verseTable = "verse";
    private static String versePoemIdColumn = "poem_id";
    private static String verseTextColumn = "text";

    private static String categoryTable = "cat";
    private static String categoryIdColumn = "_id";
    private static String pointColumn = "point";
    
    
    public final Context context;
    public SQLiteDatabase database;

    public PoemDatabase(Context context, String databaseName) {
        super(context, databaseName, null, 1);
        this.context = context;
        String packageName = context.getPackageName();
        // The folder where the helper's getReadableDatabase and getWritableDatabase open the file,
        // for example /data/data/<package>/databases/.
        PoemDatabase.databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        PoemDatabase.databaseName = databaseName;
        // Opening here means any needed asset copy happens before the first query, and a failed
        // copy throws Error out of the constructor.
        this.openDatabase();
    }

    /**
     * Both are empty because the schema and data come only from the copied asset file.
     */
    public void onCreate(SQLiteDatabase db) {}
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * Tests for the file by trying a read-only open, where an SQLException counts as absent.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkedDB = null;

        try {
            String path = PoemDatabase.databasePath + PoemDatabase.databaseName;
            checkedDB = SQLiteDatabase.openDatabase(path,null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLException e) {
            Log.e(this.getClass().toString(), "Error while checking db");
        }

        if (checkedDB != null) {
            checkedDB.close();
        }

        return checkedDB != null;
    }

    private void copyDatabaseFromAssets() throws IOException {
        InputStream externalDBStream = this.context.getAssets().open(PoemDatabase.databaseName);
        String outputFileName = PoemDatabase.databasePath + PoemDatabase.databaseName;

        // FileOutputStream truncates any file already at the path, such as the one
        // getReadableDatabase may have just created.
        OutputStream localDBStream = new FileOutputStream(outputFileName);

        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = externalDBStream.read(buffer)) > 0) {
            localDBStream.write(buffer, 0, bytesRead);
        }

        localDBStream.close();
        externalDBStream.close();
    }
    
    public int updateFont(int id, String fontType, int fontSize){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues updatedFont = new ContentValues();
        updatedFont.put(PoemDatabase.fontTypeColumn, fontType);
        updatedFont.put(PoemDatabase.fontSizeColumn, fontSize);
        
        // With no wildcard in the argument, LIKE matches the id text exactly. The method returns
        // the number of rows changed, or 0 when no row has that id.
        String updateSentence = fontIdColumn + " LIKE ?";
        String[] updateArgs = {Integer.toString(id)};
        int numberOfRowAffected = db.update(fontTable, updatedFont, updateSentence, updateArgs);
        return numberOfRowAffected;
    }
    
    /**
     * The font_type and font_size of font row id (1 for the lists, 2 for a poem's text), on the
     * first row of the returned cursor; the caller closes it.
     */
    public Cursor getFont(int id) {
        String[] queryColumns = {fontTypeColumn, fontSizeColumn};
        String[] queryArgs = {Integer.toString(id)};
        Cursor cursor = database.query(fontTable, queryColumns, fontIdColumn + " = ?", queryArgs, null, null, null);
        cursor.moveToFirst();
        return cursor;
    }

    public SQLiteDatabase getDatabase(){
    	return this.database;
    }
    
    /**
     * Moves the read marker by setting read_point to the text "true" on readId and, unless
     * lastReadId is -1, to "false" on lastReadId. setReadPoint(7, 3) marks 7 and clears 3,
     * setReadPoint(7, -1) only marks 7, and equal ids change nothing.
     */
    public void setReadPoint(int readId, int lastReadId) {

        SQLiteDatabase db = this.getWritableDatabase();
        if(readId !=lastReadId){
            //marking newly read poem and clearing the last read one
            ContentValues readPoint = new ContentValues();
            readPoint.put(readPointColumn, Boolean.toString(true));
            String updateString = poemIdColumn + " LIKE ?";
            String[] readArgs = {Integer.toString(readId)};
            db.update(PoemDatabase.poemTable, readPoint, updateString, readArgs);

            if(lastReadId !=-1){
            // Reuses the same ContentValues, and put replaces the earlier value under this column.
            readPoint.put(readPointColumn, Boolean.toString(false));
            String[] lastReadArgs = {Integer.toString(lastReadId)};
            db.update(PoemDatabase.poemTable, readPoint, updateString, lastReadArgs);
            }
        }
    }
    
    public void setBookmark(int bookmarkValue, String id) {
    	SQLiteDatabase db = this.getWritableDatabase();
        ContentValues bookmark = new ContentValues();
        String updateString = poemIdColumn + " LIKE ?";
        String[] idArgs = {id};
        
        // Only 0 and 1 are written, as the text "0" or "1"; any other value leaves the row as it
        // was.
        if (bookmarkValue==0){
        	bookmark.put(bookmarkColumn, Integer.toString(0));
        	db.update(PoemDatabase.poemTable, bookmark, updateString, idArgs);
        }
        else if (bookmarkValue==1){
        	bookmark.put(bookmarkColumn, Integer.toString(1));
        	db.update(PoemDatabase.poemTable, bookmark, updateString, idArgs);
        }
        
    }
    
    /**
     * Clears point on lastCategory before setting it on currentCategory, so passing the same id
     * for both leaves that id at 1. A null argument throws when it is unboxed.
     */
    public void setCategoryPoints(Integer lastCategory, Integer currentCategory) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues point = new ContentValues();
        point.put(pointColumn, 0);
        String updateString = categoryIdColumn + " LIKE ?";
        String[] lastCategoryArgs = {Integer.toString(lastCategory)};
        db.update(PoemDatabase.categoryTable, point, updateString, lastCategoryArgs);

      point.clear();
      point.put(pointColumn, 1);
        String[] currentCategoryArgs = {Integer.toString(currentCategory)};
        db.update(PoemDatabase.categoryTable, point, updateString, currentCategoryArgs);
        
    }
    
    public ArrayList getVerses(String pattern) {

        ArrayList verses = new ArrayList();
        String[] queryColumns = {verseTextColumn,versePoemIdColumn};
        // Matches the text against a LIKE pattern such as "%word%". The result alternates text and
        // poem_id, so its size is twice the number of rows.
        String querySentence = verseTextColumn + " LIKE ?";
        String[] queryArgs = {pattern};
        // Rows come back ordered by poem_id.
        Cursor cursor = database.query(PoemDatabase.verseTable, queryColumns, querySentence, queryArgs, null, null ,PoemDatabase.versePoemIdColumn);
        
        cursor.moveToFirst();   
        if (!cursor.isAfterLast()) {
            do {
                verses.add(cursor.getString(0));
                verses.add(cursor.getString(1));
             } while (cursor.moveToNext());
        }
        cursor.close();
        return  verses;
    }
    
    /**
     * Reads the bookmark of the last matching row. If no row matches, Integer.valueOf(null) throws
     * NumberFormatException, and a value other than 0 or 1 leaves bookmarked null, which throws
     * when unboxed for the return.
     */
    public boolean getBookmark(String id) {

        String[] queryColumns = {poemIdColumn,bookmarkColumn};
        String querySentence = poemIdColumn + " LIKE ?";
        String[] queryArgs = {id};
        Cursor cursor = database.query(PoemDatabase.poemTable, queryColumns, querySentence, queryArgs, null, null ,PoemDatabase.poemIdColumn);
        cursor.moveToFirst();
        String bookmark = null;


        if (!cursor.isAfterLast()) {
            do {
                bookmark = cursor.getString(1);
             } while (cursor.moveToNext());
        }
        cursor.close();
            
        Boolean bookmarked = null;

        if (Integer.valueOf(bookmark) == 0){  
            bookmarked = false;
        }
        else if (Integer.valueOf(bookmark) == 1){
            bookmarked = true;
        }
        return  bookmarked;
    }
    
    /**
     * getReadableDatabase runs first so the helper creates the databases folder, and the copy then
     * writes the asset bytes over the file there. An IOException during the copy is rethrown as an
     * Error.
     */
    public void prepareDatabase() {
        boolean dbExists = this.databaseExists();
        if(!dbExists) {
            // copy the bundled database from assets
            this.getReadableDatabase();
            try {
                this.copyDatabaseFromAssets();
            } catch (IOException e) {
                Log.e(this.getClass().toString(),"Copying error");
                throw new Error("Error copying database!");
            }
        } else {
            Log.i(this.getClass().toString(), "Database already exists");
        }
    }

    /**
     * Opens at most once, and later calls return the same connection; prepareDatabase runs first
     * so the file exists before the open.
     */
    public SQLiteDatabase openDatabase() {
        String myPath = PoemDatabase.databasePath + PoemDatabase.databaseName;
        if (this.database == null) {
            this.prepareDatabase();
            this.database = SQLiteDatabase.openDatabase(myPath,null,SQLiteDatabase.OPEN_READWRITE);
        }
        return this.database;
    }

    /**
     * Two connections can be open on the file, the field's and the helper's, so both are closed.
     */
    @Override
    public synchronized void close() {
        if(this.database != null)
            this.database.close();
        super.close();
    }

    /**
     * Finds categories whose point is 1, ordered by id, and keeps the last one, so it returns the
     * highest matching id or -1 when none match.
     */
    public int getCurrentPoint() {
    	String[] queryColumns = {categoryIdColumn};
        String querySentence = "POINT = ?";
        String[] queryArgs = {"1"};
        Cursor cursor = database.query(PoemDatabase.categoryTable, queryColumns, querySentence, queryArgs, null, null ,PoemDatabase.categoryIdColumn);
        cursor.moveToFirst();
        int currentPoint = -1;


        if (!cursor.isAfterLast()) {
            do {
                currentPoint = cursor.getInt(0);
             } while (cursor.moveToNext());
        }
        cursor.close();
            
        return  currentPoint;
    }
}
