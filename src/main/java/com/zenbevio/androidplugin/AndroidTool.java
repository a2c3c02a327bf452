/*
 * Exposes device and app details, a small string store and a message bridge to the Unity player,
 * all reached through the Unity activity. Every getter and the store go through getActivity, which
 * finds that activity by reflection on UnityPlayer and caches it in a static field.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.SystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidTool {
    private static Activity _unityActivity;

    public static int getBuildId() {
        // Stays -1 when the package manager cannot find this app's own package.
        int buildId = -1;
        Context context = getActivity().getApplication();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            buildId = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return buildId;
    }

    public static String getBundleId() {
        return getActivity().getApplication().getPackageName();
    }

    public static String getCountryCode() {
        Context context = getActivity().getApplication();
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.locale.getCountry();
    }

    public static long getCpuTime() {
        // elapsedRealtime counts milliseconds since boot, sleep included; integer division gives
        // whole seconds, so 90500 ms becomes 90.
        return SystemClock.elapsedRealtime() / 1000;
    }

    public static String getKeyChainValueForKey(String keyType) {
        // Reads and writes share the private "wordcard" preferences file; a key never stored reads
        // back as an empty string.
        SharedPreferences preferences = getActivity().getSharedPreferences("wordcard", Context.MODE_PRIVATE);
        return preferences.getString(keyType, "");
    }

    public static void setKeyChainValue(String keyType, String keyValue) {
        SharedPreferences preferences = getActivity().getSharedPreferences("wordcard", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(keyType, keyValue);
        // commit writes to storage before returning, so a following read sees the new value.
        editor.commit();
    }

    public static Activity getActivity() {
        // Only a non-null result is cached; after a failed lookup this stays null, is retried on
        // the next call, and callers that use the result directly throw NullPointerException.
        if (_unityActivity == null) {
            try {
                Class<?> c = Class.forName("com.unity3d.player.UnityPlayer");
                Field activity = c.getDeclaredField("currentActivity");
                // currentActivity is read as a static field, so the argument passed to get is
                // ignored.
                _unityActivity = (Activity)activity.get(c);
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }

        return _unityActivity;

    }

    boolean  callUnity(String obj, String msg, String param) {
        boolean isSuccess = true;
        try {
            Class<?> mc = Class.forName("com.unity3d.player.UnityPlayer");
            Method md = mc.getMethod("UnitySendMessage", new Class[]{String.class,String.class,String.class});
            // The null receiver works because UnitySendMessage is static; a true result means only
            // that the call returned without an exception.
            md.invoke(null, obj, msg, param);
        } catch (ClassNotFoundException e) {
            isSuccess = false;
        } catch (NoSuchMethodException e) {
            isSuccess = false;
        } catch (IllegalAccessException e) {
            isSuccess = false;
        } catch (InvocationTargetException e) {
            isSuccess = false;
        }

        return isSuccess;
    }

}
