/*
 * Drives AdHelper against the screen that AppTest starts, and checks the results through the log,
 * toasts, started screens and the per-day counters in "lives". Each network is chosen with
 * setNetwork from a value stored under a config key, so no network is named literally. A unit
 * counts as shown when the log holds "shown " followed by its id. loadAd shows once the main
 * looper idles, or, when given a delay, after a countdown screen returns its result; prepareAd
 * only readies an ad, which a later showAd on the same screen displays.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AdHelperTest extends AppTest {

    /**
     * Compares the whole message exactly, so "shown game#u-load" would not match "shown u-load".
     */
    private boolean shown(String unitId) {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("shown " + unitId));
    }

    @Test
    public void googleLoadAndShowCountsTheShowAndShowsOnceLoaded() {
        AdHelper.setNetwork(key("sphere"));
        // With a zero delay the ad loads and shows in place, but the show waits for the main
        // looper, so nothing is logged before idle().
        AdHelper.loadAd("g-load", first, 0L, "load-place");
        assertFalse(shown("g-load"));
        idle();
        assertTrue(shown("g-load"));
        // One show is counted twice: under the given placement and under the placement stored
        // under "threesomes".
        assertEquals(1, AdHelper.getSolutionCount(first, "load-place"));
        assertEquals(1, AdHelper.getSolutionCount(first, key("threesomes")));
        // After a completed show, the state stored under "vioxx" equals the value under
        // "bhadranidhi".
        assertEquals(key("bhadranidhi"), key("vioxx"));
    }

    @Test
    public void facebookLoadAndShowShowsOnceLoaded() {
        AdHelper.setNetwork(key("carbonate"));
        AdHelper.loadAd("f-load", first, 0L, "load-place");
        idle();
        assertTrue(shown("f-load"));
    }

    @Test
    public void unityLoadAndShowShowsThePlacementAndCountsItsFinish() {
        AdHelper.setNetwork(key("rogue"));
        // Only the part after '#' is logged as shown, and finishes of this network are read with
        // getDetailCount, not getSolutionCount.
        AdHelper.loadAd("game#u-load", first, 0L, "unity-place");
        idle();
        assertTrue(shown("u-load"));
        assertEquals(1, AdHelper.getDetailCount(first, "unity-place"));
        assertEquals(1, AdHelper.getDetailCount(first, key("threesomes")));

        // A second load of the same placement adds to the same daily counter, which gives 2.
        AdHelper.loadAd("game#u-load", first, 0L, "unity-place");
        idle();
        assertEquals(2, AdHelper.getDetailCount(first, "unity-place"));
    }

    @Test
    public void anUnknownNetworkOnlyToastsInDebug() {
        AdHelper.setNetwork("nowhere");
        // With an unknown network, prepareAd stays silent until the "andreas" flag is set in
        // "lives"; after that it toasts the text stored under "farhad".
        AdHelper.prepareAd("x", first, "place");
        assertNull(ShadowToast.getLatestToast());

        lives.edit().putBoolean("andreas", true).commit();
        AdHelper.prepareAd("x", first, "place");
        assertEquals(key("farhad"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCountdownReturnsAndTheScreenThatStartedItShowsTheAd() {
        AdHelper.setNetwork(key("sphere"));
        // A 3000 ms delay makes the helper start the countdown screen gorge for a result instead
        // of showing the ad at once.
        AdHelper.loadAd("g-delayed", first, 3000L, "delayed-place");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(first).getNextStartedActivityForResult();
        assertEquals(gorge.class.getName(), started.intent.getComponent().getClassName());
        assertFalse(shown("g-delayed"));

        // The countdown's first text shows the "ding" value. It is still open after 2000 ms and
        // finishes after 3000 ms with RESULT_OK and an extra named by "lawyers".
        gorge countdown = Robolectric.buildActivity(gorge.class, started.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(key("ding"), ((TextView) layout.getChildAt(0)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(countdown.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(countdown.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown).getResultCode());
        Intent result = shadowOf(countdown).getResultIntent();
        assertTrue(result.hasExtra(key("lawyers")));

        // Neither a cancelled result nor an OK result under another request code shows the ad;
        // only RESULT_OK for the countdown's own request does.
        shadowOf(first).receiveResult(started.intent, Activity.RESULT_CANCELED, result);
        AdHelper.onResult(started.requestCode + 1, Activity.RESULT_OK, result);
        assertFalse(shown("g-delayed"));
        shadowOf(first).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(shown("g-delayed"));
        assertEquals(key("bhadranidhi"), key("vioxx"));
    }

    @Test
    public void aPreparedAdIsReadyOnlyForItsScreenAndShowsThere() {
        AdHelper.setNetwork(key("sphere"));
        AdHelper.prepareAd("g-prepared", first, "prepared-place");
        // The ad is not ready until its load callback runs on idle. Readiness belongs to the
        // screen that prepared it, so another gorge instance reports false.
        assertFalse(AdHelper.isAdReady(first));
        idle();
        assertTrue(AdHelper.isAdReady(first));
        gorge other = Robolectric.buildActivity(gorge.class).create().get();
        assertFalse(AdHelper.isAdReady(other));

        // Showing on the wrong screen neither shows nor counts anything. Showing on the preparing
        // screen uses the ad up, so it is no longer ready.
        AdHelper.showAd(other, 0, "prepared-place");
        assertFalse(shown("g-prepared"));
        assertEquals(0, AdHelper.getSolutionCount(first, "prepared-place"));

        AdHelper.showAd(first, 0, "prepared-place");
        assertTrue(shown("g-prepared"));
        assertEquals(1, AdHelper.getSolutionCount(first, "prepared-place"));
        assertFalse(AdHelper.isAdReady(first));

        AdHelper.prepareAd("g-prepared", first, "prepared-place");
        idle();
        // destroyAd drops the loaded ad, so the screen no longer reports one ready.
        AdHelper.destroyAd(first);
        assertFalse(AdHelper.isAdReady(first));
    }

    @Test
    public void aPreparedUnityAdCountsItsFinishUnderItsOwnPlacement() {
        // An earlier load under "other-place" leaves that placement behind; the later finish must
        // still count only under "prepared-place".
        AdHelper.setNetwork("nowhere");
        AdHelper.loadAd("x", first, 0L, "other-place");
        AdHelper.setNetwork(key("rogue"));
        AdHelper.prepareAd("game#u-prepared", first, "prepared-place");
        idle();
        assertTrue(AdHelper.isAdReady(first));
        AdHelper.showAd(first, 0, "prepared-place");
        assertTrue(shown("u-prepared"));
        assertEquals(1, AdHelper.getDetailCount(first, "prepared-place"));
        assertEquals(0, AdHelper.getDetailCount(first, "other-place"));
    }

    @Test
    public void dailyCountsLeaveOutOtherDays() {
        // java.sql.Date prints the day with dashes, and removing them gives the day part of the
        // keys "solution"/"detail" + day + placement. The stored 4s therefore belong to yesterday,
        // and today's counts read 0.
        String yesterday = new java.sql.Date(System.currentTimeMillis() - 86_400_000L).toString().replace("-", "");
        lives.edit().putLong("solution" + yesterday + "daily-place", 4).putLong("detail" + yesterday + "daily-place", 4).commit();
        assertEquals(0, AdHelper.getSolutionCount(first, "daily-place"));
        assertEquals(0, AdHelper.getDetailCount(first, "daily-place"));
        AdHelper.setNetwork(key("sphere"));
        AdHelper.prepareAd("g-daily", first, "daily-place");
        idle();
        AdHelper.showAd(first, 0, "daily-place");
        assertEquals(1, AdHelper.getSolutionCount(first, "daily-place"));
        // Counts are kept per placement, so a placement with no shows stays 0.
        assertEquals(0, AdHelper.getSolutionCount(first, "other-place"));
    }

    @Test
    public void shouldShowFirstAfterStartAfterCallsThenEveryNthWhileTheRollIsBelowPriority() {
        // The 50 stored under "waterloo" plus the placement is compared with the last argument of
        // shouldShow.
        lives.edit().putLong("waterloo" + "rule-place", 50).commit();
        StringBuilder answers = new StringBuilder();
        // With startAfter 2 and every 3, calls 1 and 2 answer no, call 3 answers yes, and after
        // that only every third call (6) does, giving nnynnynn.
        for (int call = 1; call <= 8; call++) {
            answers.append(AdHelper.shouldShow(first, "rule-place", 2L, 3L, 51L) ? 'y' : 'n');
        }
        assertEquals("nnynnynn", answers.toString());
        // With every 1, this ninth call would pass on count alone, so the no comes from priority
        // 50 not being above the stored 50.
        assertFalse(AdHelper.shouldShow(first, "rule-place", 2L, 1L, 50L));
    }
}
