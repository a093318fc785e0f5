/*
 * Creates and upgrades the SQLite file "db", whose single constants table stores settings as
 * title/value rows with REAL values. onCreate fills it with one default row per title. onUpgrade
 * drops the table and rebuilds it, so every stored setting returns to its default.
 */
package com.telvalor.skuska.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper
{

    public DatabaseHelper(Context context)
    {
        // Version 1; raising this number makes SQLiteOpenHelper call onUpgrade on databases
        // created earlier.
        super(context, "db", null, 1);
    }

    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL("CREATE TABLE constants (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, value REAL);");
        // one row per setting, inserted with its default value
        ContentValues datas = new ContentValues();
        // The same ContentValues is reused, and each put replaces the previous title and value, so
        // every insert writes only the current pair, e.g. count with 16.
        datas.put("title", "sound");
        datas.put("value", 1);
        // "title" is the null-column hack, the column set to NULL if the values were ever empty.
        database.insert("constants", "title", datas);
        datas.put("title", "single");
        datas.put("value", 0);
        database.insert("constants", "title", datas);
        datas.put("title", "count");
        datas.put("value", 16);
        database.insert("constants", "title", datas);
        datas.put("title", "random");
        datas.put("value", 1);
        database.insert("constants", "title", datas);
        datas.put("title", "invisible");
        datas.put("value", 0);
        database.insert("constants", "title", datas);
        datas.put("title", "6");
        datas.put("value", 0);
        database.insert("constants", "title", datas);
        datas.put("title", "back_allowance");
        datas.put("value", 1);
        database.insert("constants", "title", datas);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS constants");
        onCreate(database);
    }
}
