// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics under its shrunk name c_2 (also named d.c.b.Intrinsics).
package d.c.b;

public class c_2 {
    protected c_2() {
    }

    // checkExpressionValueIsNotNull
    public static void a(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    // throwParameterIsNullException
    public static void a(String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, paramName);
    }

    // throwNpe
    public static void a() {
        kotlin.jvm.internal.Intrinsics.throwNpe();
    }

    // throwUninitializedPropertyAccessException
    public static void b(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
