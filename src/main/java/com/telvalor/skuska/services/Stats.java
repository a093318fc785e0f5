/*
 * Sets up the SQLite file "db2" with three tables: names, scores with id1/id2 and v1/v2 columns,
 * and last with an id1/id2 pair per row. A fresh database gets three names and four last rows and
 * no scores. onUpgrade drops all three tables before calling onCreate, so stored names and scores
 * are lost.
 */
package com.telvalor.skuska.services;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Stats extends SQLiteOpenHelper
{
    public Stats(Context context)
    {
        super(context, "db2", null, 1);
    }

    public void onCreate(SQLiteDatabase database)
    {
        database.execSQL("CREATE TABLE names (_id INTEGER PRIMARY KEY AUTOINCREMENT, meno TEXT);");
        database.execSQL("CREATE TABLE scores (_id INTEGER PRIMARY KEY AUTOINCREMENT, id1 INTEGER, id2 INTEGER, v1 INTEGER, v2 INTEGER);");
        database.execSQL("CREATE TABLE last (_id INTEGER PRIMARY KEY AUTOINCREMENT, id1 INTEGER, id2 INTEGER);");
        //--vytvoria sa 3 mená
        ContentValues datachange = new ContentValues();
        // On a new table AUTOINCREMENT numbers these rows 1, 2 and 3 in insert order, so Computer
        // gets _id 1, Player1 gets 2 and Player2 gets 3.
        datachange.put("meno", "Computer");
        database.insert( "names", "meno", datachange);
        datachange.put("meno", "Player1");
        database.insert( "names", "meno", datachange);
        datachange.put("meno", "Player2");
        database.insert( "names", "meno", datachange);


        ContentValues newStart = new ContentValues();
        // One ContentValues is reused, and each put overwrites id1 and id2. The four rows
        // therefore hold (2,3), (1,2), (0,0) and (21,0), in that order.
        newStart.put("id1", "2");
        newStart.put("id2", "3");
        database.insert( "last", "id1", newStart);

        newStart.put("id1", "1");
        newStart.put("id2", "2");
        database.insert( "last", "id1", newStart);

        newStart.put("id1", "0");
        newStart.put("id2", "0");
        database.insert( "last", "id1", newStart);

        newStart.put("id1", "21");
        newStart.put("id2", "0");
        database.insert( "last", "id1", newStart);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
    {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
        database.execSQL("DROP TABLE IF EXISTS names");
        database.execSQL("DROP TABLE IF EXISTS scores");
        database.execSQL("DROP TABLE IF EXISTS last");
        onCreate(database);
    }
}
