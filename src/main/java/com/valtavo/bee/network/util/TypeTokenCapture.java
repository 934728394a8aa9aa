/*
 * Concrete TypeToken subclass whose captured type is Data of its T.
 */
package com.valtavo.bee.network.util;

import com.google.common.reflect.TypeToken;

import com.valtavo.bee.network.model.Data;

public final class TypeTokenCapture<T> extends TypeToken<Data<T>> {
}
