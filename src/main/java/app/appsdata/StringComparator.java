/*
 * Orders strings by String.compareTo, case-sensitively by UTF-16 code unit, so "B" sorts before
 * "a"; a null argument throws.
 */
package app.appsdata;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class StringComparator implements Comparator<String> {
    public static final StringComparator instance = new StringComparator();

    @Override
    public int compare(String first, String second) {
        Intrinsics.checkExpressionValueIsNotNull(second, "t1");
        return first.compareTo(second);
    }
}
