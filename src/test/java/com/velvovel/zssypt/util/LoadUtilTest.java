/*
 * Tests LoadUtil's address-book and often-contact syncs against a local HttpServer that answers
 * each path with a preset body and records every request URI and the last request's headers. Each
 * test queues answers with book and often, calls LoadUtil, then checks the request order,
 * including the lastSyncTime query sent once a stamp is stored, and reads the database through
 * query and counts.
 */
package com.velvovel.zssypt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.AppJcxy;
import com.velvovel.zssypt.bean.PUser;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The syncs, in the app, against an OA server on this machine at the address the server setting names. */
@RunWith(RobolectricTestRunner.class)
public class LoadUtilTest {
    private static final String SYNC = "/api/user/sync";
    private static final String OFTEN = "/api/user/syncOften";
    /**
     * The fixtures use unquoted keys and single-quoted strings, which LoadUtil's parser has to
     * accept for these tests to pass.
     */
    private static final String CARD = "{id:1,userCode:'u1',realName:'Li',dept:'D',mobile:null}";
    private static final String GROUP = "{id:10,parentId:0,innerCode:'01',groupCode:'g',groupName:'G',groupType:'D',"
            + "branchCode:'b',isLeaf:true}";
    private static final String MEMBER = "{id:100,groupCode:'g',memberType:'U',contactCardId:1,userCode:'u1'}";

    /**
     * Response body by request path; a path with no entry gets an empty body and a 404.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Full request URIs, query included, in arrival order.
     */
    private final List<String> requests = new ArrayList<>();
    private Headers headers;
    private HttpServer server;
    private Application app;

