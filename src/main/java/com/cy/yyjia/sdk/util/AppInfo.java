package com.cy.yyjia.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {

    /** The app's versionCode from its manifest, or 0 if the package can't be read. */
    public static int getVersionCode(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
