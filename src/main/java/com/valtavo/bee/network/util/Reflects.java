package com.valtavo.bee.network.util;

import com.valtavo.bee.network.model.Data;

import h6.a_2;
import h6.c_2;
import h6.j_2;

import j6.d_2;
import j6.e_2;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Arrays;
import java.util.Map;

import app.vpn.utils.AppUtils;

import app.telemetry.s2_2;

public final class Reflects {

    static {
        new Reflects();
    }

    // Binds the captured type variable to the given model type and resolves the captured Data type with it.
    public final <T> e_2<Data<T>> getHttpDataType(Type model) {
        y9.e_2.f(model, "model");
        e_2 typeToken = new e_2.a_2<>(model);
        e_2 captured = new TypeTokenCapture();
        TypeVariable typeVariable = new TypeVariableCapture().p;
        d_2.b_2 variableKey = new d_2.b_2(typeVariable);
        Type type = typeToken.p;
        AppUtils.checkEntryNotNull(variableKey, type);
        h6.e_2 mappings = j_2.a(1, new Object[]{variableKey, type}, null);
        h6.e_2.a_2 keyToInstanceBuilder = new h6.e_2.a_2<>();
        j_2.a_2 emptyEntries = (j_2.a_2) j_2.v.entrySet();
        // grow the builder's key/value array so all entries fit
        int capacity = (emptyEntries.v + keyToInstanceBuilder.b) * 2;
        Object[] keysAndValues = keyToInstanceBuilder.a;
        if (capacity > keysAndValues.length) {
            // Growth goes through c_2.a_2.a rather than using capacity directly, so the array may
            // end up larger than capacity.
            keyToInstanceBuilder.a = Arrays.copyOf(keysAndValues, c_2.a_2.a(keysAndValues.length, capacity));
        }
        a_2 it = emptyEntries.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            keyToInstanceBuilder.b(entry.getKey(), entry.getValue());
        }
        a_2 mappingIterator = ((j_2.a_2) mappings.entrySet()).iterator();
        while (mappingIterator.hasNext()) {
            Map.Entry mapping = (Map.Entry) mappingIterator.next();
            d_2.b_2 key = (d_2.b_2) mapping.getKey();
            Type value = (Type) mapping.getValue();
            // Fails when the variable is mapped to itself, since resolving such a binding would
            // never end.
            s2_2.f(!(value instanceof TypeVariable ? key.a((TypeVariable) value) : false),
                    "Type variable %s bound to itself", key);
            keyToInstanceBuilder.b(key, value);
        }
        // The table holds the entries of j_2.v followed by the single binding of the captured
        // variable to model.
        d_2.a_2 typeTable = new d_2.a_2(keyToInstanceBuilder.a(true));
        Type captureType = new d_2(typeTable).a(captured.p);
        return new e_2.a_2<>(captureType);
    }
}
