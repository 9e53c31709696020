/*
 * Runs the whole app inside Robolectric against a live server: main passes the token from the
 * first argument to the test as a system property, and run signs in with it, downloads everything
 * through LoadUtil.LoadData, prints four tables' row counts, then opens each screen in
 * ConfigUtil.SoftwareClassMapx.
 */
package com.velvovel.zssypt;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;

import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.bean.PUser;
import com.velvovel.zssypt.util.ConfigUtil;
import com.velvovel.zssypt.util.LoadUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app with Robolectric as its host: a full download for the user whose token is given, then each screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        // Without an argument this throws ArrayIndexOutOfBoundsException before any test runs.
        System.setProperty("zssypt.token", args[0]);
        Result result = JUnitCore.runClasses(Start.class);
        // JUnitCore.runClasses reports nothing by itself, so each failure's trace is printed here;
        // the exit code is 1 on any failure.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        AppJcxy app = (AppJcxy) RuntimeEnvironment.getApplication();
        AppJcxy.PUSER = new PUser();
        AppJcxy.PUSER.setBearerToken(System.getProperty("zssypt.token"));
        LoadUtil.LoadData(app);
        DBManager dbm = DBManager.getInstance();
        // The database must be opened before counting and is closed again once the counts are
        // printed.
        dbm.openDatabase();
        for (String table : new String[]{"PContactCard", "PGroup", "PGroupMember", "OaOftenContact"}) {
            System.out.println(table + ": " + DatabaseUtils.queryNumEntries(dbm.getDatabase(), table));
        }
        dbm.closeDB();
        for (Map.Entry<String, Class<?>> screen : ConfigUtil.SoftwareClassMapx.entrySet()) {
            // Throws ClassCastException if a mapped class is not an Activity.
            Class<? extends Activity> type = screen.getValue().asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            System.out.println(screen.getKey() + " opened " + activity.getClass().getSimpleName());
        }
    }
}
