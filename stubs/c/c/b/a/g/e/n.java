package c.c.b.a.g.e;

import java.util.List;

// Small working stand-in for Firebase Remote Config (shrunk names): the record of an activation,
// the config's namespace/owner (a) and the list the activated container carried (b).
public final class n {
    public final Object a;
    public final List b;

    public n(Object i, List list) {
        this.a = i;
        this.b = list;
    }
}