    @Before
    public void setUp() throws IOException {
        // Binds on loopback at the port of ConfigUtil.HttpUrlPreFix_Base, so that setting must
        // point at this machine for LoadUtil to reach the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(ConfigUtil.HttpUrlPreFix_Base).getPort()), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            headers = exchange.getRequestHeaders();
            // getPath drops the query, so a delta request with lastSyncTime gets the same answer
            // as a full one.
            byte[] body = answers.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes();
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        // A fresh user for each test; the identity test expects this token back after Bearer.
        AppJcxy.PUSER = new PUser();
        AppJcxy.PUSER.setBearerToken("tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void book(String time, String cards, String groups, String members) {
        // Each part is pasted in raw, so callers pass JSON fragments such as {insert:[...]} or {}.
        answers.put(SYNC, "{lastSyncTime:'" + time + "',PContactCard:" + cards + ",PGroup:" + groups + ",PGroupMember:" + members + "}");
    }

    private void often(String time, String insert, String delete) {
        answers.put(OFTEN, "{lastSyncTime:'" + time + "',OaOftenContact:{insert:" + insert + ",delete:" + delete + "}}");
    }

    /**
     * Opens the database, reads the first column of the first row, and closes again; null when the
     * query returns no row.
     */
    private static String query(String sql) {
        DBManager dbm = DBManager.getInstance();
        dbm.openDatabase();
        try (Cursor c = dbm.getDatabase().rawQuery(sql, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            dbm.closeDB();
        }
    }

    /** Cards, groups, members and often-contacts. */
    private static String counts() {
        // Each count is turned to text and joined with ||, so 1011 means one card, no group, one
        // member and one often-contact; this reads correctly only while every count is below ten.
        return query("SELECT (SELECT count(*) FROM PContactCard) || (SELECT count(*) FROM PGroup)"
                + " || (SELECT count(*) FROM PGroupMember) || (SELECT count(*) FROM OaOftenContact)");
    }

    @Test
    public void loadDataEmptiesAndLoadsFromScratch() {
        book("2026-01-01 09:00:00", "{insert:[" + CARD + "]}", "{insert:[" + GROUP + "]}", "{}");
        often("2026-01-01 09:00:00", "[{id:5,userCode:'u1',contactId:1}]", "[]");
        LoadUtil.LoadData(app);
        book("2026-01-02 09:00:00", "{insert:[{id:2,userCode:'u2',realName:'Wu',dept:'D'}]}", "{}", "{insert:[" + MEMBER + "]}");
        often("2026-01-02 09:00:00", "[{id:6,userCode:'u2',contactId:2}]", "[]");
        LoadUtil.LoadData(app);

        // Both rounds request without lastSyncTime and only the second round's rows remain: card
        // 1, group 10 and often-contact 5 are gone, leaving card 2, member 100 and often-contact
        // 6, hence 1011.
        assertEquals(List.of(SYNC, OFTEN, SYNC, OFTEN), requests);
        assertEquals("1011", counts());
        assertEquals("Wu", query("SELECT realName FROM PContactCard WHERE id = 2"));
    }

    @Test
    public void addressBookSyncAppliesChangesSinceItsStamp() {
        book("2026-01-01 09:00:00", "{insert:[" + CARD + ",{id:2,userCode:'u2',realName:'Wu',dept:'D'}]}",
                "{insert:[" + GROUP + ",{id:11,parentId:10,innerCode:'0101',groupCode:'h',groupName:'H',groupType:'D',"
                + "branchCode:'b',orderFlag:3,treeLevel:2,isLeaf:false}]}", "{insert:[" + MEMBER + "]}");
        assertTrue(LoadUtil.LoadAddressBook(app));
        // The second request carries the first answer's stamp with its space sent as +; this
        // answer renames card 1 to Wang, deletes card 2 and deletes member 100.
        book("2026-01-02 10:00:00", "{update:[{id:1,userCode:'u1',realName:'Wang',dept:'D',mobile:null}],delete:[{id:'2'}]}",
                "{}", "{delete:[{id:'100'}]}");
        assertTrue(LoadUtil.LoadAddressBook(app));
        book("2026-01-02 10:00:00", "{insert:[],update:[],delete:[]}", "{}", "{}");
        // Empty change lists make LoadAddressBook return false; the third request carries the
        // second answer's stamp.
        assertFalse(LoadUtil.LoadAddressBook(app));

        assertEquals(List.of(SYNC, SYNC + "?lastSyncTime=2026-01-01+09:00:00", SYNC + "?lastSyncTime=2026-01-02+10:00:00"),
                requests);
        // One card, both groups, no member and no often-contact remain.
        assertEquals("1200", counts());
        assertEquals("Wang", query("SELECT realName FROM PContactCard WHERE mobile IS NULL"));
        // missing orderFlag and treeLevel are 0, isLeaf 1 or 0
        assertEquals("001,320", query("SELECT group_concat(orderFlag || treeLevel || isLeaf) FROM PGroup"));
    }

    @Test
    public void oftenContactsInsertThenDelete() {
        // A delete of null is accepted alongside the two inserts.
        often("2026-01-01 09:00:00", "[{id:5,userCode:'u1',contactId:1},{id:6,userCode:'u1',contactId:2}]", "null");
        LoadUtil.LoadOftenContact(app);
        often("2026-01-03 09:00:00", "[]", "[{id:'5'}]");
        LoadUtil.LoadOftenContact(app);

        assertEquals(List.of(OFTEN, OFTEN + "?lastSyncTime=2026-01-01+09:00:00"), requests);
        // Only the row with id 6 remains once id 5 is deleted, so the single row's contactId is 2.
        assertEquals("2", query("SELECT contactId FROM OaOftenContact"));
    }

    @Test
    public void deleteAddressBookMakesTheNextSyncFull() {
        book("2026-01-01 09:00:00", "{insert:[" + CARD + "]}", "{insert:[" + GROUP + "]}", "{insert:[" + MEMBER + "]}");
        LoadUtil.LoadAddressBook(app);
        // Empties the address-book tables and its stamp as well, since the next sync is sent
        // without lastSyncTime.
        LoadUtil.deleteAddressBook();
        assertEquals("0000", counts());
        LoadUtil.LoadAddressBook(app);
        assertEquals(List.of(SYNC, SYNC), requests);
    }

    @Test
    public void syncRequestCarriesTheUsersIdentity() {
        often("2026-01-01 09:00:00", "[]", "[]");
        LoadUtil.LoadOftenContact(app);
        // HttpServer's Headers matches names without regard to case, so the lowercase lookup finds
        // the header however LoadUtil spelled it.
        assertEquals("Bearer tok-1", headers.getFirst("authorization"));
        assertEquals("1", headers.getFirst("Json-Agent"));
        assertTrue(headers.getFirst("User-Agent").startsWith("com.velvovel.zssypt/1.0/android/"));
    }

    @Test
    public void failedSyncLeavesTheDatabaseAsItWas() {
        book("2026-01-01 09:00:00", "{insert:[" + CARD + "]}", "{}", "{}");
        LoadUtil.LoadAddressBook(app);
        // the card is written before the member without a groupCode fails
        book("2026-01-02 09:00:00", "{insert:[{id:2,userCode:'u2',realName:'Wu',dept:'D'}]}", "{}",
                "{insert:[{id:101,memberType:'U',contactCardId:2,userCode:'u2'}]}");
        assertFalse(LoadUtil.LoadAddressBook(app));

        // Though card 2 reached the database first, the counts stay 1000 and the stamp keeps the
        // first answer's time: the test expects the whole sync to be undone, stamp included.
        assertEquals("1000", counts());
        assertEquals("2026-01-01 09:00:00", query("SELECT lastSyncTime FROM PSyncStamp"));
    }
}
