package com.google.firebase.remoteconfig;

import java.util.List;

// Small working stand-in for Firebase Remote Config: the record of an activation,
// the config's namespace and the list the activated container carried.
public final class ConfigActivation {
    public final Object namespace;
    public final List list;

    public ConfigActivation(Object namespace, List list) {
        this.namespace = namespace;
        this.list = list;
    }
}
