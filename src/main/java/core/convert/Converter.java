package core.convert;

import n9.a_2;
import x9.Function1;

public interface Converter<T,V> extends Function1<T, V>, Valued<V>{
    interface Producer<T,V> extends Supplier,a_2, Function1<T, V> {

    }

    /**
     * Returns a producer that is both a Supplier and a function from T to V.
     */
    Producer<T,V> producer();
}
