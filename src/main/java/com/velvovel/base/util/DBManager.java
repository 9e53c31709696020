/*
 * Keeps one SQLiteOpenHelper for the app's database file, made by setContext and handed out by
 * getInstance. On the first open of a new file, onCreate runs each statement in SCHEMA in order,
 * building the five tables the DB* classes write to. Callers open with openDatabase, work through
 * getDatabase, then call closeDB; getDatabase returns null until openDatabase has run once.
 */
package com.velvovel.base.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one SQLite database: the address book, the often-used contacts and the sync stamps.
 */
public class DBManager extends SQLiteOpenHelper {
    /**
     * Column names here must match the keys the DB* classes put into ContentValues; PSyncStamp
     * alone is keyed by syncName instead of id.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE PContactCard (id INTEGER PRIMARY KEY, userCode TEXT, realName TEXT, dept TEXT, post TEXT,"
                    + " mobile TEXT, vMobile TEXT, officeTel TEXT, vOfficeTel TEXT, familyTel TEXT, email TEXT, qq TEXT,"
                    + " fgzw TEXT, memo TEXT, searchLetter TEXT, orderFlag INTEGER)",
            "CREATE TABLE PGroup (id INTEGER PRIMARY KEY, parentId INTEGER, innerCode TEXT, groupCode TEXT,"
                    + " groupName TEXT, groupType TEXT, branchCode TEXT, branchLeader1 TEXT, branchLeader2 TEXT,"
                    + " orderFlag INTEGER, treeLevel INTEGER, isLeaf INTEGER)",
            "CREATE TABLE PGroupMember (id INTEGER PRIMARY KEY, groupCode TEXT, memberType TEXT,"
                    + " contactCardId INTEGER, userCode TEXT, orderFlag INTEGER)",
            "CREATE TABLE OaOftenContact (id INTEGER PRIMARY KEY, userCode TEXT, contactId INTEGER)",
            "CREATE TABLE PSyncStamp (syncName TEXT PRIMARY KEY, lastSyncTime TEXT)"
    };
    /**
     * Null until setContext runs, so getInstance returns null before the Application has started.
     */
    private static DBManager instance;
    private SQLiteDatabase database;

    private DBManager(Context ctx) {
        super(ctx, "zssypt.db", null, 1);
    }

    /** Called by the Application, which alone has the Context. */
    public static void setContext(Context ctx) {
        instance = new DBManager(ctx);
    }

    public static DBManager getInstance() {
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    /**
     * With the version fixed at 1 above, this runs only once that number is raised, and it then
     * leaves every table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDatabase() {
        database = getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void closeDB() {
        close();
    }
}
