/*
 * Base for the id-keyed table writers: a subclass names its table and turns an item into
 * ContentValues, and each method issues one SQL statement per list item on the DBManager's open
 * database, with no transaction of its own.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.base.util.DBManager;

import java.util.List;

/** A table keyed by id. */
abstract class DBTable<T> {
    private final String table;

    DBTable(String table) {
        this.table = table;
    }

    abstract ContentValues values(T item);

    public void add(List<T> list, DBManager dbm) {
        for (T item : list) {
            // A duplicate id throws here, after earlier items of the list are already written.
            dbm.getDatabase().insertOrThrow(table, null, values(item));
        }
    }

    public void edit(List<T> list, DBManager dbm) {
        for (T item : list) {
            ContentValues cv = values(item);
            dbm.getDatabase().update(table, cv, "id = ?", new String[]{cv.getAsString("id")});
        }
    }

    public void del(List<String> ids, DBManager dbm) {
        for (String id : ids) {
            // An id that matches no row deletes nothing and raises no error.
            dbm.getDatabase().delete(table, "id = ?", new String[]{id});
        }
    }

    public void delete(DBManager dbm) {
        dbm.getDatabase().delete(table, null, null);
    }
}
