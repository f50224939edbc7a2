/*
 * Launches SplashActivity under Robolectric and checks what its start leaves behind: app details
 * and settings in the shared preferences of AppConstant.appState, asset files copied into the
 * cache directory, and MainActivity started once the main looper has run past the splash delay.
 */
package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import app.appsdata.AppConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void startStoresSettingsCopiesAssetsAndOpensMainMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SharedPreferences prefs = AppConstant.appState.getPrefs();
        assertEquals("com.elrotor.sceneryphotoframes", prefs.getString("package", ""));
        assertEquals("Scenery Photo Frames", prefs.getString("appname", ""));
        assertEquals("1.0", prefs.getString("version", ""));
        assertEquals(new File(splash.getCacheDir(), "tempphoto.jpg").getAbsolutePath(), prefs.getString("tempfilepath", ""));
        assertTrue(AppConstant.appState.getAlbumDirPath().startsWith(splash.getExternalFilesDir(null).getAbsolutePath()));
        for (int j = 1; j <= 55; j++) {
            // Every fifth flag is stored false and the rest true, for example bg5 and bg10 false,
            // bg1 and bg6 true.
            assertEquals("bg" + j, j % 5 != 0, prefs.getBoolean("bg" + j, false));
        }
        File background = new File(splash.getCacheDir(), "b/b1.webp");
        // The cached copy must match the asset byte for byte, not merely exist.
        assertArrayEquals(Files.readAllBytes(background.toPath()),
                splash.getAssets().open("b/b1.webp").readAllBytes());
        assertTrue(new File(splash.getCacheDir(), "o/o1.webp").exists());

        // Runs the main looper's tasks that fall due within 4.6 seconds, so the splash's delayed
        // start of the menu must be due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // A second start copies nothing again
        Files.write(background.toPath(), new byte[]{1});
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The single byte written above survives the second launch, so the copy skips files
        // already in the cache rather than overwriting them.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(background.toPath()));
    }
}
