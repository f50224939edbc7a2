/*
 * Tests the share screen, PhotoActivity, and the album, AlbumActivity. saved() writes solid JPEGs
 * into the album folder and names each one by its time stamp. photoOf hands a picture to
 * PhotoActivity through appState's photo path. Each share intent is checked by opening its content
 * uri through the app's FileProvider and comparing the bytes with the file. Album tests check that
 * rows come newest first and that a file that is no picture is skipped. They also check that a
 * row's buttons open, delete, share or set as wallpaper its own picture.
 */
package com.elrotor.sceneryphotoframes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AlbumAdapter;
import app.appsdata.AppConstant;
import app.appsdata.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

// The share screen (PhotoActivity) and the album (AlbumActivity) on pictures saved into the album folder that
// SplashActivity sets, named by time stamp as ThirdActivity saves them.
@RunWith(RobolectricTestRunner.class)
public class ShareAlbumTest {

    // FileProvider keeps the folders of the first test that used it in a static cache, while every test has its own
    // folders: forget them and attach the app's provider (as the manifest declares it) again.
    @Before
    public void freshFileProvider() throws Exception {
        // Reflection reaches FileProvider's private static cache; clearing it makes the provider
        // rebuild its paths from this test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // GET_META_DATA includes the provider's meta-data, which holds its path config, in the
        // resolved info; create then registers the provider under that authority.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.elrotor.sceneryphotoframes.fileprovider", PackageManager.GET_META_DATA));
    }

