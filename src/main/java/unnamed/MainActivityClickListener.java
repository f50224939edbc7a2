/*
 * Dispatches taps on the main screen's buttons. Each listener is built with an action number and
 * its host activity, and onClick switches on that number. The branches show a rewarded ad, open
 * the background picker with one of two background types, open the album, open the developer's
 * store page, or share a store link to the app. Background choices are written to the shared
 * AppConstant.appState before the picker starts. Exceptions in branches 1 to 5 are caught; apart
 * from the store fallback, they are sent to ErrorReporter with a tag naming the button.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.appsdata.AppConstant;
import app.appsdata.BackgroundType;
import app.appsdata.ErrorReporter;
import app.appsdata.ShareTracker;

import com.elrotor.sceneryphotoframes.AlbumActivity;
import com.elrotor.sceneryphotoframes.BgsActivity;
import com.elrotor.sceneryphotoframes.MainActivity;

import java.io.File;

public final class MainActivityClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch, 0 to 5, and is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int action;
    /**
     * Each branch casts this to MainActivity, so a host of another type raises ClassCastException,
     * which is caught only inside the try blocks of branches 1 to 5.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Branch 0 has no try block, so an exception from showing the ad propagates out of
            // onClick.
            case 0:
                ((MainActivity) this.host).showRewardedVideoAd();
                break;
            case 1:
                try {
                    // The type is stored before BgsActivity is launched, so it is already in
                    // shared state when that screen starts. Branch 2 differs only in storing
                    // BGThird and in its error tag.
                    AppConstant.appState.setBackgroundType(BackgroundType.BGFirst);

                    ((MainActivity) this.host).startActivity(new Intent((MainActivity) this.host, BgsActivity.class));

                    // The album folder is created after the launch and only when missing; mkdirs
                    // also creates absent parent folders. A failure here is still reported under
                    // this branch's tag.
                    if (!new File(AppConstant.appState.getAlbumDirPath()).exists()) {
                        (new File(AppConstant.appState.getAlbumDirPath())).mkdirs();
                    }
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"MainActivity-frameBtnClick", e.getLocalizedMessage()});
                }
                break;
            case 2:
                try {
                    AppConstant.appState.setBackgroundType(BackgroundType.BGThird);

                    ((MainActivity) this.host).startActivity(new Intent((MainActivity) this.host, BgsActivity.class));

                    if (!new File(AppConstant.appState.getAlbumDirPath()).exists()) {
                        (new File(AppConstant.appState.getAlbumDirPath())).mkdirs();
                    }
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"MainActivity-cropBtnClick", e.getLocalizedMessage()});
                }
                break;
            case 3:
                try {
                    ((MainActivity) this.host).startActivity(new Intent((MainActivity) this.host, AlbumActivity.class));
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"MainActivity-albumBtnClick", e.getLocalizedMessage()});
                }
                break;
            case 4:
                try {
                    // The explicit package limits resolution to the store app. When that app is
                    // absent, startActivity throws ActivityNotFoundException and the catch below
                    // retries with a plain view intent.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    intent.setPackage("com.android.vending");
                    ((MainActivity) this.host).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No Play Store app: open the developer page in any viewer
                    Activity activity = (MainActivity) this.host;
                    // An exception from this fallback launch leaves onClick, because the following
                    // catch clause covers only the try block.
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"MainActivity-moreAppsBtnClick", e.getLocalizedMessage()});
                }
                break;
            case 5:
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    StringBuilder builder = new StringBuilder();
                    builder.append("https://play.google.com/store/apps/details?id=");
                    builder.append(((MainActivity) this.host).getPackageName());
                    intent.putExtra(Intent.EXTRA_TEXT, "Hi, Friends I recommend you this application " + builder.toString());
                    intent.setType("text/plain");
                    Intent chooser = Intent.createChooser(intent, "Send to...");
                    ((MainActivity) this.host).startActivity(chooser);
                    // Tracking starts as soon as the chooser is launched, whether or not the user
                    // completes the share.
                    ShareTracker tracker = new ShareTracker();
                    // The first element joins the saved app name and version, for example "Frames
                    // (2)". A missing key falls back to "", giving " ()" when both are absent. The
                    // second element is the same store link as the shared text.
                    tracker.execute(new String[]{AppConstant.appState.getPrefs().getString("appname", "") + " (" + AppConstant.appState.getPrefs().getString("version", "") + ")", "https://play.google.com/store/apps/details?id=" + ((MainActivity) this.host).getPackageName()});
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"MainActivity-shareitBtnClick", e.getLocalizedMessage()});
                }
                break;
            default:
                // Any other action throws NullPointerException, because throwing null does so.
                throw null;
        }

    }

    /**
     * No checks are made here, so an out-of-range action or a wrong host type fails only when the
     * view is clicked.
     */
    public MainActivityClickListener(int action, Object host) {
        this.action = action;
        this.host = host;

    }
}
