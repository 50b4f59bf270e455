// Stand-in for the JavaFX 1.x runtime: a script type with its default value and empty sequence.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

public class TypeInfo<T> {
    public static final TypeInfo<java.lang.Integer> Integer = new TypeInfo<>(0);
    private static final TypeInfo<Object> OBJECT = new TypeInfo<>(null);

    public final T defaultValue;
    public final Sequence<T> emptySequence = new ObjectArraySequence<>(this);

    private TypeInfo(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public static <T> TypeInfo<T> getTypeInfo() {
        return (TypeInfo<T>) OBJECT;
    }
}
