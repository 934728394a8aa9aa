/*
 * Builds a Guava TypeToken for Data whose type argument is chosen at run time. getHttpDataType
 * takes Data<T> from TypeTokenCapture and reads its type variable. It binds that variable to the
 * given model type in a TypeResolver, then resolves the captured type with it. No state is kept
 * between calls.
 */
package com.valtavo.bee.network.util;

import com.valtavo.bee.network.model.Data;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.UnmodifiableIterator;
import com.google.common.reflect.TypeResolver;
import com.google.common.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Map;

import app.vpn.utils.AppUtils;


public final class Reflects {

    static {
        new Reflects();
    }

    // Binds the captured type variable to the given model type and resolves the captured Data type with it.
    public final <T> TypeToken<Data<T>> getHttpDataType(Type model) {
        Intrinsics.checkNotNullParameter(model, "model");
        TypeToken typeToken = TypeToken.of(model);
        // TypeTokenCapture fixes Data<T> as its superclass type argument, so this token's type is
        // Data of TypeTokenCapture's own T, a variable that can be substituted.
        TypeToken captured = new TypeTokenCapture<T>();
        // The captured type is Data<T>; its one argument is the type variable T.
        TypeVariable typeVariable = (TypeVariable) ((ParameterizedType) captured.getType()).getActualTypeArguments()[0];
        TypeVariable variableKey = typeVariable;
        Type type = typeToken.getType();
        AppUtils.checkEntryNotNull(variableKey, type);
        ImmutableMap mappings = ImmutableMap.of(variableKey, type);
        // The empty map adds no entries, so the first loop copies nothing and the builder ends up
        // with the single model binding.
        ImmutableSet emptyEntries = ImmutableMap.of().entrySet();
        ImmutableMap.Builder keyToInstanceBuilder = ImmutableMap.builderWithExpectedSize(emptyEntries.size() + mappings.size());
        UnmodifiableIterator it = emptyEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            keyToInstanceBuilder.put(entry.getKey(), entry.getValue());
        }
        UnmodifiableIterator mappingIterator = mappings.entrySet().iterator();
        while (mappingIterator.hasNext()) {
            Map.Entry mapping = (Map.Entry) mappingIterator.next();
            TypeVariable key = (TypeVariable) mapping.getKey();
            Type value = (Type) mapping.getValue();
            // Rejects only a variable mapped to itself; a concrete class such as String passes.
            Preconditions.checkArgument(!(value instanceof TypeVariable ? key.equals(value) : false),
                    "Type variable %s bound to itself", key);
            keyToInstanceBuilder.put(key, value);
        }
        // The table holds the single binding of the captured variable to model.
        TypeResolver typeTable = new TypeResolver();
        for (Object binding : keyToInstanceBuilder.buildOrThrow().entrySet()) {
            Map.Entry entry = (Map.Entry) binding;
            typeTable = typeTable.where((Type) entry.getKey(), (Type) entry.getValue());
        }
        // With model String.class the variable is replaced, and the resolved type is Data<String>.
        Type captureType = typeTable.resolveType(captured.getType());
        return (TypeToken<Data<T>>) TypeToken.of(captureType);
    }
}
