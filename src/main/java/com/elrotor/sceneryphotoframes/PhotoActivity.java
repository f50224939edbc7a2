/*
 * Shows a saved photo with share controls, a horizontal list of apps, a banner ad and an
 * interstitial ad. onCreate loads the photo from the path in AppConstant.appState, sizes the photo
 * and icons from the stored screen width, and gives each control a PhotoActivityClickListener with
 * its own index. Back shows the interstitial if it has loaded and otherwise finishes. The static
 * helpers near the end let code holding the activity build the share URI, check for installed
 * packages, and read or set shareState and the interstitial.
 */
package com.elrotor.sceneryphotoframes;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.appsdata.AppClickListener;
import app.appsdata.AppConstant;
import app.appsdata.Apps3Adapter;
import app.appsdata.ErrorReporter;
import app.appsdata.PhotoActivityAdListener;
import app.appsdata.ViewIds;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.HashMap;

import unnamed.PhotoActivityClickListener;

public final class PhotoActivity extends AppCompatActivity {
    /**
     * Starts at 1 and is set to 0 just before the interstitial is shown on back; code outside the
     * class reads it through shareStateOf and writes it through setShareState.
     */
    public int shareState = 1;
    public Apps3Adapter appsAdapter;
    public InterstitialAd interstitialAd;
    public final ItemListener itemListener = new AppClickListener(this);
    public HashMap viewCache;

