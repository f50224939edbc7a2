/*
 * Opens a promoted app's store link when a promo item is clicked, and records the click. It serves
 * both the photo screen's item callback and the main screen's exit callback, and holds only the
 * activity it uses to launch intents.
 */
package app.appsdata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.PhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AppClickListener implements PhotoActivity.ItemListener, MainActivity.ExitListener {
    public final Activity activity;

    public void appClick(PromoItem promoItem) {
        Intrinsics.checkNotNullParameter(promoItem, "app");
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(promoItem.url));
            // Pinning the store app's package makes startActivity throw ActivityNotFoundException
            // when that app is absent, which sends control to the fallback branch below.
            intent.setPackage("com.android.vending");
            this.activity.startActivity(intent);
            new ClickTracker().execute(new String[]{promoItem.name});
        } catch (ActivityNotFoundException notFound) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
            new ClickTracker().execute(new String[]{"Sample Studio"});
        } catch (Exception e) {
            new ErrorReporter().execute(new String[]{"PhotoActivity - appClick", e.getLocalizedMessage()});
        }
    }

    public AppClickListener(Activity activity) {
        this.activity = activity;
    }
}
