package com.valtavo.bee.network.util;

import com.google.common.reflect.TypeParameter;

/**
 * A TypeParameter for its own T (Reflects reads the type variable from TypeTokenCapture instead).
 */
public final class TypeVariableCapture<T> extends TypeParameter<T> {
}
