// Stand-in for the JavaFX 1.x runtime: a variable of type Boolean.
package com.sun.javafx.runtime.location;

public class BooleanVariable extends AbstractVariable<Boolean> implements ObjectLocation<Boolean> {
    private BooleanVariable(boolean value) {
        super(false, value);
    }

    public static BooleanVariable make() {
        return new BooleanVariable(false);
    }

    public static BooleanVariable make(boolean value) {
        return new BooleanVariable(value);
    }

    public boolean getAsBoolean() {
        return get();
    }

    public boolean setAsBoolean(boolean value) {
        return set(value);
    }
}
