package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppDataLoaderTest {

    @Test
    public void startUnzipsServedBackgroundsAndSkipsEntriesOutsideTheFolder() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("../outside.webp"));
            out.write(1);
            out.putNextEntry(new ZipEntry("more/"));
            out.putNextEntry(new ZipEntry("more/b101.webp"));
            out.write(new byte[]{7, 8});
        }
        Loopback.serve("/appsdata/sceneryphotoeditor/bg1.zip", zip.toByteArray());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the splash's loader ends before setup returns
        File cache = Robolectric.buildActivity(SplashActivity.class).setup().get().getCacheDir();
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(cache, "b/more/b101.webp").toPath()));
        assertFalse(new File(cache, "outside.webp").exists());
    }

    @Test
    public void anArchiveCutShortIsFetchedAgainOnTheNextStart() throws Exception {
        byte[] picture = new byte[6000];
        new Random(1).nextBytes(picture);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("b102.webp"));
            out.write(picture);
        }
        Loopback.serve("/appsdata/sceneryphotoeditor/bg1.zip", Arrays.copyOf(zip.toByteArray(), zip.size() / 2));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Loopback.serve("/appsdata/sceneryphotoeditor/bg1.zip", zip.toByteArray());
        File cache = Robolectric.buildActivity(SplashActivity.class).setup().get().getCacheDir();
        assertArrayEquals(picture, Files.readAllBytes(new File(cache, "b/b102.webp").toPath()));
    }
}
