/*
 * Keeps the items of an order in one SQLite table, one row per insert, holding a name, a price and
 * count stored as text, a category and an integer position. Callers add rows with insertData,
 * change a row's count or delete rows by name, or clear the table. Readers return single columns
 * as lists, price times count per row or as a total, a total with two percent taken off, and, for
 * fifteen fixed categories, the positions and counts of matching rows. Each method opens the
 * database through the helper on its own, and the list and total readers close the cursor and the
 * database before returning.
 */
package com.lorrovo.deliverytakao.SQLBaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper, so the platform creates the database file on first access and calls
 * onCreate or onUpgrade according to the stored version number.
 */
public class SQLBaseHelper extends SQLiteOpenHelper {  // класс для базы данных

    /**
     * Name of the database file the helper opens; a different name makes the app start with a new,
     * empty database.
     */
    private static final String DB_NAME = "orderDB";
    /**
     * Table name used by every query; onCreate writes the same name literally, so the two must
     * stay equal.
     */
    private static final String DB_TABLE = "myOrder";
    /**
     * Schema version passed to the helper; raising it makes the platform call onUpgrade on devices
     * holding the older version.
     */
    private static final int DB_VER = 1;
    /**
     * Column names shared by all queries; they must match the CREATE TABLE text in onCreate, where
     * price and count are TEXT and position is INTEGER.
     */
    private static final String KEY_ID = "_id", COLUMN_CATEGORY = "category",  COLUMN_NAME = "names" , COLUMN_PRICE = "price" , COLUMN_POS = "position", COLUMN_COUNT="count";

    /**
     * No cursor factory is passed, so the default cursor is used; the database file is not opened
     * until a method asks for it.
     */
    public SQLBaseHelper(Context context) {
        super(context,DB_NAME,null,DB_VER);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the only key and no other column is unique, so several rows may share one name or
        // category. String.format gets no arguments and the text holds no percent sign, so the
        // text passes through unchanged.
        String cmd = String.format("CREATE TABLE myOrder(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "names TEXT,price TEXT,position INTEGER,category TEXT,count TEXT);");
        db.execSQL(cmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { //обновление данных
        // Runs only when the stored version is lower than DB_VER; dropping the table before
        // onCreate recreates it means every stored row is lost.
        if (newVersion > oldVersion) {
            String cmd = String.format("DROP TABLE IF EXISTS %s", DB_TABLE);
            db.execSQL(cmd);
            onCreate(db);       //обновляем данные
        }
    }

    /**
     * Adds one row per call. The values carry no _id, so SQLite assigns the key and the
     * replace-on-conflict mode finds nothing to replace; inserting the same name twice yields two
     * rows, which later name-based updates and deletes both touch.
     */
    public void insertData(String names, String price, String count,String category,int position) { //put data
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, names);
        cv.put(COLUMN_PRICE, price);
        cv.put(COLUMN_COUNT, count); //add some data
        cv.put(COLUMN_CATEGORY, category);
        // Position is the only value stored as an integer; the getPosition methods read it back
        // with getInt.
        cv.put(COLUMN_POS, position);
        // The connection is left open here, so the helper hands the same open database to the next
        // call.
        db.insertWithOnConflict(DB_TABLE, null, cv, SQLiteDatabase.CONFLICT_REPLACE); //insert into this data
    }

    /**
     * Removes every row whose names value equals name exactly, not just the first; with no match
     * nothing changes. After close, the next helper call reopens the database.
     */
    public void deleteData(String name){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_TABLE,"names= ?",new String[]{name});
        db.close();
    }

