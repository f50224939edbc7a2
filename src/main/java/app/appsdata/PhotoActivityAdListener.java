package app.appsdata;

import android.content.Intent;

import com.elrotor.sceneryphotoframes.MainActivity;
import com.elrotor.sceneryphotoframes.PhotoActivity;

public final class PhotoActivityAdListener extends c.c.b.a.a.a_2 {
    public final PhotoActivity activity;

    @Override
    public void a() {
        if (PhotoActivity.access$getShareState$p(this.activity) == 1) {
            Intent intent = new Intent(this.activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(67108864);
            this.activity.startActivity(intent);
            return;
        }
        this.activity.finish();
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
    }

    public PhotoActivityAdListener(PhotoActivity photoActivity) {
        this.activity = photoActivity;
    }
}
