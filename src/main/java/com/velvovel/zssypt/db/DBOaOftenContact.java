/*
 * DBTable for the OaOftenContact table; values maps the bean's three fields to columns, and save,
 * delete and deleteAll give the inherited add, del and delete other names.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.bean.OaOftenContact;

import java.util.List;

public class DBOaOftenContact extends DBTable<OaOftenContact> {
    public DBOaOftenContact() {
        super("OaOftenContact");
    }

    @Override
    ContentValues values(OaOftenContact item) {
        ContentValues cv = new ContentValues();
        cv.put("id", item.getId());
        cv.put("userCode", item.getUserCode());
        cv.put("contactId", item.getContactId());
        return cv;
    }

    public void save(List<OaOftenContact> list, DBManager dbm) {
        add(list, dbm);
    }

    public void delete(List<String> ids, DBManager dbm) {
        del(ids, dbm);
    }

    public void deleteAll(DBManager dbm) {
        // Resolves to the inherited delete(DBManager), which empties the table, not to the list
        // overload above.
        delete(dbm);
    }
}
