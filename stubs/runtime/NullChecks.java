// Stand-in for Kotlin's kotlin.jvm.internal.Intrinsics null checks (renamed)
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class NullChecks {
    /** Throws NullPointerException "EXPRESSION must not be null" when value is null. */
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Throws UninitializedPropertyAccessException "lateinit property NAME has not been initialized". */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
