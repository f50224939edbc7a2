package app.appsdata;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class StringComparator<T> implements Comparator<String> {
    public static final StringComparator instance = new StringComparator<>();

    @Override
    public int compare(String t, String t2) {
        Intrinsics.checkExpressionValueIsNotNull(t2, "t1");
        return t.compareTo(t2);
    }
}
