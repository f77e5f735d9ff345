// Stand-in for Kotlin's kotlin.jvm.functions.Function0 (renamed): a no-argument function
package functions;

import kotlin.jvm.functions.Function0;

public interface Producer extends Function0<Object> {
    @Override
    Object invoke();
}
