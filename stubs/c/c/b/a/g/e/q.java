package c.c.b.a.g.e;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// Small working stand-in for Firebase Remote Config (shrunk names): the charset of the stored values.
public final class q {
    public static final Charset a = StandardCharsets.UTF_8;
}
