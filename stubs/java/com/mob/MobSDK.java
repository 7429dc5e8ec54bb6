// Stand-in for the MobSDK core of ShareSDK (sign-in service, not served): only records the init and the privacy consent.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
