package com.daltezo.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on a prebuilt database shipped as an asset and copied into the app's databases folder on
 * first use.
 */
public class SqlLiteDbHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DATABASE_PATH = "";
    // name of the table in the database
    private static String DATABASE_TABLE = "abbreviations";

    //DATABASE NAME
    private static final String DATABASE_NAME = "abbreviations.sqlite";

    //DATABASE VERSION
    private static final int DATABASE_VERSION = 2;
    // Database object
    private SQLiteDatabase dbh;
    private SQLiteOpenHelper sqLiteHelper;
    // Context of the application using the database.
    Context ctx;


    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // DATABASE_PATH is static and is only set here, so every path-based method needs an
        // instance built first. It is the folder that getReadableDatabase() and
        // getWritableDatabase() open DATABASE_NAME in.
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

        this.ctx = context;
    }

    //Check database exist or not
    private boolean isDatabaseExist() {
        File dbFile = new File(DATABASE_PATH + DATABASE_NAME);
        return dbFile.exists();
    }


    /**
     * onCreate and onUpgrade do nothing, so the schema and data come entirely from the bundled
     * asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Updates the history column of the row with the given id in the hiendata table.
     */
    public boolean update_byID(int _id, String history) {

        // Uses the helper's writable database, which the other helper methods close, so dbh keeps
        // the handle opened by openDataBase.
        SQLiteDatabase sq = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("history", history);
        // _id is an int, so only digits reach the where clause. Returns true only if at least one
        // row changed.
        return sq.update("hiendata", cv, "_id=" + _id, null) > 0;
    }

    public void update(ContentValues CValues, String strTablename,
                       String strIDRowName, String strIDRowValue) {
        SQLiteDatabase sq = this.getReadableDatabase();
        try {
            sq.update(strTablename, CValues, strIDRowName + " =? ", new String[] { String.valueOf(strIDRowValue) });
            sq.close();

        } catch (SQLException e) {
            // The exception is logged and rethrown, so callers still see the failure.
            Log.e("SQLITE", "Update SuncQueue >>" + e.toString());
            throw e;
        } finally {
            sq.close();
        }
    }

    public void updateAll(ContentValues CValues, String strTablename
    ) {
        SQLiteDatabase sq = this.getReadableDatabase();
        try {
            sq.update(strTablename, CValues, null, null);
            sq.close();

        } catch (SQLException e) {
            Log.e("SQLITE", "Update SuncQueue >>" + e.toString());
            throw e;
        } finally {
            sq.close();
        }
    }

    public void CopyDataBaseFromAsset() throws IOException {

        // Copies only when the file is absent. An existing file is never replaced here, even if
        // the asset is newer.
        if (isDatabaseExist()) {

        } else {

            InputStream myInput = ctx.getAssets().open(DATABASE_NAME);

            // Path to the just created empty dbh
            String outFileName = DATABASE_PATH + DATABASE_NAME;

            File databaseFolder = new File(DATABASE_PATH);
            // check if databases folder exists, if not create one
            if (!databaseFolder.exists()) {
                // mkdir creates only the last folder, which relies on the app's data folder
                // already existing.
                databaseFolder.mkdir();
            }

            // Open the empty dbh as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);
            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. A partial last chunk is
            // written by length.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);                          //write output to database
            }
            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }

    }


    public String getTotalCorrect(String TableName) {
        SQLiteDatabase sq = this.getReadableDatabase();

        // The result is a JSON array holding one object with the key "total" and the count as a
        // string.
        String row = "SELECT count(*)as total from "+ TableName +" Where total=1;";
        Cursor cursor = sq.rawQuery(row, null);

        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject returnObj = new JSONObject();

                for (int i = 0; i < cursor.getColumnCount(); i++) {

                    try {

                        returnObj.put(cursor.getColumnName(i),
                                cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(returnObj);
            } while (cursor.moveToNext());

            sq.close();
        }
        cursor.close();
        sq.close();
        return resultSet.toString();
    }

    public boolean importDB() {

        try {

            File sd = Environment.getExternalStorageDirectory();

            if (sd.canWrite()) {
                // java.io.File collapses the doubled slashes, so this is the app's databases
                // folder on a device.
                String currentDBPath = "//data//data//" + ctx.getPackageName() + "//databases//";

                InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
                // Path to the just created empty dbh
                File currentDB = new File(currentDBPath, DATABASE_NAME);
                // The current database file is overwritten with the asset copy whether or not the
                // delete succeeds.
                if (currentDB.delete() == true) {
                    Log.e("Restore File Deleted : ", "" + currentDB);
                }
                // Open the empty dbh as the output stream
                OutputStream myOutput = new FileOutputStream(currentDB);

                // transfer bytes from the inputfile to the outputfile
                byte[] buffer = new byte[1024];
                int length;
                while ((length = myInput.read(buffer)) > 0) {
                    myOutput.write(buffer, 0, length);                          //write output to database
                }
                // Close the streams
                myOutput.flush();
                myOutput.close();
                myInput.close();
            }
            // Also returns true when external storage is not writable and nothing was copied.
            return true;
        } catch (Exception e) {

            Log.e("Exception", e.toString());
            return false;
        }

    }


    /**
     * Each row becomes a JSON object of column name to string value, whatever the column's SQL
     * type.
     */
    public String getAllValue(String TableName) {

        SQLiteDatabase sq = this.getReadableDatabase();

        String row = "SELECT * from " + TableName;
        Cursor cursor = sq.rawQuery(row, null);

        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject returnObj = new JSONObject();

                for (int i = 0; i < cursor.getColumnCount(); i++) {

                    try {

                        returnObj.put(cursor.getColumnName(i),
                                cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(returnObj);
            } while (cursor.moveToNext());

            sq.close();
        }
        cursor.close();
        sq.close();
        return resultSet.toString();
    }
    public String getAllValurFromTable(String TableName,int start,int total) {

        SQLiteDatabase sq = this.getReadableDatabase();

        // SQLite reads "limit start,total" as offset and count. For example, start 20 and total 10
        // give rows 21 to 30.
        String row = "SELECT * from " + TableName+" limit "+start+","+total;
        Cursor cursor = sq.rawQuery(row, null);

        JSONArray resultSet = new JSONArray();
        if (cursor.moveToFirst()) {
            do {
                JSONObject returnObj = new JSONObject();

                for (int i = 0; i < cursor.getColumnCount(); i++) {

                    try {

                        returnObj.put(cursor.getColumnName(i),
                                cursor.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                resultSet.put(returnObj);
            } while (cursor.moveToNext());

            sq.close();
        }
        cursor.close();
        sq.close();
        return resultSet.toString();
    }
    /**
     * Counts the rows of the given table whose total is not zero.
     */
    public Cursor getScoreData(String tableName) {
        // Uses dbh, so openDataBase must have run first. The caller closes the
        // returned cursor.
        String selectQuery = "SELECT count(*)as totalans from "+ tableName +" Where total <> 0";
        return  dbh.rawQuery(selectQuery, null);
    }

    public Cursor getAllData(String tableName) {
        String selectQuery = "SELECT * FROM " + tableName
                ;
        return  dbh.rawQuery(selectQuery, null);
    }

    public Cursor getPosition(String tableName,String _id) {
        String selectQuery = "SELECT * FROM " + tableName
                +" where _id="+_id;
        return  dbh.rawQuery(selectQuery, null);
    }

    // Open the database, so we can query it
    public void openDataBase() throws SQLException {
        String mypath = DATABASE_PATH + DATABASE_NAME;
        // Opens the copied file directly, not through the helper. getScoreData, getAllData and
        // getPosition depend on this handle.
        dbh = SQLiteDatabase.openDatabase(mypath, null,
                SQLiteDatabase.NO_LOCALIZED_COLLATORS
                        | SQLiteDatabase.CREATE_IF_NECESSARY);

    }


    @Override
    public synchronized void close() {

        // super.close only runs when dbh is non-null, so handles the helper opened are left open
        // while dbh is null.
        if (dbh != null) {
            dbh.close();

            super.close();
        }

    }

}
