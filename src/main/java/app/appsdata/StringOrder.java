/*
 * Compares strings in natural String.compareTo order, through one shared stateless comparator
 * instance.
 */
package app.appsdata;

import java.util.Comparator;

public final class StringOrder implements Comparator<String> {
    public static final StringOrder INSTANCE = new StringOrder();

    @Override
    public final int compare(String t1, String t2) {
        return t1.compareTo(t2);
    }
}
