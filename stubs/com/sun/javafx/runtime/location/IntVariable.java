// Stand-in for the JavaFX 1.x runtime: a variable of type Integer.
package com.sun.javafx.runtime.location;

public class IntVariable extends AbstractVariable<Integer> implements ObjectLocation<Integer> {
    private IntVariable(int value) {
        super(0, value);
    }

    public static IntVariable make() {
        return new IntVariable(0);
    }

    public static IntVariable make(int value) {
        return new IntVariable(value);
    }

    public int getAsInt() {
        return get();
    }

    public int setAsInt(int value) {
        return set(value);
    }

    @Override
    protected Integer convert(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    @Override
    protected void changed(SBECL<?> listener, Integer oldValue, Integer newValue) {
        listener.onChange(oldValue, newValue);
    }
}
