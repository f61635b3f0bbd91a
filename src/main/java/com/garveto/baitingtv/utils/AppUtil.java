package com.garveto.baitingtv.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tells whether a given activity of this app is the one in front. The application registers the
 * tracking once with trackActivities; the resumed activity is then known without asking the
 * system for its task list.
 */
public class AppUtil {

    private static String sResumedActivity;

    /**
     * Starts following the app's activities. Called once from the Application's onCreate; it
     * forgets any activity recorded for an earlier Application instance.
     */
    public static void trackActivities(Application application) {
        sResumedActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                sResumedActivity = activity.getClass().getName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Only the activity that was in front clears it, so a late pause of the previous
                // screen cannot erase the new one.
                if (activity.getClass().getName().equals(sResumedActivity)) {
                    sResumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * True when the activity named activityClassName (a full class name) is resumed, i.e. in
     * front and receiving input.
     */
    public static boolean isForeground(Context context, String activityClassName) {
        return activityClassName != null && activityClassName.equals(sResumedActivity);
    }
}
