/*
 * Shows the .jpg files from the album folder in a three-column grid with a banner ad, and keeps
 * the screen in portrait on each resume. onCreate builds the grid from loadImagePaths and hands
 * the adapter an AlbumActions object, which implements ScreenNavigator. getImageUri turns the
 * stored photo path into a Uri, and helper classes reach it through imageUriOf. Errors in
 * lifecycle and file work go to ErrorReporter and are not thrown.
 */
package com.elrotor.sceneryphotoframes;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.ViewIds;
import app.appsdata.ReverseStringComparator;
import app.appsdata.AlbumActions;
import app.appsdata.AlbumAdapter;
import app.appsdata.AppConstant;
import app.appsdata.ErrorReporter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class AlbumActivity extends AppCompatActivity {
    /**
     * Map from view id to View, left null until the first findCachedViewById call. A stored null
     * reads as absent, so an id that finds no view is looked up again on each call.
     */
    public HashMap views;

    /**
     * Built along with the activity. It is the ScreenNavigator the grid adapter receives in
     * onCreate.
     */
    public final ScreenNavigator adapterListener =new AlbumActions(this);

    // Gives the activity's helper classes access to the image uri.
    public static final Uri imageUriOf(AlbumActivity activity) {
        return activity.getImageUri();
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (views == null) {
            views = new HashMap();
        }
        View view = (View) views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_album);
            RecyclerView albumRecycler = (RecyclerView) findCachedViewById(ViewIds.albumRecyclerview);
            albumRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            // This second lookup returns the same RecyclerView from the cache.
            albumRecycler = (RecyclerView) findCachedViewById(ViewIds.albumRecyclerview);
            // The path list is read once here, so files added later show only after the activity
            // is created again.
            albumRecycler.setAdapter(new AlbumAdapter(this, adapterListener, loadImagePaths()));
            ((AdView) findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            // Any exception in this block is reported and swallowed, so the activity stays open
            // with whatever views were set up before the failure.
            new ErrorReporter().execute("AlbumActivity-onCreate", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            new ErrorReporter().execute("AlbumActivity - onResume", e.getLocalizedMessage());
        }
    }

    /**
     * Collects only direct children whose absolute path ends in lowercase ".jpg", so "a.JPG" is
     * skipped. If the folder is missing it is created and an empty list is returned. If an
     * exception is caught, the list collected so far is returned, possibly unsorted.
     */
    public final ArrayList<String> loadImagePaths() {
        ArrayList pictureFiles = new ArrayList();
        try {
            File albumDir = new File(AppConstant.appState.getAlbumDirPath());
            if (albumDir.exists()) {
                File[] listOfFiles = albumDir.listFiles();
                if (!(listOfFiles == null || listOfFiles.length == 0)) {
                    for (File file : listOfFiles) {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.endsWith(".jpg")) {
                            pictureFiles.add(file.getAbsolutePath());
                        }
                    }
                }
            } else {
                albumDir.mkdirs();
            }
            // The order comes entirely from ReverseStringComparator.INSTANCE.
            Collections.sort(pictureFiles, ReverseStringComparator.INSTANCE);
        } catch (Exception e) {
            new ErrorReporter().execute("SuitsListFragment-getSuitsFromStorage", e.getLocalizedMessage());
        }
        return pictureFiles;
    }

    /**
     * Returns null when no file exists at the stored photo path. Above API 22 it builds a content
     * Uri through FileProvider with the authority from resources, and below that a plain file Uri.
     */
    public final Uri getImageUri() {
        Uri imageUri = null;
        File imageFile = new File(AppConstant.appState.getPhotoPath());
        if (imageFile.exists()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                imageUri = FileProvider.getUriForFile(this, getString(R.string.fileprovider_authorities), imageFile);
            } else {
                imageUri = Uri.fromFile(imageFile);
            }
        }
        return imageUri;
    }

    /**
     * Callback type of the adapterListener field, passed to AlbumAdapter.
     */
    public interface ScreenNavigator
    {
        void onPhotoSelected();
        void onMoreShare();
    }
}
