/*
 * Keeps a static stack of live activities, fed by lifecycle callbacks: creation pushes,
 * destruction removes, and the other callbacks do nothing. finishActivity and exitApp walk a
 * snapshot and call finish, and each activity leaves the stack later, when it is destroyed.
 * register must run with the Application before the first activity is created, or earlier
 * activities are never tracked.
 */
package com.pelmelia.edu.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity stack: register(Application) tracks every created activity until it is destroyed, so
 * screens can be closed by class or all at once.
 */
public class AppManageHelper {

    /**
     * Holds strong references until onActivityDestroyed. The order is creation order, with the
     * newest activity last.
     */
    private static final Stack<Activity> ACTIVITY_STACK = new Stack<>();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_STACK.push(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // remove drops the first matching entry, and an activity that was never pushed is
                // ignored.
                ACTIVITY_STACK.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 关闭指定类的所有Activity
     */
    public static void finishActivity(Class<?> cls) {
        // A copy, because a finished activity leaves the stack when it is destroyed.
        for (Activity activity : new ArrayList<>(ACTIVITY_STACK)) {
            // Matches the exact class only, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有Activity
     */
    public static void exitApp() {
        // finish only asks each activity to close. The stack empties as they are destroyed.
        for (Activity activity : new ArrayList<>(ACTIVITY_STACK)) {
            activity.finish();
        }
    }
}
