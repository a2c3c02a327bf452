/*
 * Checks AndroidTool's static helpers under Robolectric. Before every test, setUp clears
 * AndroidTool's cached activity and installs a freshly built activity as
 * UnityPlayer.currentActivity, so no test sees another's activity. The tests cover the activity
 * lookup, package name and version code, locale country, elapsed seconds, a key store kept in
 * shared preferences, and message delivery, which is seen through UnityPlayer's log.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import word.card.games.g.BuildConfig;

@RunWith(RobolectricTestRunner.class)
public class AndroidToolTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // AndroidTool caches the activity in a static field that outlives one test.
        Field cached = AndroidTool.class.getDeclaredField("_unityActivity");
        cached.setAccessible(true);
        // Setting the static field to null makes the next getActivity read this test's activity
        // instead of one left by an earlier test.
        cached.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    @Test
    public void getActivityRetriesUntilUnityHasOne() {
        UnityPlayer.currentActivity = null;
        // A null currentActivity gives null and is not kept, so the call after Unity supplies an
        // activity returns that activity.
        assertNull(AndroidTool.getActivity());
        UnityPlayer.currentActivity = activity;
        assertSame(activity, AndroidTool.getActivity());
    }

    @Test
    public void bundleIdAndBuildIdAreTheGames() {
        assertEquals(BuildConfig.APPLICATION_ID, AndroidTool.getBundleId());
        assertEquals(BuildConfig.VERSION_CODE, AndroidTool.getBuildId());
    }

    @Test
    public void buildIdIsMinusOneWhenThePackageIsUnknown() {
        // Once the package is unknown, the version lookup fails, and getBuildId reports this as
        // -1.
        shadowOf(activity.getPackageManager()).removePackage(BuildConfig.APPLICATION_ID);
        assertEquals(-1, AndroidTool.getBuildId());
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void countryCodeFollowsTheLocale() {
        // The fr-rFR qualifier sets the region, and the country code is that region, "FR".
        assertEquals("FR", AndroidTool.getCountryCode());
    }

    @Test
    public void cpuTimeIsWholeSecondsSinceBoot() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(90500));
        // 90500 ms is truncated to 90 whole seconds, not rounded up to 91.
        assertEquals(90, AndroidTool.getCpuTime());
    }

    @Test
    public void keyChainStoresStringsInWordcardPreferences() {
        // A key that was never set reads as an empty string, not null.
        assertEquals("", AndroidTool.getKeyChainValueForKey("name"));
        AndroidTool.setKeyChainValue("name", "Ann");
        AndroidTool.setKeyChainValue("name", "Bob");
        // The second set overwrites the first under the same key.
        assertEquals("Bob", AndroidTool.getKeyChainValueForKey("name"));
        assertEquals("Bob", activity.getSharedPreferences("wordcard", Context.MODE_PRIVATE).getString("name", null));
    }

    @Test
    public void callUnityDeliversTheMessage() {
        assertTrue(new AndroidTool().callUnity("Player", "OnMessage", "hello"));
        // The first log entry under the UnityPlayer tag has the form object.method(param).
        assertEquals("Player.OnMessage(hello)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
    }
}