    /**
     * Overwrites the count of every row with this name; the new value is stored as given, as text,
     * and is not added to the old count.
     */
    public void upgradeCount(String name, String count){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_COUNT, count);
        db.update(DB_TABLE,cv,COLUMN_NAME+"=?", new String[]{name});
    }

    /**
     * Returns one entry per row, in the order the query yields them, or an empty list when the
     * table is empty.
     */
    public ArrayList<String> getAllNames(){
        ArrayList<String> list= new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_NAME}, null, null, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_NAME);
            list.add(cursor.getString(x));
        }
        cursor.close();
        // The database is closed only after the cursor is, since the cursor reads through that
        // connection.
        db.close();
        return list;
    }

    /**
     * Counts come back as the stored text, so callers that need numbers must parse them.
     */
    public ArrayList<String> getAllCount(){
        ArrayList<String> list= new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, null, null, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Builds a line total per row. getInt on these TEXT columns lets SQLite convert the text to an
     * integer, so price "350" and count "2" give "700".
     */
    public ArrayList<String> getAllPrice(){
        ArrayList<String> list= new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_PRICE,COLUMN_COUNT}, null, null, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_PRICE);
            int y = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(String.valueOf(cursor.getInt(x)*cursor.getInt(y)));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Adds price times count over all rows into an int and returns it as text; an empty table
     * gives "0". For rows 350 by 2 and 120 by 3 the result is 700 + 360 = "1060".
     */
    public String getAllPriceSum(){
        int sum = 0;
        String priceSum;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_PRICE,COLUMN_COUNT}, null, null, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_PRICE);
            int y = cursor.getColumnIndex(COLUMN_COUNT);

            sum += cursor.getInt(x)*cursor.getInt(y);
        }

        priceSum = String.valueOf(sum);

        cursor.close();
        db.close();


        return priceSum;
    }

    /**
     * Computes the same total as getAllPriceSum, then takes two percent off before turning it into
     * text.
     */
    public String getAllPriceSumWithSale(){
        int sum = 0;
        String priceSumWithSale;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_PRICE,COLUMN_COUNT}, null, null, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_PRICE);
            int y = cursor.getColumnIndex(COLUMN_COUNT);

            sum += cursor.getInt(x)*cursor.getInt(y);
        }

        // sum*2/100 is integer division, so the deduction is rounded down: 1250 becomes 1250 - 25
        // = 1225, while a sum below 50 loses nothing, e.g. 49 stays 49.
        priceSumWithSale = String.valueOf(sum - (sum*2/100));

        cursor.close();
        db.close();


        return priceSumWithSale;
    }

    /**
     * Returns the number of rows in the table, 0 when it is empty.
     */
    public int checkTable(){
        int count;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM "+DB_TABLE,null);
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
        // count.
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * A null where clause deletes every row; the table and its schema stay, ready for new inserts.
     */
    public void removeAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DB_TABLE,null,null);
    }

    /**
     * Collects the position of each row whose category is exactly "Pizza"; the comparison is
     * case-sensitive, and no match gives an empty list.
     */
    public ArrayList<Integer> getPositionPizza(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Pizza";
        SQLiteDatabase db = this.getReadableDatabase();
        // The category is bound through the ? placeholder rather than written into the SQL text.
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same filter as getPositionPizza, but returns the count text of each matching row.
     */
    public ArrayList<String> getCountPizza(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Pizza";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same pattern as the Pizza pair with the category fixed to "Pasta"; rows inserted under
     * another spelling or case are not found.
     */
    public ArrayList<Integer> getPositionPasta(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Pasta";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns count strings for "Pasta" rows; each row adds one entry, even when several rows
     * share a name.
     */
    public ArrayList<String> getCountPasta(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Pasta";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads only the position column for rows in category "Sushi"; getInt returns the stored
     * integer directly.
     */
    public ArrayList<Integer> getPositionSushi(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Sushi";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Sushi" rows; cursor and database are both closed before the list is
     * returned.
     */
    public ArrayList<String> getCountSushi(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Sushi";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Wok" rows. If an earlier call closed the database, getReadableDatabase opens
     * it again.
     */
    public ArrayList<Integer> getPositionWok(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Wok";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Wok" rows, or an empty list when none are stored.
     */
    public ArrayList<String> getCountWok(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Wok";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Tempura" rows; the literal must match the category string passed to
     * insertData.
     */
    public ArrayList<Integer> getPositionTempura(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Tempura";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Tempura" rows, one entry per matching row.
     */
    public ArrayList<String> getCountTempura(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Tempura";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Soup" rows; the list holds Integer values boxed from getInt.
     */
    public ArrayList<Integer> getPositionSoup(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Soup";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Soup" rows, read without conversion.
     */
    public ArrayList<String> getCountSoup(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Soup";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Salad" rows; a table with no such rows gives an empty list, not null.
     */
    public ArrayList<Integer> getPositionSalad(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Salad";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Salad" rows.
     */
    public ArrayList<String> getCountSalad(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Salad";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Garnish" rows, following the same query shape as the other categories.
     */
    public ArrayList<Integer> getPositionGarnish(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Garnish";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Garnish" rows.
     */
    public ArrayList<String> getCountGarnish(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Garnish";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Drink" rows; only the position column is requested, so the cursor holds that
     * single column.
     */
    public ArrayList<Integer> getPositionDrink(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Drink";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Drink" rows.
     */
    public ArrayList<String> getCountDrink(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Drink";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for rows whose category is the literal "Desert", spelled as here; insertData must
     * receive this same spelling for rows to match.
     */
    public ArrayList<Integer> getPositionDesert(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Desert";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Desert" rows, with the same spelling as getPositionDesert.
     */
    public ArrayList<String> getCountDesert(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Desert";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "ComboSet" rows; the category is one word with no space, compared exactly.
     */
    public ArrayList<Integer> getPositionComboSet(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "ComboSet";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "ComboSet" rows.
     */
    public ArrayList<String> getCountComboSet(){
        ArrayList<String> list= new ArrayList<>();
        String category = "ComboSet";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Burger" rows.
     */
    public ArrayList<Integer> getPositionBurger(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Burger";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Burger" rows.
     */
    public ArrayList<String> getCountBurger(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Burger";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "BakedRoll" rows; like "ComboSet", the category is a single word.
     */
    public ArrayList<Integer> getPositionBakedRoll(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "BakedRoll";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "BakedRoll" rows.
     */
    public ArrayList<String> getCountBakedRoll(){
        ArrayList<String> list= new ArrayList<>();
        String category = "BakedRoll";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for rows in category "Sets", a separate category from "ComboSet"; rows of one are
     * never returned for the other.
     */
    public ArrayList<Integer> getPositionSets(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Sets";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Sets" rows.
     */
    public ArrayList<String> getCountSets(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Sets";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Positions for "Sauce" rows, the last of the fifteen category readers; a new category needs
     * its own pair of methods in this same shape.
     */
    public ArrayList<Integer> getPositionSauce(){
        ArrayList<Integer> list= new ArrayList<>();
        String category = "Sauce";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_POS}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_POS);
            list.add(cursor.getInt(x));
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * Count text for "Sauce" rows; like every reader here, it closes the database, so the next
     * call reopens it.
     */
    public ArrayList<String> getCountSauce(){
        ArrayList<String> list= new ArrayList<>();
        String category = "Sauce";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(DB_TABLE, new String[]{COLUMN_COUNT}, "category= ?", new String[]{category}, null, null, null);
        while (cursor.moveToNext()){
            int x = cursor.getColumnIndex(COLUMN_COUNT);
            list.add(cursor.getString(x));
        }
        cursor.close();
        db.close();
        return list;
    }


}
