/*
 * Runs at app launch. It initialises the mobile ads SDK and writes the package name, app name,
 * version and a temp photo path into the package's private SharedPreferences. It also sets the
 * album folder path and marks background flags. It then creates an interstitial ad and starts
 * loading it, runs AppDataLoader only when the network is available, runs AppConstant's animation
 * and asset-copy steps, and after 4.5 seconds posts a SplashNavigator. Other classes reach this
 * activity through getInstance. Everything after the first setContentView is in one try, so an
 * early failure skips the later steps, including the delayed navigation.
 */
package com.elrotor.sceneryphotoframes;

import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.SplashAdListener;
import app.appsdata.SplashNavigator;
import app.appsdata.AppConstant;
import app.appsdata.AppDataLoader;
import app.appsdata.ErrorReporter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public static SplashActivity instance;

    /**
     * Throws through the Kotlin check if onCreate has not yet created the ad.
     */
    public static final InterstitialAd getInterstitialAd(SplashActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        if (activity.interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }

        return ad;
    }

    /**
     * Throws until onCreate has assigned instance.
     */
    public static final SplashActivity getInstance() {
        SplashActivity current = instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
        }

        return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);

        try {
            this.setContentView(R.layout.activity_splash);
            String appId = this.getResources().getString(R.string.admob_appid);
            MobileAds.initialize(this, appId);
            // Assigned before the network check below, which passes instance to AppConstant.
            instance = this;
    /*
        Writing the values in shared preferences
     */
            AppConstant.appState.setPrefs(this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE));
            // Each key is written through its own editor, and apply commits it without waiting for
            // the write to disk.
            Editor editor = AppConstant.appState.getPrefs().edit();
            editor.putString("package", this.getPackageName()).apply();
            editor = AppConstant.appState.getPrefs().edit();
            String appName = this.getResources().getString(R.string.app_name);
            editor.putString("appname",  appName).apply();
            editor = AppConstant.appState.getPrefs().edit();
            PackageManager packageManager = this.getPackageManager();
            String packageName = this.getPackageName();
            // getPackageInfo throws NameNotFoundException if the package is not found; the catch
            // reports it and the later steps do not run.
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            String versionName = packageInfo.versionName;
            editor.putString("version", versionName).apply();
            // The temp file of the photo dialogs and the album folder
            editor = AppConstant.appState.getPrefs().edit();
            editor.putString("tempfilepath", new File(this.getCacheDir(), "tempphoto.jpg").getAbsolutePath()).apply();
            AppConstant.appState.setAlbumDirPath(new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), appName).getAbsolutePath());
            // Sets the flag of every background from 1 to 55 except each fifth one
            for(int j = 1; j <= 55; ++j){
                if(j % 5 != 0){
                    AppConstant.appState.getPrefs().edit().putBoolean("bg"+j, true).apply();
                }
            }
    /*
        LOADING INTERSTITIAL AD OF THE SPLASH
     */
            this.interstitialAd = new InterstitialAd(this);
            InterstitialAd ad = this.interstitialAd;
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            }

            String interstitialId = this.getResources().getString(R.string.admob_interstitialid);
            ad.setAdUnitId(interstitialId);
            ad = this.interstitialAd;
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            }

            ad.loadAd(new AdRequest.Builder().build());
            ad = this.interstitialAd;
            if (ad == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            }

            SplashAdListener listener = new SplashAdListener(this);
            ad.setAdListener(listener);
            AppConstant app = new AppConstant();
            if (instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }



            // AppDataLoader is started only when AppConstant reports a network connection, with a
            // single empty-string parameter.
            if (app.isNetworkAvailable(instance)) {
                AppDataLoader appDataLoader = new AppDataLoader();
                String[] params = new String[]{""};
                appDataLoader.execute(params);
            }
/*
        LOADING ANIMATION ON THE SPLASH
     */
            app = new AppConstant();
            app.loadAnimation();

            /*
        COPYING BACKGROUND ASSETS AT THE SPLASH
     */
            app = new AppConstant();
            app.copyBgAssets();

            /*
        COPYING OVERLAY FILES SPLASH
     */
            app = new AppConstant();
            app.copyOverlayAssets();

            Handler handler = new Handler();
            // The no-argument Handler uses the current thread's looper, so SplashNavigator runs on
            // the main thread 4500 ms after this point.
            handler.postDelayed(new SplashNavigator(this), 4500L);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SplashActivity-onCreate", e.getLocalizedMessage()});
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Portrait orientation is requested again on every resume.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"SplashActivity - onResume", e.getLocalizedMessage()});
        }
    }
}
