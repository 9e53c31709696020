package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.bean.OaOftenContact;

import java.util.List;

public class DBOaOftenContact {
    private static final String TABLE = "OaOftenContact";

    public void save(List<OaOftenContact> list, DBManager dbm) {
        for (OaOftenContact item : list) {
            ContentValues cv = new ContentValues();
            cv.put("id", item.getId());
            cv.put("userCode", item.getUserCode());
            cv.put("contactId", item.getContactId());
            dbm.getDatabase().insertOrThrow(TABLE, null, cv);
        }
    }

    public void delete(List<String> ids, DBManager dbm) {
        for (String id : ids) {
            dbm.getDatabase().delete(TABLE, "id = ?", new String[]{id});
        }
    }

    public void deleteAll(DBManager dbm) {
        dbm.getDatabase().delete(TABLE, null, null);
    }
}
