/*
 * Keeps account details (name, surname, type, address, number) as text rows in one SQLite table
 * and reads them back one column at a time. insertData adds a row. Each single-column getter
 * queries every row, steps to the first row returned, takes its value, then closes the cursor and
 * the database. checkTable reports how many rows exist, which tells a caller whether a getter has
 * a row to read, and removeAll empties the table.
 */
package com.lorrovo.deliverytakao.SQLBaseHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLBaseHelperAccount extends SQLiteOpenHelper {

    String LOG_TAG = "SqlLog";
    private static final int DB_VER = 1;
    private static final String DB_NAME = "orderDateDB";
    private static final String DB_TABLE = "myOrderDate";

    private static final String KEY_ID = "_id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_SURNAME = "surname";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_ADRESS = "adress";
    private static final String COLUMN_NUMBER = "number";

    public SQLBaseHelperAccount(Context context){
        // DB_NAME and DB_VER go to SQLiteOpenHelper: onCreate runs when the database file does not
        // exist yet, and onUpgrade runs when the stored version is lower than DB_VER.
        super(context,DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the schema: an auto-increment _id, then five TEXT columns in the order name,
        // surname, type, adress, number.
        String query = String.format("CREATE TABLE %s(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "%s TEXT,%s TEXT,%s TEXT,%s TEXT" +
                ",%s TEXT" +
                ");",DB_TABLE,COLUMN_NAME,COLUMN_SURNAME,COLUMN_TYPE,COLUMN_ADRESS,COLUMN_NUMBER);
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version increase drops the table with every stored account row, then recreates it
        // empty through onCreate.
        if(newVersion > oldVersion){
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", DB_TABLE));
            onCreate(db);
        }
    }

    public void insertData(String name,String surname,String type,String adress,String number){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put(COLUMN_NAME, name);
        cv.put(COLUMN_SURNAME, surname);
        cv.put(COLUMN_TYPE, type);
        cv.put(COLUMN_ADRESS, adress);
        cv.put(COLUMN_NUMBER, number);

        // No _id is supplied, so no primary-key conflict arises and each call appends a new row
        // rather than replacing the existing one.
        db.insertWithOnConflict(DB_TABLE, null,cv,SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Silences the lint warning that getColumnIndex may return -1; the requested column is in the
     * projection, so it is found.
     */
    @SuppressLint("Range")
    public String getNames(){
        String res;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_NAME},null,null,
                null,null,null);
        // With several rows the value comes from whichever row the unordered query returns first.
        // On an empty table moveToNext returns false and getString throws, so a caller should
        // check that checkTable is above 0 first.
        cursor.moveToNext();
        int idIndex = cursor.getColumnIndex(COLUMN_NAME);
        res = cursor.getString(idIndex);
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public String getSurnames(){
        String res;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_SURNAME},null,null,
                null,null,null);
        cursor.moveToNext();
        int idIndex = cursor.getColumnIndex(COLUMN_SURNAME);
        res = cursor.getString(idIndex);
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public String getAdress(){
        String res;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_ADRESS},null,null,
                null,null,null);
        cursor.moveToNext();
        int idIndex = cursor.getColumnIndex(COLUMN_ADRESS);
        res = cursor.getString(idIndex);
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public String getNumber(){
        String res;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_NUMBER},null,null,
                null,null,null);
        cursor.moveToNext();
        int idIndex = cursor.getColumnIndex(COLUMN_NUMBER);
        res = cursor.getString(idIndex);
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public String getType(){
        String res;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_TYPE},null,null,
                null,null,null);
        cursor.moveToNext();
        int idIndex = cursor.getColumnIndex(COLUMN_TYPE);
        res = cursor.getString(idIndex);
        cursor.close();
        db.close();
        return res;
    }

    public int checkTable(){
        SQLiteDatabase db = this.getReadableDatabase();
        // COUNT(*) yields exactly one row, so moveToFirst succeeds even on an empty table and the
        // count is then 0.
        Cursor cursor = db.rawQuery( "SELECT COUNT(*) FROM " + DB_TABLE, null );
        cursor.moveToFirst();
        int count= cursor.getInt(0);
        Log.d(LOG_TAG,"my count = " + count);
        cursor.close();
        return count;
    }

    public  void removeAll(){
        SQLiteDatabase db = this.getReadableDatabase();
        // A null where clause deletes every row; because _id is AUTOINCREMENT, rows added later
        // get new ids rather than reusing old ones.
        db.delete(DB_TABLE,null,null);
    }
}
