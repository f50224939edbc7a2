/*
 * Runs when a remote config fetch finishes and decides whether to offer an app update. On success
 * it first activates the fetched values if they are newer, under the config's write lock. It then
 * reads the "version" value under the read lock and compares it with the "version" saved in the
 * app's preferences. A failed fetch does nothing.
 */
package app.appsdata;

import com.elrotor.sceneryphotoframes.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigActivation;
import com.google.firebase.remoteconfig.ConfigContainer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.charset.StandardCharsets;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VersionCheckListener implements OnCompleteListener<Void> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        String remoteVersion = null;
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            FirebaseRemoteConfig remoteConfig = MainActivity.getRemoteConfig(this.activity);
            if (remoteConfig != null) {
                // The write lock keeps readers from seeing the active and fetched containers half
                // swapped.
                remoteConfig.lock.writeLock().lock();
                try {
                    // Activate the fetched config when it is newer than the active one
                    if (remoteConfig.fetchedConfigs != null) {
                        ConfigContainer active = remoteConfig.activeConfigs;
                        // Activation happens when nothing is active yet or the fetch is newer. For
                        // example, a fetched timestamp of 2000 against an active 1500 activates,
                        // while 1500 against 2000 keeps the current values.
                        if (active == null || remoteConfig.fetchedConfigs.timestamp > active.timestamp) {
                            long timestamp = remoteConfig.fetchedConfigs.timestamp;
                            remoteConfig.activeConfigs = remoteConfig.fetchedConfigs;
                            // The active copy is restamped with the current time, and fetched is
                            // replaced by an empty container holding the old fetch timestamp. A
                            // second run then finds fetched no newer than active and does not
                            // activate again.
                            remoteConfig.activeConfigs.timestamp = System.currentTimeMillis();
                            remoteConfig.fetchedConfigs = new ConfigContainer(null, timestamp, null);
                            List list = remoteConfig.activeConfigs.list;
                            FirebaseRemoteConfig.recordActivation(new ConfigActivation(remoteConfig.namespace, list));
                            remoteConfig.saveActivationTime();
                        }
                    }
                } finally {
                    remoteConfig.lock.writeLock().unlock();
                }
            }
            FirebaseRemoteConfig remoteConfig2 = MainActivity.getRemoteConfig(this.activity);
            if (remoteConfig2 != null) {
                remoteConfig2.lock.readLock().lock();
                try {
                    String value = "";
                    // Active values take precedence over defaults for the version key.
                    if (remoteConfig2.activeConfigs != null && remoteConfig2.activeConfigs.containsKey("version", "configns:firebase")) {
                        value = new String(remoteConfig2.activeConfigs.getValue("version", "configns:firebase"), StandardCharsets.UTF_8);
                    } else if (remoteConfig2.defaultConfigs != null && remoteConfig2.defaultConfigs.containsKey("version", "configns:firebase")) {
                        value = new String(remoteConfig2.defaultConfigs.getValue("version", "configns:firebase"), StandardCharsets.UTF_8);
                    }
                    remoteVersion = value;
                } finally {
                    remoteConfig2.lock.readLock().unlock();
                }
            }
            if (remoteVersion != null) {
                // Versions are compared as floats: "1.3" from config against a stored "1.2" shows
                // the update dialog, while an equal or lower value returns quietly.
                float latestVersion = Float.parseFloat(remoteVersion);
                String installedVersion = AppConstant.appState.getPrefs().getString("version", "");
                if (installedVersion != null) {
                    Intrinsics.checkExpressionValueIsNotNull(installedVersion, "AppConstant.pref.getString(\"version\",\"\")!!");
                    if (latestVersion > Float.parseFloat(installedVersion)) {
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
