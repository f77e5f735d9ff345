// Stand-in for Kotlin's kotlin.jvm.functions.Function2 (renamed): a two-argument function
package functions;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends Function2<Object, Object, Object> {
    @Override
    Object invoke(Object first, Object second);
}
