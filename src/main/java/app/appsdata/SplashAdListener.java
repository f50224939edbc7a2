package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.SplashActivity;

public final class SplashAdListener extends c.c.b.a.a.a_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void d() {}

    @Override
    public void a(int errorCode) {}
}
