// Stand-in for the JavaFX 1.x runtime: a variable of an object type.
package com.sun.javafx.runtime.location;

public class ObjectVariable<T> extends AbstractVariable<T> implements ObjectLocation<T> {
    private ObjectVariable(T defaultValue, T value) {
        super(defaultValue, value);
    }

    public static <T> ObjectVariable<T> make() {
        return new ObjectVariable<>(null, null);
    }

    public static <T> ObjectVariable<T> make(T value) {
        return new ObjectVariable<>(null, value);
    }

    public static <T> ObjectVariable<T> makeWithDefault(T defaultValue) {
        return new ObjectVariable<>(defaultValue, defaultValue);
    }

    public static <T> ObjectVariable<T> makeWithDefault(T defaultValue, T value) {
        return new ObjectVariable<>(defaultValue, value);
    }
}
