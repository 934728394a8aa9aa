package app.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a full generic type: {@code new BaseTypeToken<Data<X>>(){}.type}. {@code type} is null
 * when the subclass gives no type argument.
 */
public abstract class BaseTypeToken<T> {
    public final Type type;

    protected BaseTypeToken() {
        // Only the direct superclass is read, so the anonymous subclass must give the type
        // argument itself.
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0]
                : null;
    }

    public Type getType() {
        return type;
    }
}
