/*
 * Owns the SQLite file "db3" with one table, free, of meno/hodnota rows, seeded with "like" and
 * "4.0" both at 0. An upgrade drops and recreates the table, resetting both values to 0.
 */
package com.telvalor.skuska.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Freemium extends SQLiteOpenHelper
{
    public Freemium(Context context)
    {
        super(context, "db3", null, 1);
    }

    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL("CREATE TABLE free (_id INTEGER PRIMARY KEY AUTOINCREMENT, meno TEXT, hodnota INTEGER);");

        ContentValues datachange = new ContentValues();
        datachange.put("meno", "like");
        // The value is passed as the string "0"; the column's INTEGER affinity stores it as the
        // integer 0.
        datachange.put("hodnota", "0");
        database.insert( "free", "meno", datachange);

        datachange.put("meno", "4.0");
        datachange.put("hodnota", "0");
        database.insert( "free", "meno", datachange);
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS free");
        onCreate(database);
    }
}
