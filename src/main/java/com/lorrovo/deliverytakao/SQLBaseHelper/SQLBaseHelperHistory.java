/*
 * Keeps an order history in one SQLite table whose rows hold item names, a price and counts as
 * text, and returns each column as a list in query order. insertData turns the name and count
 * lists into their bracketed text form before storing them. deleteData and upgradeCount find rows
 * by exact match on that stored names text. getAllPriceSum multiplies price by count on each row
 * and adds the products, checkTable counts rows, and getAllId returns the row ids as strings.
 */
package com.lorrovo.deliverytakao.SQLBaseHelper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLBaseHelperHistory extends SQLiteOpenHelper {

    private static final int DB_VER = 1;
    private static final String DB_NAME = "historyOrderDB";
    private static final String DB_TABLE = "historyMyOrder";


    private static final String KEY_ID = "_id";
    private static final String COLUMN_NAME = "names";
    private static final String COLUMN_COUNT = "count";
    private static final String COLUMN_PRICE = "price";


    public SQLBaseHelperHistory(Context context){
        super(context,DB_NAME, null, DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The columns are created in the order names, price, count, following the format arguments
        // rather than the order of the field declarations.
        String query = String.format("CREATE TABLE %s(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "%s TEXT,%s TEXT," +
                "%s TEXT" +
                ");",DB_TABLE,COLUMN_NAME,COLUMN_PRICE,COLUMN_COUNT);
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion){
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", DB_TABLE));
            onCreate(db);
        }
    }

    public void insertData(ArrayList<String> name, String price, ArrayList<String> count){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        // String.valueOf on a list stores its toString text, e.g. ["Roll", "Soup"] becomes "[Roll,
        // Soup]"; a null list is stored as the text "null".
        cv.put(COLUMN_NAME, String.valueOf(name));
        cv.put(COLUMN_PRICE, price);
        cv.put(COLUMN_COUNT, String.valueOf(count));

        // No _id is given, so nothing conflicts and each call appends a row.
        db.insertWithOnConflict(DB_TABLE, null,cv,SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteData(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        // Matches the whole names text, so a row written by insertData is found only with the same
        // bracketed form, e.g. "[Roll, Soup]".
        db.delete(DB_TABLE,COLUMN_NAME + "= ?", new String[]{name});
        db.close();
    }

    public void upgradeCount(String name, String count){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_COUNT,count);
        // Every row whose names text equals name gets the new count; if no row matches, nothing
        // changes.
        db.update(DB_TABLE,cv,COLUMN_NAME + "=?",new String[]{name});
    }

    @SuppressLint("Range")
    public ArrayList<String> getAllNames(){
        ArrayList<String> res = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_NAME},null,null,
                null,null,null);
        // Each getAll method runs its own unordered query, so lists from different calls line up
        // by index only while SQLite returns the rows in the same order.
        while (cursor.moveToNext()){

            int idIndex = cursor.getColumnIndex(COLUMN_NAME);
            res.add(cursor.getString(idIndex));
        }
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public ArrayList<String> getAllCount(){
        ArrayList<String> res = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_COUNT},null,null,
                null,null,null);
        while (cursor.moveToNext()){

            int idIndex = cursor.getColumnIndex(COLUMN_COUNT);
            res.add(cursor.getString(idIndex));
        }
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public ArrayList<String> getAllPrice(){
        ArrayList<String> res = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_PRICE},null,null,
                null,null,null);
        while (cursor.moveToNext()){

            int idIndex = cursor.getColumnIndex(COLUMN_PRICE);
            // String.valueOf turns a NULL price into the text "null" instead of adding a null
            // element.
            res.add(String.valueOf(cursor.getString(idIndex)));
        }
        cursor.close();
        db.close();
        return res;
    }

    @SuppressLint("Range")
    public String getAllPriceSum(){
        int sumPrice = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{COLUMN_PRICE,COLUMN_COUNT},null,null,
                null,null,null);
        while (cursor.moveToNext()){

            int idIndexPrice = cursor.getColumnIndex(COLUMN_PRICE);
            int idIndexCount = cursor.getColumnIndex(COLUMN_COUNT);
            // getInt applies SQLite's text-to-integer conversion: price "250" with count "2" adds
            // 500, and a second row with "100" and "3" brings the sum to 800. NULL, or text that
            // does not begin with a number, reads as 0.
            sumPrice = sumPrice + ((cursor.getInt(idIndexPrice)) * (cursor.getInt(idIndexCount)));
        }

        String res = String.valueOf(sumPrice);
        cursor.close();
        db.close();
        return res;
    }

    public int checkTable(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery( "SELECT COUNT(*) FROM " + DB_TABLE, null );
        // COUNT(*) returns a single row, so moveToFirst succeeds and an empty table yields 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @SuppressLint("Range")
    public ArrayList<String> getAllId(){

        ArrayList<String> res = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE,new String[]{KEY_ID},null,null,
                null,null,null);
        while (cursor.moveToNext()){

            int idIndex = cursor.getColumnIndex(KEY_ID);
            // The integer _id is turned into text, e.g. 7 becomes "7".
            res.add(String.valueOf(cursor.getInt(idIndex)));
        }
        cursor.close();
        db.close();
        return res;
    }
}
