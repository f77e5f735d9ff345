// Stand-in for Kotlin's ArrayAsCollection (minified): an array seen as a read-only Collection
package x1;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class a_2<T> extends AbstractCollection<T> {
    private final T[] values;

    public a_2(T[] values) {
        this.values = values;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<T> iterator() {
        return Arrays.asList(values).iterator();
    }
}
