package com.elrotor.sceneryphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

// Starts the app in its host: Robolectric's part only. It launches SplashActivity, lets its timer run, follows each
// started activity, prints the screen reached with its texts and buttons and writes a PNG of it.
// Run: mvn test -Dtest=AppStart
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String feed = "<apps><app><appname>Sample Promo</appname><appurl>https://play.google.com/store/apps/details?id=sample.promo</appurl><iconurl></iconurl></app></apps>";
        Loopback.serve("/feed/apps1.php", feed.getBytes(StandardCharsets.UTF_8));
        Loopback.serve("/feed/apps2.php", feed.getBytes(StandardCharsets.UTF_8));
        Activity current = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        Intent next;
        while ((next = shadowOf(current).getNextStartedActivity()) != null) {
            current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + current.getClass().getSimpleName());
        View root = current.getWindow().getDecorView();
        print(root);
        Bitmap png = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/app-start.png");
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID || view.getId() < 0x7f000000 ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text   " + id + ": " + ((TextView) view).getText());
        } else if (view.hasOnClickListeners()) {
            System.out.println("  button " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
