/*
 * DBTable for PGroupMember: values copies the six bean fields, id included, into ContentValues
 * under their column names, which DBTable's add inserts and its edit uses to find the row by id.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.zssypt.bean.PGroupMember;

public class DBPGroupMember extends DBTable<PGroupMember> {
    public DBPGroupMember() {
        super("PGroupMember");
    }

    @Override
    ContentValues values(PGroupMember item) {
        ContentValues cv = new ContentValues();
        cv.put("id", item.getId());
        cv.put("groupCode", item.getGroupCode());
        cv.put("memberType", item.getMemberType());
        cv.put("contactCardId", item.getContactCardId());
        cv.put("userCode", item.getUserCode());
        cv.put("orderFlag", item.getOrderFlag());
        return cv;
    }
}
