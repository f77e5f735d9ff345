// Stand-in for Kotlin's lazy value (UnsafeLazyImpl, minified): computes on first a() and keeps it
package w1;

import functions.Producer;

public final class d_2 {
    private Producer initializer;
    private Object value;

    public d_2(Producer initializer) {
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
