// Stand-in for Kotlin's lazy value (UnsafeLazyImpl, minified): computes on first a() and keeps it
package w1;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    private Function0 initializer;
    private Object value;

    public d_2(Function0 initializer) {
        this.initializer = initializer;
    }

    public Object a() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
