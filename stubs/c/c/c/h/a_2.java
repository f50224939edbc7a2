package c.c.c.h;

import c.c.b.a.g.e.n;
import c.c.b.a.g.e.p;
import c.c.b.a.g.e.q;
import c.c.b.a.j.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Small working stand-in for Firebase Remote Config (shrunk names).
// The "server" is the static map `server` (the program or a test puts its values there; nothing canned).
// a(long) fetches: it copies the server's values into a new fetched container `b` stamped with the
// current time. The caller activates it (b -> c_4, then a(n) and b()); `d` holds the defaults.
public class a_2 {
    public static final String NAMESPACE = "configns:firebase";
    // values on the server side, copied by every fetch
    public static final Map<String, String> server = new HashMap<String, String>();
    // the last activation, recorded by a(n)
    public static n activated;
    private static a_2 instance;

    public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
    public p b;   // fetched
    public p c_4; // active
    public p d;   // defaults
    public final String i = NAMESPACE;
    public long lastActivation; // time of the last activation, set by b()

    // getInstance
    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    // records the activated container
    public static void a(n activation) {
        activated = activation;
    }

    // called after an activation
    public void b() {
        this.lastActivation = this.c_4 == null ? 0 : this.c_4.b;
    }

    // setDefaults
    public void a(Map<String, String> defaults) {
        this.h.writeLock().lock();
        try {
            this.d = new p(namespaced(defaults), 0, new ArrayList());
        } finally {
            this.h.writeLock().unlock();
        }
    }

    // fetch: the server's values become the new fetched container, newer than the active one
    // (cacheSeconds is the SDK's minimum fetch interval; every caller passes 0)
    public g<Void> a(long cacheSeconds) {
        this.h.writeLock().lock();
        try {
            long stamp = System.currentTimeMillis();
            if (this.c_4 != null && stamp <= this.c_4.b) {
                stamp = this.c_4.b + 1;
            }
            this.b = new p(namespaced(server), stamp, new ArrayList());
        } finally {
            this.h.writeLock().unlock();
        }
        return new g<Void>(true);
    }

    private static Map<String, Map<String, byte[]>> namespaced(Map<String, String> values) {
        Map<String, byte[]> bytes = new HashMap<String, byte[]>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            bytes.put(entry.getKey(), entry.getValue().getBytes(q.a));
        }
        Map<String, Map<String, byte[]>> all = new HashMap<String, Map<String, byte[]>>();
        all.put(NAMESPACE, bytes);
        return all;
    }
}
