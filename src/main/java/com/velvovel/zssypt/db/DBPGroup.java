/*
 * DBTable for PGroup: values copies all twelve bean fields into ContentValues under their column
 * names, for DBTable's add and edit.
 */
package com.velvovel.zssypt.db;

import android.content.ContentValues;

import com.velvovel.zssypt.bean.PGroup;

public class DBPGroup extends DBTable<PGroup> {
    public DBPGroup() {
        super("PGroup");
    }

    @Override
    ContentValues values(PGroup item) {
        ContentValues cv = new ContentValues();
        // The key that DBTable.edit reads back to find the row to update.
        cv.put("id", item.getId());
        cv.put("parentId", item.getParentId());
        cv.put("innerCode", item.getInnerCode());
        cv.put("groupCode", item.getGroupCode());
        cv.put("groupName", item.getGroupName());
        cv.put("groupType", item.getGroupType());
        cv.put("branchCode", item.getBranchCode());
        cv.put("branchLeader1", item.getBranchLeader1());
        cv.put("branchLeader2", item.getBranchLeader2());
        cv.put("orderFlag", item.getOrderFlag());
        cv.put("treeLevel", item.getTreeLevel());
        cv.put("isLeaf", item.getIsLeaf());
        return cv;
    }
}
