package c.c.b.a.g.e;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Small working stand-in for Firebase Remote Config (shrunk names): a config container,
// values by namespace then key (as UTF-8 bytes, see q.a), the time it was fetched/activated (b)
// and the list it carries (c).
public final class p {
    public final Map<String, Map<String, byte[]>> a;
    public long b;
    public List c;

    @SuppressWarnings("unchecked")
    public p(Object values, long timestamp, List list) {
        this.a = values == null ? new HashMap<String, Map<String, byte[]>>() : (Map<String, Map<String, byte[]>>) values;
        this.b = timestamp;
        this.c = list;
    }

    // Does the namespace hold the key?
    public boolean a(String key, String namespace) {
        Map<String, byte[]> values = this.a.get(namespace);
        return values != null && values.containsKey(key);
    }

    // The key's value in the namespace, or null
    public byte[] b(String key, String namespace) {
        Map<String, byte[]> values = this.a.get(namespace);
        return values == null ? null : values.get(key);
    }
}
