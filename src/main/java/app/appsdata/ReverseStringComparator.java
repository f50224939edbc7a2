package app.appsdata;

import java.util.Comparator;

public final class ReverseStringComparator<T> implements Comparator {
    public static final ReverseStringComparator INSTANCE = new ReverseStringComparator<>();

    @Override
    public int compare(Object o1, Object o2) {
        String s1 = (String) o1;
        String s2 = (String) o2;
        return s2.compareTo(s1);
    }
}
