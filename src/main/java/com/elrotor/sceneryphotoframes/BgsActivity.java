package com.elrotor.sceneryphotoframes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import c.c.b.a.a.g_2;
import c.c.b.a.g.a.Ht;
import c.c.b.a.g.a.Vc;
import c.c.b.a.g.a._c;
import app.appsdata.ViewIds;
import app.appsdata.AppConstant;
import app.appsdata.StringComparator;
import app.appsdata.BgsActivityListener;
import app.appsdata.FinishClickListener;
import app.appsdata.BgsNavigator;
import app.appsdata.BgAdapter;
import app.appsdata.ErrorReporter;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class BgsActivity extends AppCompatActivity implements c.c.b.a.a.g.b_2 {
    public Dialog loadingDialog;
    public g_2 interstitialAd;
    public BgAdapter bgsAdapter;
    public int bgIndex;
    public c.c.b.a.a.g.a_2 rewardedAd;
    public HashMap views;

    public final BgSelectListener listener =new BgsActivityListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bgs);
            AppConstant.appState.setBgPaths(loadBackgroundPaths());
            RecyclerView bgsRecyclerView = (RecyclerView) findCachedView(ViewIds.bgsRecyclerView);
            bgsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            bgsAdapter = new BgAdapter(this, listener);
            RecyclerView bgsRecyclerRpv = (RecyclerView) findCachedView(ViewIds.bgsRecyclerView);
            bgsRecyclerRpv.setAdapter(bgsAdapter);
            ((AdView) findCachedView(ViewIds.adView)).a(new c.c.b.a.a.c_2.a_2().a());
            ((ImageView) findCachedView(ViewIds.back)).setOnClickListener(new FinishClickListener(this));
            interstitialAd = new g_2(this);
            g_2 interstitial = interstitialAd;
            interstitial.a(getResources().getString(R.string.admob_interstitialid));
            g_2 interstitial2 = interstitialAd;
            interstitial2.a.a(new c.c.b.a.a.c_2.a_2().a().a);
            g_2 interstiatial2 = interstitialAd;
            interstiatial2.a(new BgsNavigator(this));

            rewardedAd = Ht.a().a(this);
            c.c.b.a.a.g.a_2 ad = rewardedAd;
            _c arewardedAd = (_c) ad;
            arewardedAd.a((c.c.b.a.a.g.b_2) this);

            loadingDialog = new Dialog(this, android.R.style.DeviceDefault_Light_ButtonBar);
            Dialog dialog = loadingDialog;
            dialog.setContentView(R.layout.loadingdialoglayout);
            Dialog dialog2 = loadingDialog;
            dialog2.setCancelable(false);
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onCreate", e.getLocalizedMessage());
        }
    }

    // Gives the activity's helper classes access to the interstitial ad.
    public static final g_2 interstitialAdOf(BgsActivity activity) {
        return activity.interstitialAd;
    }

    // Lets the activity's helper classes store the chosen background index.
    public static final void storeBgIndex(BgsActivity activity, int bgIndex) {
        activity.bgIndex = bgIndex;
    }

    // Looks a view up once and caches it by id.
    public View findCachedView(int id) {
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
            c.c.b.a.a.g.a_2 ad = this.rewardedAd;
            _c rewardedAd = (_c) ad;
            rewardedAd.c(this);
            ((AdView) findCachedView(ViewIds.adView)).c();
        } catch (Exception e) {
            new ErrorReporter().execute("BgActivity - onResume", e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            c.c.b.a.a.g.a_2 rewardedAd = this.rewardedAd;
            _c obj = (_c) rewardedAd;
            obj.b(this);
            ((AdView) findCachedView(ViewIds.adView)).b();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity - onPause", e.getLocalizedMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            c.c.b.a.a.g.a_2 ad = this.rewardedAd;
            _c rewardedAd = (_c) ad;
            rewardedAd.a((Context) this);
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onDestroy", e.getLocalizedMessage());
        }
    }


    public final void watchVideoAd() {
        try {
            c.c.b.a.a.g.a_2 ad = this.rewardedAd;
            _c rewardedAd = (_c) ad;
            rewardedAd.a(getString(R.string.admob_rewardedvideoid), new c.c.b.a.a.c_2.a_2().a());
            Dialog dialog = loadingDialog;
            dialog.show();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-watchVideoAd", e.getLocalizedMessage());
        }
    }

    @Override
    public void E() {
        c.c.b.a.a.g.a_2 ad = this.rewardedAd;
        _c rewardedAd = (_c) ad;
        if (rewardedAd.a()) {
            c.c.b.a.a.g.a_2 ad2 = this.rewardedAd;
            _c arewardedAd = (_c) ad2;
            arewardedAd.b();
        }
    }

    @Override
    public void p() {
    }

    @Override
    public void a(int errorcode) {
        Toast.makeText(this, " Video loading failed. Please on WiFi or Mobile data and Try again.", Toast.LENGTH_LONG).show();
        Dialog dialog = loadingDialog;
        dialog.dismiss();
    }

    @Override
    public void n() {
        Dialog dialog = loadingDialog;
        dialog.dismiss();
    }

    @Override
    public void t() {
    }

    @Override
    public void s() {
    }

    @Override
    public void a(Vc vc) {
    }

    @Override
    public void o() {
        try {
            AppConstant.appState.getPrefs().edit().putBoolean("bg" + bgIndex, true).apply();
            BgAdapter adapter = bgsAdapter;
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "Successfully Unlocked.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            new ErrorReporter().execute("BgsActivity-onRewardedVideoCompleted", e.getLocalizedMessage());
        }
    }

    public final ArrayList<String> loadBackgroundPaths() {
        ArrayList pictureFiles = new ArrayList();
        try {
            File cacheDir = getCacheDir();
            String cachePath = cacheDir.getAbsolutePath();
            File curFolder = new File(cachePath + "/b");
            if (curFolder.exists()) {
                File[] listOfFiles = curFolder.listFiles();
                if (!(listOfFiles == null || listOfFiles.length == 0)) {
                    for (File ff : listOfFiles) {
                        String absolutePath = ff.getAbsolutePath();
                        if (absolutePath.endsWith(".webp")) {
                            pictureFiles.add(ff.getAbsolutePath());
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

    public interface BgSelectListener
    {
        void onBgSelected(String path);

        void onUnlock(int index);
    }

}
