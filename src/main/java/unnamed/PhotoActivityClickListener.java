/*
 * Handles the buttons of the finished-photo screen by the action number given at construction.
 * Branch 0 goes home, first through an interstitial ad when one is loaded. Other branches share
 * the image from PhotoActivity.shareUriOf to a specific installed app, by email or through a
 * chooser, or open the developer's store page. Every sharing branch attaches that image stream and
 * the same recommendation text ending in the app's store link. Branches 1 to 3 check the target
 * package first and show a toast instead of sending, and caught exceptions go to ErrorReporter
 * tagged with the button.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.appsdata.ErrorReporter;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.PhotoActivity;
import com.elrotor.sceneryphotoframes.R;

public final class PhotoActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch, 0 to 6; any other value reaches the default and throws.
     */
    public final int action;
    /**
     * Every branch casts this to PhotoActivity, whose static helpers read the ad, the share state
     * and the share URI from this instance.
     */
    public final Object host;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                try {
                    // Show the interstitial if it is ready, otherwise go straight back to the main screen
                    PhotoActivity activity = (PhotoActivity) this.host;
                    // Only a loaded ad is shown, with share state 1 recorded on the activity
                    // before show() is called. Without a loaded ad the user is sent home at once.
                    if (PhotoActivity.interstitialAdOf(activity).isLoaded()) {
                        PhotoActivity.setShareState(activity, 1);
                        PhotoActivity.interstitialAdOf(activity).show();
                    } else {
                        Context applicationContext = activity.getApplicationContext();
                        Intent intent = new Intent(applicationContext, MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing
                        // MainActivity in the task, rather than stacking a second main screen on
                        // top of this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                } catch (Exception e) {
                    // The report below passes the message through String.valueOf, so an exception
                    // without a message is reported as the text "null".
                    e.printStackTrace();
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - homeClick", String.valueOf(e.getMessage())});
                }
                return;
            }
            case 1: {
                // The install check runs before any intent is built. A missing app ends the click
                // with a toast, and nothing is reported.
                if (!PhotoActivity.isPackageInstalled((PhotoActivity) this.host, "com.whatsapp")) {
                    Toast.makeText((PhotoActivity) this.host, "Whatsapp is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The explicit package set below sends the intent straight to that app, with
                    // no chooser.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp");
                    PhotoActivity activity = (PhotoActivity) this.host;
                    // The stream is the image URI held by the activity; the text extra built below
                    // travels with it.
                    intent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.shareUriOf(activity));
                    intent.setType("image/png");
                    // For package a.b the text is: a newline, " Let me recommend you this
                    // application", two newlines, the store link ending in id=a.b, then two
                    // newlines. Branches 2 to 5 build the same text.
                    StringBuilder builder = new StringBuilder();
                    builder.append("\n Let me recommend you this application\n\n");
                    builder.append("https://play.google.com/store/apps/details?id=");
                    builder.append(activity.getPackageName());
                    builder.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    // Grants the receiving app read access to the URI in EXTRA_STREAM. Without the
                    // grant, the target can be refused access to a content URI owned by this app.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - Whatsappshare", String.valueOf(e.getMessage())});
                    return;
                }
            }
            case 2: {
                // Same flow as branch 1 with a different target package, toast and report tag.
                // Keep branches 1 to 3 in step when changing the text, type or flags.
                if (!PhotoActivity.isPackageInstalled((PhotoActivity) this.host, "com.facebook.katana")) {
                    Toast.makeText((PhotoActivity) this.host, "Facebook is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    PhotoActivity activity = (PhotoActivity) this.host;
                    intent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.shareUriOf(activity));
                    intent.setType("image/png");
                    intent.setPackage("com.facebook.katana");
                    StringBuilder builder = new StringBuilder();
                    builder.append("\n Let me recommend you this application\n\n");
                    builder.append("https://play.google.com/store/apps/details?id=");
                    builder.append(activity.getPackageName());
                    builder.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - FBShare", String.valueOf(e.getMessage())});
                    return;
                }
            }
            case 3: {
                // Third copy of the package-targeted share. Only the package, toast text and
                // report tag differ from branches 1 and 2.
                if (!PhotoActivity.isPackageInstalled((PhotoActivity) this.host, "com.instagram.android")) {
                    Toast.makeText((PhotoActivity) this.host, "Instagram is not installed in your mobile.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    PhotoActivity activity = (PhotoActivity) this.host;
                    intent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.shareUriOf(activity));
                    intent.setType("image/png");
                    intent.setPackage("com.instagram.android");
                    StringBuilder builder = new StringBuilder();
                    builder.append("\n Let me recommend you this application\n\n");
                    builder.append("https://play.google.com/store/apps/details?id=");
                    builder.append(activity.getPackageName());
                    builder.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - Instashare", String.valueOf(e.getMessage())});
                    return;
                }
            }
            case 4: {
                try {
                    // Email branch: the mailto: data set below makes the intent resolve to apps
                    // that handle that scheme. The subject is the app name read from resources.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setType("text/plain");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_SUBJECT, ((PhotoActivity) this.host).getResources().getString(R.string.app_name));
                    StringBuilder builder = new StringBuilder();
                    builder.append("\n Let me recommend you this application\n\n");
                    builder.append("https://play.google.com/store/apps/details?id=");
                    Activity packageOwner = (PhotoActivity) this.host;
                    builder.append(packageOwner.getPackageName());
                    builder.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    intent.setData(Uri.parse("mailto:"));
                    PhotoActivity activity = (PhotoActivity) this.host;
                    // The image URI is attached last, after the data is set. An
                    // ActivityNotFoundException from the launch falls into the generic catch and
                    // is reported as "gmail".
                    intent.putExtra(Intent.EXTRA_STREAM, PhotoActivity.shareUriOf(activity));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - gmail", String.valueOf(e.getMessage())});
                    return;
                }
            }
            case 5: {
                try {
                    // This branch checks no package; the chooser lets the user pick any app that
                    // accepts image/png.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    PhotoActivity activity = (PhotoActivity) this.host;
                    Uri shareUri = PhotoActivity.shareUriOf(activity);
                    intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    StringBuilder builder = new StringBuilder();
                    builder.append("\n Let me recommend you this application\n\n");
                    builder.append("https://play.google.com/store/apps/details?id=");
                    builder.append(activity.getPackageName());
                    builder.append("\n\n");
                    intent.putExtra(Intent.EXTRA_TEXT, builder.toString());
                    intent.setType("image/png");
                    // A chooser is shown on every tap instead of using a default app.
                    Intent chooser = Intent.createChooser(intent, "Send to...");
                    activity.startActivity(chooser);
                    return;
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity - moreshare", String.valueOf(e.getMessage())});
                    return;
                }
            }
            case 6: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Same store-page logic as the main screen. The explicit package limits
                    // resolution to the store app, and ActivityNotFoundException falls back to a
                    // plain view intent.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                    intent.setPackage("com.android.vending");
                    ((PhotoActivity) this.host).startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    // No Play Store app: open the developer page in any viewer
                    Activity activity = (PhotoActivity) this.host;
                    Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                    // This fallback is outside the try, so an exception from it propagates out of
                    // onClick.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    return;
                } catch (Exception e) {
                    (new ErrorReporter()).execute(new String[]{"PhotoActivity-moreAppsBtnClick", e.getLocalizedMessage()});
                    return;
                }
            }
            default:
                // Unknown actions throw NullPointerException through throw null.
                throw null;
        }
    }

    /**
     * Stores both values unchecked; a wrong host type fails only at the cast inside onClick.
     */
    public PhotoActivityClickListener(int action, Object host) {
        this.action = action;
        this.host = host;

    }
}
