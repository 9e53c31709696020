/*
 * Reads and writes PSyncStamp rows keyed by syncName through the DBManager's open database, so
 * openDatabase must have run before any method here.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.bean.PSyncStamp;

public class DBPSyncStamp {
    private static final String TABLE = "PSyncStamp";

    public String getLastSyncTimeByAppName(String syncName, DBManager dbm) {
        try (Cursor c = dbm.getDatabase().query(TABLE, new String[]{"lastSyncTime"}, "syncName = ?",
                new String[]{syncName}, null, null, null)) {
            // Null when no stamp exists for that name.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void insert(PSyncStamp item, DBManager dbm) {
        ContentValues cv = new ContentValues();
        cv.put("syncName", item.getSyncName());
        cv.put("lastSyncTime", item.getLastSyncTime());
        // Throws if a row with this syncName already exists, since it is the primary key; update
        // is the path for a name already stored.
        dbm.getDatabase().insertOrThrow(TABLE, null, cv);
    }

    public void update(PSyncStamp item, DBManager dbm) {
        ContentValues cv = new ContentValues();
        cv.put("lastSyncTime", item.getLastSyncTime());
        // Changes only lastSyncTime, and inserts nothing when no row matches.
        dbm.getDatabase().update(TABLE, cv, "syncName = ?", new String[]{item.getSyncName()});
    }

    public void delete(String syncName, DBManager dbm) {
        dbm.getDatabase().delete(TABLE, "syncName = ?", new String[]{syncName});
    }

    public void delete(DBManager dbm) {
        dbm.getDatabase().delete(TABLE, null, null);
    }
}
