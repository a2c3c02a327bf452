/*
 * The start: does Unity's part under Robolectric and prints each job's answer for the -D input
 * that README gives. Not a test.
 */
package com.zenbevio.androidplugin;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The qualifiers come from -Dlocale, which defaults to en-rUS, so the printed country code
        // follows that property.
        RuntimeEnvironment.setQualifiers(System.getProperty("locale", "en-rUS"));
        // Moves the clock forward by -Dboot milliseconds before cpu time is read; the tests expect
        // 90500 to print 90.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Long.getLong("boot", 0)));
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends Log output to stdout, so callUnity's logged delivery prints next to the answers.
        ShadowLog.stream = System.out;

        System.out.println("bundle id: " + AndroidTool.getBundleId());
        System.out.println("build id: " + AndroidTool.getBuildId());
        System.out.println("country code: " + AndroidTool.getCountryCode());
        System.out.println("cpu time: " + AndroidTool.getCpuTime());
        // -Dkeys is a comma list such as a=1,b=2; an empty property still gives one empty pair.
        for (String pair : System.getProperty("keys", "").split(",")) {
            // The limit of 2 keeps any later '=' inside the value.
            String[] keyValue = pair.split("=", 2);
            // A pair without '=' is only read, so "a" prints a's stored value.
            if (keyValue.length == 2) {
                AndroidTool.setKeyChainValue(keyValue[0], keyValue[1]);
            }
            System.out.println("key " + keyValue[0] + ": \"" + AndroidTool.getKeyChainValueForKey(keyValue[0]) + "\"");
        }
        // The limit of 3 lets the message parameter contain commas.
        String[] message = System.getProperty("unity", "Player,OnMessage,hello").split(",", 3);
        System.out.println("callUnity: " + new AndroidTool().callUnity(message[0], message[1], message[2]));
    }
}
