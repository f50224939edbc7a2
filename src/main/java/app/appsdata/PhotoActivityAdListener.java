/*
 * Decides where to go once the photo screen's ad is closed. With share state 1 it returns to the
 * main screen; otherwise it finishes the photo screen. Load and load-failure events are ignored.
 */
package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.PhotoActivity;

import com.google.android.gms.ads.AdListener;

public final class PhotoActivityAdListener extends AdListener {
    public final PhotoActivity activity;

    @Override
    public void onAdClosed() {
        if (PhotoActivity.shareStateOf(this.activity) == 1) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            // CLEAR_TOP closes any activities above an existing main screen in the task rather
            // than stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivity(intent);
            return;
        }
        this.activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
    }

    public PhotoActivityAdListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }
}
