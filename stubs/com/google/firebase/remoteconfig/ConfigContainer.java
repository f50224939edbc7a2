package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Small working stand-in for Firebase Remote Config: a config container,
// values by namespace then key (as UTF-8 bytes), the time it was fetched/activated
// and the list it carries.
public final class ConfigContainer {
    public final Map<String, Map<String, byte[]>> values;
    public long timestamp;
    public List list;

    @SuppressWarnings("unchecked")
    public ConfigContainer(Object values, long timestamp, List list) {
        this.values = values == null ? new HashMap<String, Map<String, byte[]>>() : (Map<String, Map<String, byte[]>>) values;
        this.timestamp = timestamp;
        this.list = list;
    }

    public boolean containsKey(String key, String namespace) {
        Map<String, byte[]> namespaceValues = this.values.get(namespace);
        return namespaceValues != null && namespaceValues.containsKey(key);
    }

    // the key's value in the namespace, or null
    public byte[] getValue(String key, String namespace) {
        Map<String, byte[]> namespaceValues = this.values.get(namespace);
        return namespaceValues == null ? null : namespaceValues.get(key);
    }
}
