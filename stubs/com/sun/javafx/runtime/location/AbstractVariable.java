// Stand-in for the JavaFX 1.x runtime: the value, default, binding and listeners shared by all variables.
package com.sun.javafx.runtime.location;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class AbstractVariable<T> implements Location {
    private final T defaultValue;
    private T value;
    private final List<Runnable> dependents = new ArrayList<>();
    private final List<SBECL<?>> listeners = new ArrayList<>();

    protected AbstractVariable(T defaultValue, T value) {
        this.defaultValue = defaultValue;
        this.value = value;
    }

    public T get() {
        return value;
    }

    public T set(T newValue) {
        T oldValue = value;
        value = newValue;
        if (!Objects.equals(oldValue, newValue)) {
            new ArrayList<>(dependents).forEach(Runnable::run);
            for (SBECL<?> listener : new ArrayList<>(listeners)) {
                changed(listener, oldValue, newValue);
            }
        }
        return newValue;
    }

    /** Converts a value pushed by a binding or an animation to this variable's type. */
    @SuppressWarnings("unchecked")
    protected T convert(Object value) {
        return (T) value;
    }

    public void setObject(Object newValue) {
        set(convert(newValue));
    }

    public void setDefault() {
        set(defaultValue);
    }

    /** Tells a change listener of a change; the typed variables call its typed onChange. */
    protected void changed(SBECL<?> listener, T oldValue, T newValue) {
    }

    public void addChangeListener(SBECL<?> listener) {
        listeners.add(listener);
    }

    public void addDependent(Runnable dependent) {
        dependents.add(dependent);
    }

    /** From now on the value follows source. */
    public void bind(boolean lazy, ObjectLocation<? extends T> source) {
        source.addDependent(() -> setObject(source.get()));
        setObject(source.get());
    }

    /** From now on the value is what expression computes from its arguments. */
    public void bind(boolean lazy, SBECL<?> expression, DependencySource... dependencies) {
        expression.bind(this);
    }
}
