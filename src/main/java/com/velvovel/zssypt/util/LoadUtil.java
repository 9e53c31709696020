/*
 * Synchronises the local contact tables with the OA server. LoadData wipes every table and sync
 * stamp first, so the two loaders that follow find no stored time and download everything. Each
 * loader reads its last sync time, sends an authenticated GET with getHeaderParams, records the
 * server's new lastSyncTime, and applies the insert/update/delete arrays through the DB helpers.
 * Each loader does all of this inside one database transaction, so a network, JSON or database
 * failure leaves both the data and the stamp unchanged. The getList* methods turn JSON arrays into
 * bean lists for those helpers.
 */
package com.velvovel.zssypt.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.velvovel.base.util.DBManager;
import com.velvovel.base.util.HttpUtils;
import com.velvovel.zssypt.AppJcxy;
import com.velvovel.zssypt.bean.OaOftenContact;
import com.velvovel.zssypt.bean.PContactCard;
import com.velvovel.zssypt.bean.PGroup;
import com.velvovel.zssypt.bean.PGroupMember;
import com.velvovel.zssypt.bean.PSyncStamp;
import com.velvovel.zssypt.db.DBOaOftenContact;
import com.velvovel.zssypt.db.DBPContactCard;
import com.velvovel.zssypt.db.DBPGroup;
import com.velvovel.zssypt.db.DBPGroupMember;
import com.velvovel.zssypt.db.DBPSyncStamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadUtil {
    /**
     * The order matters: clearDB removes the sync stamps, so getLastSync returns "" in both
     * loaders and each one does a full download and inserts a fresh stamp. Both loaders' return
     * values and failures are ignored here.
     */
    public static void LoadData(Context ctx) {
        Log.i("sjxz", "下载数据库");
        clearDB();
        LoadAddressBook(ctx);
        LoadOftenContact(ctx);
    }

    /**
     * Runs all five deletes in one transaction. If any of them throws, the catch prints the error
     * and endTransaction runs without the success mark, so none of the deletes is kept.
     */
    private static void clearDB() {
        DBManager dbm = DBManager.getInstance();
        DBOaOftenContact dbOftenContact = new DBOaOftenContact();
        DBPSyncStamp dbSync = new DBPSyncStamp();
        DBPContactCard dbContactCard = new DBPContactCard();
        DBPGroup dbGroup = new DBPGroup();
        DBPGroupMember dbGroupMember = new DBPGroupMember();
        try {
            dbm.openDatabase();
            dbm.getDatabase().beginTransaction();
            dbOftenContact.deleteAll(dbm);
            dbSync.delete(dbm);
            dbContactCard.delete(dbm);
            dbGroup.delete(dbm);
            dbGroupMember.delete(dbm);
            dbm.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbm.getDatabase().endTransaction();
            dbm.closeDB();
        }
    }

    public static void LoadOftenContact(Context ctx) {
        DBManager dbm = DBManager.getInstance();
        DBOaOftenContact dbOftenContact = new DBOaOftenContact();
        DBPSyncStamp dbSync = new DBPSyncStamp();
        PSyncStamp itemSync = new PSyncStamp();
        itemSync.setSyncName("OftenContact");
        try {
            dbm.openDatabase();
            dbm.getDatabase().beginTransaction();

            // This result has two uses: it becomes the query string, and it is passed later to
            // doSyncStamp, where "" means no stamp row exists yet.
            String strUrl = getLastSync(itemSync, dbSync, dbm);

            // The GET appends the incremental query to the often-contact URL and sends the bearer
            // and User-Agent headers. A failed request or a reply that is not valid JSON throws
            // into the catch, which abandons the transaction.
            String response = HttpUtils.sendGetMessage(ConfigUtil.HttpUrlPreFix_OftenContact_Sync + strUrl, "UTF-8", getHeaderParams(ctx));

            JSONObject jo = new JSONObject(response);

            //同步最后时间
            itemSync.setLastSyncTime(jo.getString("lastSyncTime"));


            doSyncStamp(strUrl, itemSync, dbSync, dbm);

            //常用联系人
            JSONObject jsonObject = jo.getJSONObject("OaOftenContact");
            // A key that is missing, a key set to JSON null, or an empty array is skipped. A
            // missing "OaOftenContact" object, however, makes the getJSONObject call above throw.
            if (jsonObject.has("insert") && !jsonObject.isNull("insert")) {
                JSONArray jsonArray = jsonObject.getJSONArray("insert");
                if (jsonArray != null && jsonArray.length() > 0) {
                    dbOftenContact.save(getListOaOftenContact(jsonArray), dbm);
                }
            }

            if (jsonObject.has("delete") && !jsonObject.isNull("delete")) {
                JSONArray jsonArray = jsonObject.getJSONArray("delete");
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<String> idList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        // Each id must arrive as a JSON string. A numeric id makes this cast
                        // throw, which rolls back the whole batch, including the new sync time.
                        idList.add((String) jobj.get("id"));
                    }
                    dbOftenContact.delete(idList, dbm);
                }
            }

            // Marked successful only after every step has passed; the finally block then commits
            // the work and closes the database.
            dbm.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbm.getDatabase().endTransaction();
            dbm.closeDB();
        }


    }

    /**
     * getLong and getString throw JSONException when a key is missing. That exception propagates
     * to the caller's catch, which drops the whole sync.
     */
    private static List<OaOftenContact> getListOaOftenContact(JSONArray jsonArray) throws JSONException {
        List<OaOftenContact> list = new ArrayList<OaOftenContact>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jobj = jsonArray.getJSONObject(i);
            OaOftenContact item = new OaOftenContact();
            item.setId(jobj.getLong("id"));
            item.setUserCode(jobj.getString("userCode"));
            item.setContactId(jobj.getLong("contactId"));
            list.add(item);
        }
        return list;
    }


    /**
     * Builds a new header map on every call: a bearer token from the logged-in user, a Json-Agent
     * flag, and a User-Agent of the form
     * "com.velvovel.zssypt/<version>/android/<release>/<model>/<deviceId>". That User-Agent string
     * is duplicated in getUserAgent, so changes must be made in both places.
     */
    public static Map<String, String> getHeaderParams(Context ctx) {

        Map<String, String> header = new HashMap<String, String>();
        header.put("authorization", "Bearer " + AppJcxy.PUSER.getBearerToken());
        header.put("Json-Agent", "1");
        header.put("User-Agent", "com.velvovel.zssypt/" + AppJcxy.Version + "/android/" + Build.VERSION.RELEASE
                + "/" + Build.MODEL + "/" + new ToolUtils(ctx).getDeviceId());
        return header;
    }

    /**
     * Returns the same User-Agent text that getHeaderParams sends, for callers that need it
     * outside a header map.
     */
    public static String getUserAgent(Context ctx) {
        return "com.velvovel.zssypt/" + AppJcxy.Version + "/android/" + Build.VERSION.RELEASE
                + "/" + Build.MODEL + "/" + new ToolUtils(ctx).getDeviceId();
    }

    /**
     * Looks up the stored time by sync name. A null or empty time gives "", which means a full
     * download. Otherwise spaces become '+' so that the server's query decoding turns them back
     * into spaces: a stored "a b" becomes "?lastSyncTime=a+b". No other characters are encoded.
     */
    public static String getLastSync(PSyncStamp itemSync, DBPSyncStamp dbSync, DBManager dbm) {
        String strUrl = "";
        String strTime = dbSync.getLastSyncTimeByAppName(itemSync.getSyncName(), dbm);
        if (strTime != null && !"".equals(strTime)) {
            strUrl = "?lastSyncTime=" + strTime.replace(' ', '+');
        }
        return strUrl;
    }


    /**
     * Decides between inserting and updating from the query string alone. "" means no stamp was
     * found, so a new row is inserted; otherwise the existing row is updated. A row that stores an
     * empty time also produces "" and so takes the insert branch.
     */
    public static void doSyncStamp(String strUrl, PSyncStamp itemSync, DBPSyncStamp dbSync, DBManager dbm) throws Exception {
        if ("".equals(strUrl)) {
            dbSync.insert(itemSync, dbm);
        } else {
            dbSync.update(itemSync, dbm);
        }
    }

    /**
     * Applies card, group and member changes in that order, all in one transaction. It returns
     * true only when the commit path is reached and at least one non-empty insert, update or
     * delete array was applied. It returns false when nothing changed or when any step threw.
     */
    public static boolean LoadAddressBook(Context ctx) {
        boolean flagInsert = false;
        boolean flagUpdate = false;
        boolean flagDelete = false;

        DBManager dbm = DBManager.getInstance();
        DBPContactCard dbCard = new DBPContactCard();
        DBPGroupMember dbMember = new DBPGroupMember();
        DBPGroup dbGroup = new DBPGroup();
        DBPSyncStamp dbSync = new DBPSyncStamp();
        PSyncStamp itemSync = new PSyncStamp();
        itemSync.setSyncName("AddressBook");
        try {
            dbm.openDatabase();
            dbm.getDatabase().beginTransaction();

            String strUrl = getLastSync(itemSync, dbSync, dbm);

            String response = HttpUtils.sendGetMessage(ConfigUtil.HttpUrlPreFix_AddressBook_Sync + strUrl, "UTF-8", getHeaderParams(ctx));

            JSONObject jo = new JSONObject(response);

            //同步最后时间
            itemSync.setLastSyncTime(jo.getString("lastSyncTime"));

            // The stamp is written before the data changes, but the shared transaction means it
            // persists only if all three sections below succeed.
            doSyncStamp(strUrl, itemSync, dbSync, dbm);

            //通讯录
            JSONObject jsonObject = jo.getJSONObject("PContactCard");
            if (jsonObject.has("insert") && !jsonObject.isNull("insert")) {
                JSONArray jsonArray = jsonObject.getJSONArray("insert");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagInsert = true;
                    dbCard.add(getListPContactCard(jsonArray), dbm);
                }
            }

            if (jsonObject.has("update") && !jsonObject.isNull("update")) {
                JSONArray jsonArray = jsonObject.getJSONArray("update");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagUpdate = true;
                    dbCard.edit(getListPContactCard(jsonArray), dbm);
                }
            }

            if (jsonObject.has("delete") && !jsonObject.isNull("delete")) {
                JSONArray jsonArray = jsonObject.getJSONArray("delete");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagDelete = true;
                    List<String> idList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        idList.add((String) jobj.get("id"));
                    }
                    dbCard.del(idList, dbm);
                }
            }

            //通讯录组织
            jsonObject = jo.getJSONObject("PGroup");
            if (jsonObject.has("insert") && !jsonObject.isNull("insert")) {
                JSONArray jsonArray = jsonObject.getJSONArray("insert");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagInsert = true;
                    dbGroup.add(getListPGroup(jsonArray), dbm);
                }
            }

            if (jsonObject.has("update") && !jsonObject.isNull("update")) {
                JSONArray jsonArray = jsonObject.getJSONArray("update");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagUpdate = true;
                    dbGroup.edit(getListPGroup(jsonArray), dbm);
                }
            }

            if (jsonObject.has("delete") && !jsonObject.isNull("delete")) {
                JSONArray jsonArray = jsonObject.getJSONArray("delete");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagDelete = true;
                    List<String> idList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        idList.add((String) jobj.get("id"));
                    }
                    dbGroup.del(idList, dbm);
                }
            }

            //通讯录组织成员
            jsonObject = jo.getJSONObject("PGroupMember");
            if (jsonObject.has("insert") && !jsonObject.isNull("insert")) {
                JSONArray jsonArray = jsonObject.getJSONArray("insert");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagInsert = true;
                    dbMember.add(getListPGroupMember(jsonArray), dbm);
                }
            }

            if (jsonObject.has("update") && !jsonObject.isNull("update")) {
                JSONArray jsonArray = jsonObject.getJSONArray("update");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagUpdate = true;
                    dbMember.edit(getListPGroupMember(jsonArray), dbm);
                }
            }

            if (jsonObject.has("delete") && !jsonObject.isNull("delete")) {
                JSONArray jsonArray = jsonObject.getJSONArray("delete");
                if (jsonArray != null && jsonArray.length() > 0) {
                    flagDelete = true;
                    List<String> idList = new ArrayList<String>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        idList.add((String) jobj.get("id"));
                    }
                    dbMember.del(idList, dbm);
                }
            }


            dbm.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs before this return, ending the uncommitted transaction
            // and closing the database.
            return false;
        } finally {
            dbm.getDatabase().endTransaction();
            dbm.closeDB();
        }

        // True if any of the three tables received changes.
        return flagInsert || flagUpdate || flagDelete;
    }

    /**
     * id, userCode, realName and dept are required, and a missing one throws. The remaining fields
     * are read only when isNull is false; isNull is also true for absent keys, so a missing or
     * null field leaves the bean's default value.
     */
    public static List<PContactCard> getListPContactCard(JSONArray jsonArray) throws Exception {
        List<PContactCard> list = new ArrayList<PContactCard>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jobj = jsonArray.getJSONObject(i);
            PContactCard item = new PContactCard();
            item.setId(jobj.getLong("id"));
            item.setUserCode(jobj.getString("userCode"));
            item.setRealName(jobj.getString("realName"));
            item.setDept(jobj.getString("dept"));
            if (!jobj.isNull("post")) {
                item.setPost(jobj.getString("post"));
            }

            if (!jobj.isNull("mobile")) {
                item.setMobile(jobj.getString("mobile"));
            }

            if (!jobj.isNull("vMobile")) {
                item.setVMobile(jobj.getString("vMobile"));
            }

            if (!jobj.isNull("officeTel")) {
                item.setOfficeTel(jobj.getString("officeTel"));
            }

            if (!jobj.isNull("vOfficeTel")) {
                item.setVOfficeTel(jobj.getString("vOfficeTel"));
            }

            if (!jobj.isNull("familyTel")) {
                item.setFamilyTel(jobj.getString("familyTel"));
            }

            if (!jobj.isNull("email")) {
                item.setEmail(jobj.getString("email"));
            }

            if (!jobj.isNull("qq")) {
                item.setQq(jobj.getString("qq"));
            }

            if (!jobj.isNull("fgzw")) {
                item.setFgzw(jobj.getString("fgzw"));
            }

            if (!jobj.isNull("memo")) {
                item.setMemo(jobj.getString("memo"));
            }

            if (!jobj.isNull("searchLetter")) {
                item.setSearchLetter(jobj.getString("searchLetter"));
            }

            // orderFlag must be numeric here, or a numeric string that org.json can convert; any
            // other text throws. Compare the group parsers, which fall back to 0 instead.
            if (!jobj.isNull("orderFlag")) {
                item.setOrderFlag(jobj.getLong("orderFlag"));
            }

            list.add(item);
        }
        return list;
    }

    /**
     * Group rows require id, parentId, the code and name fields, and isLeaf. The two leader fields
     * are optional, and orderFlag and treeLevel are tolerant, as noted below.
     */
    public static List<PGroup> getListPGroup(JSONArray jsonArray) throws Exception {
        List<PGroup> list = new ArrayList<PGroup>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jobj = jsonArray.getJSONObject(i);
            PGroup item = new PGroup();
            item.setId(jobj.getLong("id"));
            item.setParentId(jobj.getLong("parentId"));
            item.setInnerCode(jobj.getString("innerCode"));
            item.setGroupCode(jobj.getString("groupCode"));
            item.setGroupName(jobj.getString("groupName"));
            item.setGroupType(jobj.getString("groupType"));
            item.setBranchCode(jobj.getString("branchCode"));
            if (!jobj.isNull("branchLeader1")) {
                item.setBranchLeader1(jobj.getString("branchLeader1"));
            }
            if (!jobj.isNull("branchLeader2")) {
                item.setBranchLeader2(jobj.getString("branchLeader2"));
            }
            // A missing or non-numeric orderFlag is caught and stored as 0 instead of failing the
            // whole sync. treeLevel is handled the same way below.
            try {
                item.setOrderFlag(jobj.getLong("orderFlag"));
            } catch (Exception e) {
                item.setOrderFlag(0l);
            }
            try {
                item.setTreeLevel(jobj.getLong("treeLevel"));
            } catch (Exception e) {
                item.setTreeLevel(0l);
            }
            // The JSON boolean is stored as the long 1 or 0. A missing isLeaf, or a value that is
            // neither boolean nor "true"/"false", throws.
            if (jobj.getBoolean("isLeaf")) {
                item.setIsLeaf(1l);
            } else {
                item.setIsLeaf(0l);
            }
            item.setBranchCode(jobj.getString("branchCode"));
            list.add(item);
        }
        return list;
    }

    /**
     * id, groupCode, memberType, contactCardId and userCode are required. Only orderFlag falls
     * back to 0 when it is missing or not numeric.
     */
    public static List<PGroupMember> getListPGroupMember(JSONArray jsonArray) throws Exception {
        List<PGroupMember> list = new ArrayList<PGroupMember>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jobj = jsonArray.getJSONObject(i);
            PGroupMember item = new PGroupMember();
            item.setId(jobj.getLong("id"));
            item.setGroupCode(jobj.getString("groupCode"));
            item.setMemberType(jobj.getString("memberType"));
            item.setContactCardId(jobj.getLong("contactCardId"));
            item.setUserCode(jobj.getString("userCode"));
            try {
                item.setOrderFlag(jobj.getLong("orderFlag"));
            } catch (Exception e) {
                item.setOrderFlag(0l);
            }
            list.add(item);
        }
        return list;
    }

    /**
     * Clears the three address-book tables and only the "AddressBook" sync stamp, so the next
     * LoadAddressBook downloads the full set. Often-contact data and its stamp are left untouched.
     * A failure in any step rolls back all four deletes.
     */
    public static void deleteAddressBook() {
        DBManager dbm = DBManager.getInstance();
        DBPContactCard dbCard = new DBPContactCard();
        DBPGroupMember dbMember = new DBPGroupMember();
        DBPGroup dbGroup = new DBPGroup();
        DBPSyncStamp dbSync = new DBPSyncStamp();
        try {
            dbm.openDatabase();
            dbm.getDatabase().beginTransaction();
            dbCard.delete(dbm);
            dbGroup.delete(dbm);
            dbMember.delete(dbm);
            dbSync.delete("AddressBook", dbm);
            dbm.getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dbm.getDatabase().endTransaction();
            dbm.closeDB();
        }
    }
}
