/*
 * An Activity with no code of its own; the tests map key Calendar here.
 */
package com.velvovel.zssypt;

import android.app.Activity;

public class SoftwareCalendarActivity extends Activity {
}
