// Stand-in for the JavaFX 1.x runtime: a reference to a variable, the target of a KeyValue.
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.AbstractVariable;
import com.sun.javafx.runtime.location.Location;

public class Pointer {
    private final AbstractVariable<?> variable;

    private Pointer(AbstractVariable<?> variable) {
        this.variable = variable;
    }

    public static Pointer make(Location location) {
        return new Pointer((AbstractVariable<?>) location);
    }

    public Location getLocation() {
        return variable;
    }

    public Object get() {
        return variable.get();
    }

    /** Sets the variable, converting a number to the variable's type. */
    public void set(Object value) {
        variable.setObject(value);
    }
}
