/*
 * A T-to-V function that is also Valued and hands out a matching Producer.
 */
package core.convert;

import kotlin.Function;
import kotlin.jvm.functions.Function1;

public interface Converter<T,V> extends Function1<T, V>, Valued<V>{
    interface Producer<T,V> extends Supplier,Function<V>, Function1<T, V> {

    }

    Producer<T,V> producer();
}
