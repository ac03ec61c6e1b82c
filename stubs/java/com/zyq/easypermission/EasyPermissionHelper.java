// Stand-in for easypermission's EasyPermissionHelper: knows the activity in front and hands permission answers to their requests.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyPermissionHelper {

    private static final EasyPermissionHelper instance = new EasyPermissionHelper();

    /** Requests waiting for the system's answer, by request code. */
    final Map<Integer, EasyPermission> pending = new HashMap<>();

    /** The request whose explanation is on screen. */
    EasyPermission alerting;

    private WeakReference<Activity> topActivity;

    public static EasyPermissionHelper getInstance() {
        return instance;
    }

    /**
     * Follows the application's activities, so that getActivity knows the one in front.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTopActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTopActivity(activity);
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

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (getActivity() == activity) {
                    topActivity = null;
                }
            }
        });
    }

    void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /**
     * The activity in front (or the last one that started a request), or null.
     */
    public Activity getActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    /**
     * The explanation on screen was refused: its request ends denied, with the permissions still
     * missing. alertType is the kind of alert that was shown.
     */
    public void onAlertCancelled(int alertType) {
        EasyPermission request = alerting;
        alerting = null;
        if (request != null) {
            request.finish(request.missingPermissions(getActivity()));
        }
    }

    /**
     * The system's answer, as Activity.onRequestPermissionsResult receives it: the request with
     * this code hears granted or denied (with the permissions refused). Codes of no waiting
     * request are ignored, so an answer forwarded twice is told once.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermission request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        if (permissions == null || permissions.length == 0) {
            // An interrupted request answers with nothing: whatever is still missing is denied.
            denied = request.missingPermissions(getActivity());
        } else {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults == null || i >= grantResults.length
                        || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
        }
        request.finish(denied);
    }
}
