/*
 * Tests the main menu against the feeds that Loopback serves. Before each test, two XML feeds of
 * one app each are served, and the splash runs with its AsyncTask work inline, so
 * AppConstant.appState holds the apps before MainActivity starts. The tests click menu and dialog
 * buttons and check the next started intent. They cover store pages opened as ACTION_VIEW pinned
 * to the store package, the share chooser, and the exit and rate dialogs. They also check an
 * update dialog that depends on values put in FirebaseRemoteConfig.server. Loopback.posts holds
 * the body the share button posts.
 */
package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppConstant;
import app.appsdata.BackgroundType;
import app.appsdata.ViewIds;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Prefix of an app's store page; the app id is appended.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    // The app's start as it runs: the splash's loader reads the served feeds (it ends before setup returns)
    @Before
    public void startApp() throws Exception {
        Loopback.serve("/feed/apps1.php", feed("Lake Frames", "lake.frames"));
        Loopback.serve("/feed/apps2.php", feed("Sea Frames", "sea.frames"));
        // AsyncTask work runs on the calling thread, so the splash has loaded both feeds when
        // setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /**
     * One <app> entry with the name, a store URL ending in id and an icon URL built from id.
     */
    private static byte[] feed(String name, String id) {
        return ("<apps><app><appname>" + name + "</appname><appurl>" + STORE + id + "</appurl><iconurl>https://icons.example/"
                + id + ".png</iconurl></app></apps>").getBytes(StandardCharsets.UTF_8);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStorePage(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.android.vending", intent.getPackage());
        assertEquals(url, intent.getDataString());
    }

    private static String firstAppName(View list) {
        // Reads the name from the list's first child, so the list must already have laid out a
        // row.
        return ((TextView) ((RecyclerView) list).getChildAt(0).findViewById(ViewIds.appname)).getText().toString();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // BGSecond is set first so that the frame button's switch to BGFirst is observable.
        AppConstant.appState.setBackgroundType(BackgroundType.BGSecond);
        main.findViewById(ViewIds.framelayout).performClick();
        assertEquals(BgsActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(BackgroundType.BGFirst, AppConstant.appState.getBackgroundType());
        // The frame button also leaves the album folder in place.
        assertTrue(new File(AppConstant.appState.getAlbumDirPath()).isDirectory());

        main.findViewById(ViewIds.croplayout).performClick();
        assertEquals(BgsActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(BackgroundType.BGThird, AppConstant.appState.getBackgroundType());

        main.findViewById(ViewIds.albumlayout).performClick();
        assertEquals(AlbumActivity.class.getName(), next(main).getComponent().getClassName());

        main.findViewById(ViewIds.moreapps).performClick();
        assertStorePage("https://play.google.com/store/apps/developer?id=Example+Developer", next(main));

        main.findViewById(ViewIds.tellafriendlayout).performClick();
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE + main.getPackageName()));
        // The share click posts a URL-encoded form carrying the app's name and version (1.0) and
        // its store URL, recorded under its path.
        assertEquals("sharingtype=Scenery+Photo+Frames+%281.0%29&appurl=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3D"
                + main.getPackageName(), Loopback.posts.get("/stats/share.php"));

        // Rewarded video: the stand-in's load fails, the user is told and the loading dialog closes
        main.findViewById(ViewIds.videoad).performClick();
        // The loading dialog is up before the looper runs; the toast and its closing come only
        // after idle.
        assertTrue(main.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" Video loading failed. Please on WiFi or Mobile data and Try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.loadingDialog.isShowing());
    }

    @Test
    public void feedAppsShowInTheMenuAndATapOpensTheirStorePage() {
        // The apps from apps1.php sit in appState with the icon URL kept as served.
        assertEquals("https://icons.example/lake.frames.png", AppConstant.appState.getApps().get(0).icon);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(ViewIds.apps1RecyclerView);
        // One child, since the served feed lists one app.
        assertEquals(1, list.getChildCount());
        assertEquals("Lake Frames", firstAppName(list));
        list.getChildAt(0).performClick();
        assertStorePage(STORE + "lake.frames", next(main));
    }

    @Test
    public void backAsksBeforeLeavingWithFeed2AndOffersTheRateDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back does not finish at once. It opens an exit dialog whose list shows the apps2.php
        // feed.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        View list = exit.findViewById(ViewIds.apps2RecyclerView);
        assertEquals("Sea Frames", firstAppName(list));
        ((RecyclerView) list).getChildAt(0).performClick();
        assertStorePage(STORE + "sea.frames", next(main));
        // No closes the dialog and leaves the menu running.
        exit.findViewById(ViewIds.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        // The exit dialog's rate button opens a second dialog; its own rate button opens this
        // app's store page, and cancel closes it.
        exit.findViewById(ViewIds.rateit).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(ViewIds.rateit).performClick();
        assertStorePage(STORE + main.getPackageName(), next(main));
        rate.findViewById(ViewIds.cancel).performClick();
        assertFalse(rate.isShowing());

        // Only yes finishes the activity.
        exit.findViewById(ViewIds.yes).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void updateDialogOnlyForANewerServerVersion() {
        try {
            // A server version equal to or below the app's 1.0 shows no dialog; the message names
            // the failing version.
            for (String version : new String[]{"1.0", "0.9"}) {
                FirebaseRemoteConfig.server.put("version", version);
                Robolectric.buildActivity(MainActivity.class).setup();
                assertNull(version, ShadowDialog.getLatestDialog());
            }
            FirebaseRemoteConfig.server.put("version", "1.1");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            update.findViewById(ViewIds.update).performClick();
            assertFalse(update.isShowing());
            assertStorePage(STORE + main.getPackageName(), next(main));
        } finally {
            // The map is static, so its values are cleared even on failure so they do not reach
            // other tests.
            FirebaseRemoteConfig.server.clear();
        }
    }
}
