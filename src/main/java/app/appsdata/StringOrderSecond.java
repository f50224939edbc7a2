package app.appsdata;

import java.util.Comparator;

public final class StringOrderSecond<T> implements Comparator<String> {
    public static final StringOrderSecond INSTANCE = new StringOrderSecond();

    @Override
    public final int compare(String t1, String t2) {
        return t1.compareTo(t2);
    }
}
