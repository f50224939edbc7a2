package app.appsdata;

import java.util.Comparator;

public final class StringComparator<T> implements Comparator<String> {
    public static final StringComparator instance = new StringComparator<>();

    @Override
    public int compare(String t, String t2) {
        d.c.b.c_2.a(t2, "t1");
        return t.compareTo(t2);
    }
}
