/*
 * Reads the platform's ANDROID_ID secure setting through the Context given at construction.
 */
package com.velvovel.zssypt.util;

import android.content.Context;
import android.provider.Settings;

public class ToolUtils {
    private final Context ctx;

    public ToolUtils(Context ctx) {
        this.ctx = ctx;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
