/*
 * Gson factory that claims only types whose raw type is List or ArrayList and routes them to
 * ArrayAdapter with the declared element class. Returning null for every other type lets Gson fall
 * back to its other adapters.
 */
package com.valroto.olympics.utils.services.adaptertypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson _gson, TypeToken<T> _type) {
        Class<? super T> rawType = _type.getRawType();
        if (rawType != List.class && rawType != ArrayList.class)
            return null;

        // These casts require a parameterized declaration such as List<Foo> whose first type
        // argument is a plain Class.
        ParameterizedType parameterizedType = (ParameterizedType)_type.getType();
        Class<T> elementClass = ((Class<T>)parameterizedType.getActualTypeArguments()[0]);

        return new ArrayAdapter(_gson, elementClass);
    }
}
