package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Small working stand-in for Firebase Remote Config.
// The "server" is the static map `server` (the program or a test puts its values there; nothing canned).
// fetch copies the server's values into a new fetched container stamped with the current time.
// The caller activates it (fetched -> active, then recordActivation and saveActivationTime);
// `defaultConfigs` holds the defaults.
public class FirebaseRemoteConfig {
    public static final String NAMESPACE = "configns:firebase";
    // values on the server side, copied by every fetch
    public static final Map<String, String> server = new HashMap<String, String>();
    // the last activation, recorded by recordActivation
    public static ConfigActivation activated;
    private static FirebaseRemoteConfig instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public ConfigContainer fetchedConfigs;
    public ConfigContainer activeConfigs;
    public ConfigContainer defaultConfigs;
    public final String namespace = NAMESPACE;
    public long lastActivation; // time of the last activation, set by saveActivationTime()

    /**
     * Needs no initialised Firebase app, unlike the SDK, which throws without one.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public static void recordActivation(ConfigActivation activation) {
        activated = activation;
    }

    // called after an activation
    public void saveActivationTime() {
        this.lastActivation = this.activeConfigs == null ? 0 : this.activeConfigs.timestamp;
    }

    public void setDefaults(Map<String, String> defaults) {
        this.lock.writeLock().lock();
        try {
            this.defaultConfigs = new ConfigContainer(namespaced(defaults), 0, new ArrayList());
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    // the server's values become the new fetched container, newer than the active one
    // (cacheSeconds is the SDK's minimum fetch interval; every caller passes 0)
    public Task<Void> fetch(long cacheSeconds) {
        this.lock.writeLock().lock();
        try {
            long stamp = System.currentTimeMillis();
            if (this.activeConfigs != null && stamp <= this.activeConfigs.timestamp) {
                stamp = this.activeConfigs.timestamp + 1;
            }
            this.fetchedConfigs = new ConfigContainer(namespaced(server), stamp, new ArrayList());
        } finally {
            this.lock.writeLock().unlock();
        }
        // Always succeeds and is complete at once; the SDK's fetch can fail or be throttled, and
        // it completes later.
        return new Task<Void>(true);
    }

    private static Map<String, Map<String, byte[]>> namespaced(Map<String, String> values) {
        Map<String, byte[]> bytes = new HashMap<String, byte[]>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            bytes.put(entry.getKey(), entry.getValue().getBytes(StandardCharsets.UTF_8));
        }
        Map<String, Map<String, byte[]>> all = new HashMap<String, Map<String, byte[]>>();
        all.put(NAMESPACE, bytes);
        return all;
    }
}
