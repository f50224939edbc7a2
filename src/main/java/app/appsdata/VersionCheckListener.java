package app.appsdata;

import com.elrotor.sceneryphotoframes.MainActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VersionCheckListener<TResult> implements c.c.b.a.j.c_2<Void> {
    public final MainActivity activity;

    @Override
    public final void a(c.c.b.a.j.g<Void> task) {
        String str = null;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.d()) {
            c.c.c.h.a_2 remoteConfig = MainActivity.getRemoteConfig(this.activity);
            if (remoteConfig != null) {
                remoteConfig.h.writeLock().lock();
                try {
                    // Activate the fetched config when it is newer than the active one
                    if (remoteConfig.b != null) {
                        c.c.b.a.g.e.p active = remoteConfig.c_4;
                        if (active == null || remoteConfig.b.b > active.b) {
                            long timestamp = remoteConfig.b.b;
                            remoteConfig.c_4 = remoteConfig.b;
                            remoteConfig.c_4.b = System.currentTimeMillis();
                            remoteConfig.b = new c.c.b.a.g.e.p(null, timestamp, null);
                            List list = remoteConfig.c_4.c;
                            c.c.c.h.a_2.a(new c.c.b.a.g.e.n(remoteConfig.i, list));
                            remoteConfig.b();
                        }
                    }
                } finally {
                    remoteConfig.h.writeLock().unlock();
                }
            }
            c.c.c.h.a_2 remoteConfig2 = MainActivity.getRemoteConfig(this.activity);
            if (remoteConfig2 != null) {
                remoteConfig2.h.readLock().lock();
                try {
                    String value = "";
                    if (remoteConfig2.c_4 != null && remoteConfig2.c_4.a("version", "configns:firebase")) {
                        value = new String(remoteConfig2.c_4.b("version", "configns:firebase"), c.c.b.a.g.e.q.a);
                    } else if (remoteConfig2.d != null && remoteConfig2.d.a("version", "configns:firebase")) {
                        value = new String(remoteConfig2.d.b("version", "configns:firebase"), c.c.b.a.g.e.q.a);
                    }
                    str = value;
                } finally {
                    remoteConfig2.h.readLock().unlock();
                }
            }
            if (str != null) {
                float parseFloat = Float.parseFloat(str);
                String string = AppConstant.appState.getPref().getString("version", "");
                if (string != null) {
                    Intrinsics.checkExpressionValueIsNotNull(string, "AppConstant.pref.getString(\"version\",\"\")!!");
                    if (parseFloat > Float.parseFloat(string)) {
                        this.activity.showUpdateAppDialog();
                        return;
                    }
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public VersionCheckListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
