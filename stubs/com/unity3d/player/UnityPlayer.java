/*
 * A plain stand-in for the Unity player, which supplies this class on a device: only what
 * AndroidTool reaches, logging each message so that a delivery can be seen.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String param) {
        Log.i("UnityPlayer", obj + "." + method + "(" + param + ")");
    }
}
