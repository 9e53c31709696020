/*
 * Checks ConfigUtil: its screen map holds the two known activities, each mapped class is declared
 * in the manifest and goes through Robolectric's create, start and resume without finishing, and
 * the two avatar addresses are built from a user id.
 */
package com.velvovel.zssypt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.velvovel.zssypt.SoftwareBPMActivity;
import com.velvovel.zssypt.SoftwareCalendarActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

    @Test
    public void softwareGridOpensEachDeclaredScreen() throws Exception {
        assertEquals(SoftwareBPMActivity.class, ConfigUtil.SoftwareClassMapx.get("Bpm"));
        assertEquals(SoftwareCalendarActivity.class, ConfigUtil.SoftwareClassMapx.get("Calendar"));
        Application app = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, Class<?>> screen : ConfigUtil.SoftwareClassMapx.entrySet()) {
            Class<? extends Activity> type = screen.getValue().asSubclass(Activity.class);
            // getActivityInfo throws NameNotFoundException, failing the test, for a class not
            // declared in the manifest.
            app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
            Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
            assertTrue(type.isInstance(activity));
            // True would mean the activity called finish during setup.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void avatarAddressesOfAUser() {
        // The thumbnail form adds a 144x144 suffix under thumb; the large form uses origin with
        // the bare id.
        assertEquals("http://203.0.113.10/upload/portrait/thumb/u7_144x144.jpg", ConfigUtil.getHeadImgUrlByUserId("u7"));
        assertEquals("http://203.0.113.10/upload/portrait/origin/u7.jpg", ConfigUtil.getHeadImgUrlByUserIdBig("u7"));
    }
}
