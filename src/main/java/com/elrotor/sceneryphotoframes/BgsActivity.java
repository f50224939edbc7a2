/*
 * Lists the .webp backgrounds from the cache "b" folder in a three-column grid and unlocks single
 * backgrounds through rewarded video ads. It also shows banner and interstitial ads. onCreate puts
 * the sorted paths into shared app state, then builds the adapter with a BgsActivityListener. To
 * unlock, helpers first set bgIndex through storeBgIndex and then call watchVideoAd. That method
 * loads the rewarded ad behind a loading dialog, and onRewardedVideoAdLoaded shows the ad. When
 * the video completes, a "bg"+index preference is set to true and the grid is refreshed. The
 * rewarded ad's pause, resume and destroy follow the activity lifecycle.
 */
package com.elrotor.sceneryphotoframes;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.ViewIds;
import app.appsdata.AppConstant;
import app.appsdata.StringComparator;
import app.appsdata.BgsActivityListener;
import app.appsdata.FinishClickListener;
import app.appsdata.BgsNavigator;
import app.appsdata.BgAdapter;
import app.appsdata.ErrorReporter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class BgsActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Shown while a rewarded video loads and dismissed when loading fails or the ad closes. It
     * cannot be cancelled, so the user waits for one of those callbacks.
     */
    public Dialog loadingDialog;
    public InterstitialAd interstitialAd;
    public BgAdapter bgsAdapter;
    /**
     * Index of the background being unlocked, 0 until storeBgIndex sets it. It forms the
     * preference key, so index 4 writes "bg4".
     */
    public int bgIndex;
    /**
     * Taken from MobileAds for this context in onCreate, with this activity as its listener.
     */
    public RewardedVideoAd rewardedAd;
    public HashMap views;

    /**
     * Callback type is BgSelectListener, and the BgAdapter receives it in onCreate.
     */
    public final BgSelectListener listener =new BgsActivityListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bgs);
            // The paths go into shared app state before the adapter is created, and the adapter is
            // given no list of its own.
            AppConstant.appState.setBgPaths(loadBackgroundPaths());
            RecyclerView bgsRecyclerView = (RecyclerView) findCachedViewById(ViewIds.bgsRecyclerView);
            bgsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            bgsAdapter = new BgAdapter(this, listener);
            bgsRecyclerView.setAdapter(bgsAdapter);
            ((AdView) findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());
            // The back view gets a FinishClickListener bound to this activity.
            findCachedViewById(ViewIds.back).setOnClickListener(new FinishClickListener(this));
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitialid));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            // BgsNavigator bound to this activity handles the interstitial's ad events.
            interstitialAd.setAdListener(new BgsNavigator(this));

            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(this);

            loadingDialog = new Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar);
            loadingDialog.setContentView(R.layout.loadingdialoglayout);
            loadingDialog.setCancelable(false);
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onCreate", e.getLocalizedMessage());
        }
    }

    // Gives the activity's helper classes access to the interstitial ad.
    public static final InterstitialAd interstitialAdOf(BgsActivity activity) {
        return activity.interstitialAd;
    }

    // Lets the activity's helper classes store the chosen background index.
    public static final void storeBgIndex(BgsActivity activity, int bgIndex) {
        activity.bgIndex = bgIndex;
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
    public void onResume() {
        super.onResume();
        try {
            // If onCreate failed before rewardedAd was assigned, this throws a
            // NullPointerException, which is caught and reported.
            rewardedAd.resume(this);
            ((AdView) findCachedViewById(ViewIds.adView)).resume();
        } catch (Exception e) {
            new ErrorReporter().execute("BgActivity - onResume", e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            rewardedAd.pause(this);
            ((AdView) findCachedViewById(ViewIds.adView)).pause();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity - onPause", e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            rewardedAd.destroy(this);
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onDestroy", e.getLocalizedMessage());
        }
    }


    /**
     * Only starts the load and shows the dialog. The video is shown later from
     * onRewardedVideoAdLoaded, and the unlock happens in onRewardedVideoCompleted.
     */
    public final void watchVideoAd() {
        try {
            rewardedAd.loadAd(getString(R.string.admob_rewardedvideoid), new AdRequest.Builder().build());
            loadingDialog.show();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-watchVideoAd", e.getLocalizedMessage());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown only if the SDK reports it as loaded.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The error code is not used. Dismissing the dialog matters because it cannot be
        // cancelled.
        Toast.makeText(this, " Video loading failed. Please on WiFi or Mobile data and Try again.", Toast.LENGTH_LONG).show();
        loadingDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing dismisses the dialog whether or not the video finished. Only
        // onRewardedVideoCompleted unlocks anything.
        loadingDialog.dismiss();
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewarded(RewardItem reward) {
    }

    @Override
    public void onRewardedVideoCompleted() {
        try {
            // Uses the bgIndex set before watchVideoAd, so index 3 stores "bg3" = true. apply()
            // writes the value in the background.
            AppConstant.appState.getPrefs().edit().putBoolean("bg" + bgIndex, true).apply();
            // Refreshes the whole grid so the unlocked item is drawn again.
            bgsAdapter.notifyDataSetChanged();
            Toast.makeText(this, "Successfully Unlocked.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onRewardedVideoCompleted", e.getLocalizedMessage());
        }
    }

    /**
     * Lists direct children of cacheDir + "/b" whose absolute path ends in lowercase ".webp",
     * sorted by StringComparator.instance. A missing folder is created and an empty list is
     * returned. If an exception is caught, the list collected so far is returned.
     */
    public final ArrayList<String> loadBackgroundPaths() {
        ArrayList pictureFiles = new ArrayList();
        try {
            File cacheDir = getCacheDir();
            String cachePath = cacheDir.getAbsolutePath();
            File curFolder = new File(cachePath + "/b");
            if (curFolder.exists()) {
                File[] listOfFiles = curFolder.listFiles();
                if (!(listOfFiles == null || listOfFiles.length == 0)) {
                    for (File file : listOfFiles) {
                        String absolutePath = file.getAbsolutePath();
                        if (absolutePath.endsWith(".webp")) {
                            pictureFiles.add(file.getAbsolutePath());
                        }
                    }
                }
            } else {
                curFolder.mkdirs();
            }
            Collections.sort(pictureFiles, StringComparator.instance);
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-getBgsFromStorage", e.getLocalizedMessage());
        }
        return pictureFiles;
    }

    /**
     * Callback type of the listener field, which a BgsActivityListener for this activity
     * implements.
     */
    public interface BgSelectListener
    {
        void onBgSelected(String path);

        void onUnlock(int index);
    }

}