    /**
     * Memoizes findViewById by id in a map created on first use; the int id is boxed as the key.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        View cached = (View) this.viewCache.get(id);
        // A cached null counts as a miss, so ids that resolve to no view are looked up again on
        // every call.
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is sent to ErrorReporter under a fixed tag, and the remaining
        // steps are skipped, so interstitialAd can stay null.
        try {
            this.setContentView(R.layout.activity_photo);
            // Glide loads the file at the stored photo path into the photo view; setContentView
            // must have run first so the view exists.
            com.bumptech.glide.Glide.with(this).load(AppConstant.appState.getPhotoPath()).into((ImageView) this.findCachedViewById(ViewIds.photo));
            double screenWidth = AppConstant.appState.getScreenWidth();
            // The photo is sized from the screen width to a 3:5 box; a width of 1080 gives 600
            // wide and 600*5/3 = 1000 tall.
            int photoWidth = (int) (screenWidth / 1.8D);
            ImageView photoView = (ImageView) this.findCachedViewById(ViewIds.photo);
            Intrinsics.checkExpressionValueIsNotNull(photoView, "photo");
            photoView.getLayoutParams().width = photoWidth;
            ImageView photoImage = (ImageView) this.findCachedViewById(ViewIds.photo);
            Intrinsics.checkExpressionValueIsNotNull(photoImage, "photo");
            ViewGroup.LayoutParams photoParams = photoImage.getLayoutParams();
            double photoHeight = photoWidth * 5;
            photoParams.height = (int) (photoHeight / 3.0D);

            double shareSize = AppConstant.appState.getScreenWidth();
            // All five share icons use one square size of a 6.5th of the screen width, e.g.
            // 1080/6.5 truncates to 166px.
            int iconSize = (int) (shareSize / 6.5D);

            ImageView whatsappIcon = (ImageView) this.findCachedViewById(ViewIds.whatsappshare);
            Intrinsics.checkExpressionValueIsNotNull(whatsappIcon, "whatsappshare");
            whatsappIcon.getLayoutParams().width = iconSize;
            // The second lookup comes from viewCache and returns the same view.
            whatsappIcon = (ImageView) this.findCachedViewById(ViewIds.whatsappshare);
            whatsappIcon.getLayoutParams().height = iconSize;

            ImageView facebookIcon = (ImageView) this.findCachedViewById(ViewIds.facebookshare);
            Intrinsics.checkExpressionValueIsNotNull(facebookIcon, "facebookshare");
            facebookIcon.getLayoutParams().width = iconSize;
            facebookIcon = (ImageView) this.findCachedViewById(ViewIds.facebookshare);
            facebookIcon.getLayoutParams().height = iconSize;

            ImageView instagramIcon = (ImageView) this.findCachedViewById(ViewIds.instagramshare);
            Intrinsics.checkExpressionValueIsNotNull(instagramIcon, "instagramshare");
            instagramIcon.getLayoutParams().width = iconSize;
            instagramIcon = (ImageView) this.findCachedViewById(ViewIds.instagramshare);
            instagramIcon.getLayoutParams().height = iconSize;

            ImageView gmailIcon = (ImageView) this.findCachedViewById(ViewIds.gmailshare);
            Intrinsics.checkExpressionValueIsNotNull(gmailIcon, "gmailshare");
            gmailIcon.getLayoutParams().width = iconSize;
            gmailIcon = (ImageView) this.findCachedViewById(ViewIds.gmailshare);
            gmailIcon.getLayoutParams().height = iconSize;

            ImageView shareButton = (ImageView) this.findCachedViewById(ViewIds.share);
            shareButton.getLayoutParams().width = iconSize;
            shareButton = (ImageView) this.findCachedViewById(ViewIds.share);
            shareButton.getLayoutParams().height = iconSize;

            ImageView homeIcon = (ImageView) this.findCachedViewById(ViewIds.home);
            Intrinsics.checkExpressionValueIsNotNull(homeIcon, "home");
            // The home icon is a square a tenth of the screen width, e.g. 108px on a 1080px
            // screen.
            homeIcon.getLayoutParams().width = AppConstant.appState.getScreenWidth() / 10;
            homeIcon = (ImageView) this.findCachedViewById(ViewIds.home);
            homeIcon.getLayoutParams().height = AppConstant.appState.getScreenWidth() / 10;

            ImageView homeButton = (ImageView) this.findCachedViewById(ViewIds.home);
            // Each of the seven controls gets a PhotoActivityClickListener built with this
            // activity and its own index from 0 to 6.
            homeButton.setOnClickListener(new PhotoActivityClickListener(0, this));
            ImageView whatsappButton = (ImageView) this.findCachedViewById(ViewIds.whatsappshare);
            whatsappButton.setOnClickListener(new PhotoActivityClickListener(1, this));
            ImageView facebookButton = (ImageView) this.findCachedViewById(ViewIds.facebookshare);
            facebookButton.setOnClickListener(new PhotoActivityClickListener(2, this));
            ImageView instagramButton = (ImageView) this.findCachedViewById(ViewIds.instagramshare);
            instagramButton.setOnClickListener(new PhotoActivityClickListener(3, this));
            ImageView gmailButton = (ImageView) this.findCachedViewById(ViewIds.gmailshare);
            gmailButton.setOnClickListener(new PhotoActivityClickListener(4, this));
            ImageView shareIcon = (ImageView) this.findCachedViewById(ViewIds.share);
            shareIcon.setOnClickListener(new PhotoActivityClickListener(5, this));
            TextView moreAppsText = (TextView) this.findCachedViewById(ViewIds.moreapps);
            moreAppsText.setOnClickListener(new PhotoActivityClickListener(6, this));
            RecyclerView appsRecyclerView = (RecyclerView) this.findCachedViewById(ViewIds.apps3RecyclerView);
            // The app list scrolls horizontally and is not reversed; the adapter gets the shared
            // itemListener.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            appsRecyclerView.setLayoutManager(layoutManager);
            this.appsAdapter = new Apps3Adapter(this, itemListener);
            RecyclerView appsList = (RecyclerView) this.findCachedViewById(ViewIds.apps3RecyclerView);
            appsList.setAdapter(this.appsAdapter);
            AdView adView = (AdView) this.findCachedViewById(ViewIds.adView);
            // The banner request is built with no targeting options.
            AdRequest bannerRequest = new AdRequest.Builder().build();
            adView.loadAd(bannerRequest);
            this.interstitialAd = new InterstitialAd(this);
            // The interstitial unit id comes from a string resource; the ad listener is attached
            // after the load request.
            this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.admob_interstitialid));
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(interstitialRequest);
            this.interstitialAd.setAdListener(new PhotoActivityAdListener(this));
        } catch (Exception e) {
            (new ErrorReporter()).execute("PhotoActivity - save", e.getLocalizedMessage());
        }

    }

    @Override
    public void onBackPressed() {
        // the base handler finishes the activity: not while a loaded ad is still to be shown
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            super.onBackPressed();
        }

        // A loaded ad is shown and the activity stays open; an ad not yet loaded ends in finish()
        // after the base handler above.
        try {
            InterstitialAd ad = this.interstitialAd;
            if (ad != null) {
                if (ad.isLoaded()) {
                    // shareState is lowered before show(), so code reading it later can tell the
                    // ad was shown from the back path.
                    this.shareState = 0;
                    ad = this.interstitialAd;
                    if (ad != null) {
                        ad.show();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                } else {
                    this.finish();
                }
            } else {
                // With no ad object, the base handler has already run; this throws, and the catch
                // below reports it.
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
            }
        } catch (Exception e) {
            (new ErrorReporter()).execute("PhotoActivity - onBackPressed", e.getLocalizedMessage());
        }

    }

    /**
     * Returns a URI for the stored photo, or null if the file does not exist.
     */
    public final Uri createShareUri() {
        File file = new File(AppConstant.appState.getPhotoPath());
        Uri uri = null;
        if (file.exists()) {
            // From API 23 on, a FileProvider content URI is built with the authority from
            // resources; older versions use a plain file URI.
            if (Build.VERSION.SDK_INT > 22) {
                uri = FileProvider.getUriForFile(this, this.getString(R.string.fileprovider_authorities), file);
            } else {
                uri = Uri.fromFile(file);
            }
        }

        return uri;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * leaves the result false; flags 0 requests no extra info.
     */
    public final boolean isPackageInstalled(String packageName) {
        boolean installed = false;
        try {
            this.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return installed;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Portrait is requested on every resume; a failure is reported rather than thrown.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            (new ErrorReporter()).execute("PhotoActivity - onResume", e.getLocalizedMessage());
        }

    }

    /**
     * The itemListener field is typed as this interface and holds an AppClickListener.
     */
    public interface ItemListener {

    }

    /**
     * These static helpers take the activity as a parameter and expose its private-use members to
     * code outside it.
     */
    public static final Uri shareUriOf(PhotoActivity activity) {
        return activity.createShareUri();
    }

    public static final void setShareState(PhotoActivity activity, int state) {
        activity.shareState = state;
    }

    public static final boolean isPackageInstalled(PhotoActivity activity, String packageName) {
        return activity.isPackageInstalled(packageName);
    }

    /**
     * Throws the uninitialized-property exception instead of returning null when onCreate did not
     * create the ad.
     */
    public static final InterstitialAd interstitialAdOf(PhotoActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        if (ad == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
        }

        return ad;
    }

    public static final int shareStateOf(PhotoActivity activity) {
        return activity.shareState;
    }
}
