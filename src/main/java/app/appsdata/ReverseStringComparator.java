/*
 * Orders strings in descending natural order through one shared stateless INSTANCE, so "b" sorts
 * before "a".
 */
package app.appsdata;

import java.util.Comparator;

public final class ReverseStringComparator implements Comparator<String> {
    public static final ReverseStringComparator INSTANCE = new ReverseStringComparator();

    @Override
    public int compare(String s1, String s2) {
        return s2.compareTo(s1);
    }
}
