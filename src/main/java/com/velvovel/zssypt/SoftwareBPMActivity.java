/*
 * An Activity with no code of its own; the tests map key Bpm here.
 */
package com.velvovel.zssypt;

import android.app.Activity;

public class SoftwareBPMActivity extends Activity {
}
