/*
 * Home screen. onCreate stores the screen size in the shared app state, wires six menu tiles to
 * MainActivityClickListener by index, fills a horizontal promo list and loads a banner. It also
 * prepares the rewarded video ad with a non-cancelable loading dialog and starts a remote config
 * fetch that VersionCheckListener receives. The rewarded ad and the banner follow the activity's
 * resume, pause and destroy. The exit, rate and update prompts each build an AlertDialog and pass
 * it to their button listeners in a Ref.ObjectRef holder.
 */
package com.elrotor.sceneryphotoframes;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appsdata.AppClickListener;
import app.appsdata.AppConstant;
import app.appsdata.Apps1Adapter;
import app.appsdata.Apps2Adapter;
import app.appsdata.DismissClickListener;
import app.appsdata.ErrorReporter;
import app.appsdata.ExitYesListener;
import app.appsdata.UpdateClickListener;
import app.appsdata.VersionCheckListener;
import app.appsdata.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

import unnamed.MainActivityClickListener;
import unnamed.RateItClickListener;

public final class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Set in onCreate; the static getRemoteConfig gives other classes access to it.
     */
    public FirebaseRemoteConfig remoteConfig;
    public RewardedVideoAd rewardedAd;
    /**
     * Shown while a rewarded video loads; in this class only the failure and close callbacks
     * dismiss it.
     */
    public Dialog loadingDialog;
    public Apps1Adapter appsAdapter;
    /**
     * One AppClickListener instance shared by the home promo list and the exit dialog's list.
     */
    public final ExitListener exitListener = new AppClickListener(this);
    /**
     * Raw map from view id to view, created on the first lookup.
     */
    public HashMap views;

    // Callback of the promo lists (Apps1Adapter, Apps2Adapter): AppClickListener opens the tapped app
    public interface ExitListener {
    }

    public static final FirebaseRemoteConfig getRemoteConfig(MainActivity activity) {
        return activity.remoteConfig;
    }

    // Looks a view up once and caches it by id.
    public View findCachedViewById(int id) {
        if (views == null) {
            views = new HashMap();
        }
        View view = (View) views.get(id);
        // A null from findViewById is stored too, but get returns null for it, so that id is
        // looked up again on every call.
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
            setContentView(R.layout.activity_main);
            // Screen size goes into the app state first; PhotoSelActivity sizes its layouts from
            // these values.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            AppConstant.appState.setScreenWidth(metrics.widthPixels);
            AppConstant.appState.setScreenHeight(metrics.heightPixels);

            // The index, 0 to 5, tells the shared MainActivityClickListener class which tile was
            // tapped.
            findCachedViewById(ViewIds.videoad).setOnClickListener(new MainActivityClickListener(0, this));
            findCachedViewById(ViewIds.framelayout).setOnClickListener(new MainActivityClickListener(1, this));
            findCachedViewById(ViewIds.croplayout).setOnClickListener(new MainActivityClickListener(2, this));
            findCachedViewById(ViewIds.albumlayout).setOnClickListener(new MainActivityClickListener(3, this));
            findCachedViewById(ViewIds.moreapps).setOnClickListener(new MainActivityClickListener(4, this));
            findCachedViewById(ViewIds.tellafriendlayout).setOnClickListener(new MainActivityClickListener(5, this));

            RecyclerView appsRecyclerView = (RecyclerView) findCachedViewById(ViewIds.apps1RecyclerView);
            appsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            appsAdapter = new Apps1Adapter(this, exitListener);
            appsRecyclerView.setAdapter(appsAdapter);

            ((AdView) findCachedViewById(ViewIds.adView)).loadAd(new AdRequest.Builder().build());

            // This activity is the ad's listener, so load, failure and close arrive at the
            // onRewarded callbacks below.
            rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
            rewardedAd.setRewardedVideoAdListener(this);
            // Not cancelable, so back or an outside tap can't hide it while the ad loads.
            loadingDialog = new Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar);
            loadingDialog.setContentView(R.layout.loadingdialoglayout);
            loadingDialog.setCancelable(false);

            // Update check: the stored version is the default, so an unset "version" shows no dialog
            remoteConfig = FirebaseRemoteConfig.getInstance();
            HashMap<String, String> defaults = new HashMap<String, String>();
            defaults.put("version", AppConstant.appState.getPrefs().getString("version", ""));
            remoteConfig.setDefaults(defaults);
            // fetch(0L) allows no cached age, so each launch asks for fresh values;
            // VersionCheckListener gets the completed task.
            remoteConfig.fetch(0L).addOnCompleteListener(new VersionCheckListener(this));
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity-onCreate", e.getLocalizedMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If onCreate threw before the ad was created, rewardedAd is null here and the catch
            // reports it.
            rewardedAd.resume(this);
            ((AdView) findCachedViewById(ViewIds.adView)).resume();
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity - onResume", e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            rewardedAd.pause(this);
            ((AdView) findCachedViewById(ViewIds.adView)).pause();
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity - onPause", e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releases the rewarded ad bound to this activity; the banner is not destroyed here.
            rewardedAd.destroy(this);
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity-onDestroy", e.getLocalizedMessage());
        }
    }

    // Back asks before leaving: the exit dialog with feed 2's apps
    @Override
    public void onBackPressed() {
        try {
            // The holder carries the dialog to the yes and no listeners, which are built after it
            // is created.
            Ref.ObjectRef<AlertDialog> dialogRef = new Ref.ObjectRef<AlertDialog>();
            View view = getLayoutInflater().inflate(R.layout.exitdialoglayout, null);
            dialogRef.element = new AlertDialog.Builder(this).setView(view).create();
            RecyclerView appsRecyclerView = view.findViewById(ViewIds.apps2RecyclerView);
            appsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A new Apps2Adapter is made on every back press, sharing exitListener with the home
            // list.
            appsRecyclerView.setAdapter(new Apps2Adapter(this, exitListener));
            view.findViewById(ViewIds.yes).setOnClickListener(new ExitYesListener(this, dialogRef));
            view.findViewById(ViewIds.no).setOnClickListener(new DismissClickListener(dialogRef));
            // Rate opens a second dialog over the exit dialog, which stays open beneath it.
            view.findViewById(ViewIds.rateit).setOnClickListener(v -> showRateDialog());
            dialogRef.element.show();
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity - onBackPressed", e.getLocalizedMessage());
        }
    }

    /**
     * RateItClickListener takes index 1 with the activity for the rate button and index 0 with the
     * dialog holder for cancel.
     */
    public final void showRateDialog() {
        try {
            Ref.ObjectRef<AlertDialog> dialogRef = new Ref.ObjectRef<AlertDialog>();
            View view = getLayoutInflater().inflate(R.layout.ratedialoglayout, null);
            dialogRef.element = new AlertDialog.Builder(this).setView(view).create();
            view.findViewById(ViewIds.rateit).setOnClickListener(new RateItClickListener(1, this));
            view.findViewById(ViewIds.cancel).setOnClickListener(new RateItClickListener(0, dialogRef));
            dialogRef.element.show();
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity - showRateDialog", e.getLocalizedMessage());
        }
    }

    /**
     * Update goes to UpdateClickListener with the activity and the holder; cancel goes to
     * DismissClickListener.
     */
    public final void showUpdateAppDialog() {
        try {
            Ref.ObjectRef<AlertDialog> dialogRef = new Ref.ObjectRef<AlertDialog>();
            View view = getLayoutInflater().inflate(R.layout.updatedialoglayout, null);
            dialogRef.element = new AlertDialog.Builder(this).setView(view).create();
            view.findViewById(ViewIds.update).setOnClickListener(new UpdateClickListener(this, dialogRef));
            view.findViewById(ViewIds.cancel).setOnClickListener(new DismissClickListener(dialogRef));
            dialogRef.element.show();
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity - showUpdateAppDialog", e.getLocalizedMessage());
        }
    }

    // The loading dialog shows first: the ad's answer may come before load returns
    public final void showRewardedVideoAd() {
        try {
            loadingDialog.show();
            // Each call starts a fresh load; the ad is shown from onRewardedVideoAdLoaded, not
            // here.
            rewardedAd.loadAd(getString(R.string.admob_rewardedvideoid), new AdRequest.Builder().build());
        } catch (Exception e) {
            new ErrorReporter().execute("MainActivity-showRewardedVideoAd", e.getLocalizedMessage());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // show runs only while the ad reports loaded.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // The loading dialog is dismissed so the screen is usable again; errorCode is not
        // inspected.
        Toast.makeText(this, " Video loading failed. Please on WiFi or Mobile data and Try again.", Toast.LENGTH_LONG).show();
        loadingDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The loading dialog stayed up under the video, so closing the ad is what removes it on
        // success.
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
    }
}