    // Starts the app and saves a one-colour picture into the album folder under the given time stamp.
    private static File saved(long time, int color) throws Exception {
        // The splash runs on each call, so the album folder path is set before it is read.
        Robolectric.buildActivity(SplashActivity.class).setup();
        File file = new File(AppConstant.appState.getAlbumDirPath(), time + ".jpg");
        // The folder may not exist yet, so it is created before writing.
        file.getParentFile().mkdirs();
        // JPEG at quality 90 is lossy, which is why colours are later compared with a margin.
        Bitmap bitmap = Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static PhotoActivity photoOf(File file) {
        // The path is set before setup because PhotoActivity reads it while starting.
        AppConstant.appState.setPhotoPath(file.getAbsolutePath());
        return Robolectric.buildActivity(PhotoActivity.class).setup().get();
    }

    // The intent streams a content uri of the app's FileProvider that reads the file, with the app's store link.
    private static void assertSends(Activity activity, Intent intent, File file) throws Exception {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.elrotor.sceneryphotoframes.fileprovider", uri.getAuthority());
        // Reading through the content resolver proves that the uri resolves to the same bytes as
        // the saved file.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
        // The text carries the app's own store link.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.elrotor.sceneryphotoframes"));
    }

    private static boolean isColor(Bitmap bitmap, int color) {
        // Checks the centre pixel within 15 per channel. For example (250, 3, 8) passes for red,
        // with differences 5, 3 and 8.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(pixel) - Color.red(color)) < 16 && Math.abs(Color.green(pixel) - Color.green(color)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 16;
    }

    @Test
    public void photoShowsSavedPicture() throws Exception {
        PhotoActivity photo = photoOf(saved(1700000000000L, Color.RED));
        ImageView view = photo.findViewById(ViewIds.photo);
        // The picture appears later, so this polls up to 250 times at 20 ms, about 5 seconds,
        // draining the looper each round.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(isColor(((BitmapDrawable) view.getDrawable()).getBitmap(), Color.RED));
    }

    @Test
    public void appButtonsSendPictureToTheAppOrSayNotInstalled() throws Exception {
        File file = saved(1700000000000L, Color.RED);
        PhotoActivity photo = photoOf(file);
        // The three arrays line up by index: button, package and the name shown in the toast.
        int[] buttons = {ViewIds.whatsappshare, ViewIds.facebookshare, ViewIds.instagramshare};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        String[] names = {"Whatsapp", "Facebook", "Instagram"};
        for (int i = 0; i < 3; i++) {
            photo.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
            // Without the package there is only a toast and no intent.
            assertNull(shadowOf(photo).getNextStartedActivity());

            PackageInfo app = new PackageInfo();
            app.packageName = packages[i];
            // Installing into the shadow package manager makes the next click send ACTION_SEND to
            // that package, with read permission granted on the uri.
            shadowOf(photo.getPackageManager()).installPackage(app);
            photo.findViewById(buttons[i]).performClick();
            Intent intent = shadowOf(photo).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals(packages[i], intent.getPackage());
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertSends(photo, intent, file);
        }
    }

    @Test
    public void mailAndShareSendPicture() throws Exception {
        File file = saved(1700000000000L, Color.RED);
        PhotoActivity photo = photoOf(file);
        photo.findViewById(ViewIds.gmailshare).performClick();
        Intent mail = shadowOf(photo).getNextStartedActivity();
        // Mail uses mailto: as its data, which leaves the choice to mail apps.
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertSends(photo, mail, file);

        photo.findViewById(ViewIds.share).performClick();
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertSends(photo, send, file);
    }

    @Test
    public void homeReturnsToMenu() throws Exception {
        PhotoActivity photo = photoOf(saved(1700000000000L, Color.RED));
        photo.findViewById(ViewIds.home).performClick();
        Intent intent = shadowOf(photo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, not merely contain it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
    }

    @Test
    public void moreAppsAndPromoListOpenStorePages() throws Exception {
        // An empty icon URL still yields a listed app.
        String feed = "<apps><app><appname>Promo One</appname><appurl>https://play.google.com/store/apps/details?id=promo.one</appurl><iconurl></iconurl></app></apps>";
        Loopback.serve("/feed/apps1.php", feed.getBytes(StandardCharsets.UTF_8));
        File file = saved(1700000000000L, Color.RED);
        // The apps list fills from the served feed without this thread's help, so the test waits
        // up to 500 times 20 ms, about 10 seconds, for Promo One.
        for (int i = 0; i < 500 && (AppConstant.appState.getApps().isEmpty() || !"Promo One".equals(AppConstant.appState.getApps().get(0).name)); i++) {
            Thread.sleep(20);
        }
        PhotoActivity photo = photoOf(file);
        photo.findViewById(ViewIds.moreapps).performClick();
        Intent more = shadowOf(photo).getNextStartedActivity();
        assertEquals("com.android.vending", more.getPackage());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.getDataString());

        RecyclerView list = photo.findViewById(ViewIds.apps3RecyclerView);
        // Idle so the promo list lays out its row before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        Intent promo = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertEquals("com.android.vending", promo.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=promo.one", promo.getDataString());
    }

    // The album of the pictures saved and a file that is no picture.
    private static AlbumActivity album(File dir) throws Exception {
        // A one-byte notes.txt sits among the pictures, and the album must leave it out.
        Files.write(new File(dir, "notes.txt").toPath(), new byte[]{1});
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        // Idle so that the album's rows are bound before tests look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return album;
    }

    private static RecyclerView.ViewHolder row(AlbumActivity album, int position) {
        return ((RecyclerView) album.findViewById(ViewIds.albumRecyclerview)).findViewHolderForAdapterPosition(position);
    }

    private static AlbumAdapter rows(AlbumActivity album) {
        return (AlbumAdapter) ((RecyclerView) album.findViewById(ViewIds.albumRecyclerview)).getAdapter();
    }

    @Test
    public void albumListsNewestFirstAndOpensPicture() throws Exception {
        // saved out of order, so that no folder listing order gives newest first by itself
        File middle = saved(1700000005000L, Color.GREEN);
        File newest = saved(1700000009000L, Color.BLUE);
        File oldest = saved(1700000000000L, Color.RED);
        AlbumActivity album = album(oldest.getParentFile());
        // The file names order the list: 1700000009000, then 1700000005000, then 1700000000000.
        assertEquals(Arrays.asList(newest.getPath(), middle.getPath(), oldest.getPath()), rows(album).photos);
        assertEquals(3, ((RecyclerView) album.findViewById(ViewIds.albumRecyclerview)).getChildCount());

        // Row 2 is the oldest picture. Clicking it stores its path and opens PhotoActivity.
        row(album, 2).itemView.performClick();
        assertEquals(PhotoActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertEquals(oldest.getPath(), AppConstant.appState.getPhotoPath());
    }

    @Test
    public void albumDeletesFileAndRow() throws Exception {
        File older = saved(1700000000000L, Color.RED);
        File newer = saved(1700000005000L, Color.GREEN);
        AlbumActivity album = album(older.getParentFile());
        // Row 0 is the newer of the two pictures. Its delete button removes that file and row and
        // leaves the older one.
        row(album, 0).itemView.findViewById(ViewIds.delete_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        assertEquals(Arrays.asList(older.getPath()), rows(album).photos);
        assertEquals(1, ((RecyclerView) album.findViewById(ViewIds.albumRecyclerview)).getChildCount());
    }

    @Test
    public void albumSharesThatPicture() throws Exception {
        File older = saved(1700000000000L, Color.RED);
        saved(1700000005000L, Color.GREEN);
        AlbumActivity album = album(older.getParentFile());
        // Row 1 is the older picture, so the chooser must stream that file.
        row(album, 1).itemView.findViewById(ViewIds.share_img).performClick();
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSends(album, (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT), older);
    }

    @Test
    public void albumSetsThatPictureAsWallpaper() throws Exception {
        File older = saved(1700000000000L, Color.RED);
        saved(1700000005000L, Color.GREEN);
        AlbumActivity album = album(older.getParentFile());
        row(album, 1).itemView.findViewById(ViewIds.setwall_img).performClick();
        // The system wallpaper becomes the red picture, and a toast confirms it.
        assertTrue(isColor(shadowOf(WallpaperManager.getInstance(album)).getBitmap(WallpaperManager.FLAG_SYSTEM), Color.RED));
        assertEquals("Set image as wallpaper.", ShadowToast.getTextOfLatestToast());
    }
}
