/*
 * At process start, records the installed version name and creates the DBManager singleton, which
 * must happen before any code calls DBManager.getInstance; PUSER is filled in elsewhere.
 */
package com.velvovel.zssypt;

import android.app.Application;
import android.content.pm.PackageManager;

import com.velvovel.base.util.DBManager;
import com.velvovel.zssypt.bean.PUser;

public class AppJcxy extends Application {
    public static String Version;
    public static PUser PUSER;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        DBManager.setContext(this);
    }
}
