// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name: the same helpers as d.c.b.c_2.
package d.c.b;

public final class Intrinsics extends c_2 {
    private Intrinsics() {
    }
}
