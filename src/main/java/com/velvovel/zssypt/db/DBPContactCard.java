/*
 * DBTable for PContactCard; values turns a card into ContentValues keyed by the schema's column
 * names, which DBTable's add and edit then write.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.zssypt.bean.PContactCard;

public class DBPContactCard extends DBTable<PContactCard> {
    public DBPContactCard() {
        super("PContactCard");
    }

    @Override
    ContentValues values(PContactCard item) {
        ContentValues cv = new ContentValues();
        // Putting id lets add keep the server's id as the primary key and lets edit read it back
        // as its where argument.
        cv.put("id", item.getId());
        cv.put("userCode", item.getUserCode());
        cv.put("realName", item.getRealName());
        cv.put("dept", item.getDept());
        cv.put("post", item.getPost());
        cv.put("mobile", item.getMobile());
        cv.put("vMobile", item.getVMobile());
        cv.put("officeTel", item.getOfficeTel());
        cv.put("vOfficeTel", item.getVOfficeTel());
        cv.put("familyTel", item.getFamilyTel());
        cv.put("email", item.getEmail());
        cv.put("qq", item.getQq());
        cv.put("fgzw", item.getFgzw());
        cv.put("memo", item.getMemo());
        cv.put("searchLetter", item.getSearchLetter());
        cv.put("orderFlag", item.getOrderFlag());
        return cv;
    }
}
