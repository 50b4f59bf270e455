// Stand-in for the JavaFX 1.x runtime: a variable of type Number.
package com.sun.javafx.runtime.location;

public class FloatVariable extends AbstractVariable<Float> implements ObjectLocation<Float> {
    private FloatVariable(float value) {
        super(0.0f, value);
    }

    public static FloatVariable make() {
        return new FloatVariable(0.0f);
    }

    public static FloatVariable make(float value) {
        return new FloatVariable(value);
    }

    /** A variable bound to expression. */
    public static FloatVariable make(boolean lazy, SBECL<?> expression, DependencySource... dependencies) {
        // lazy is ignored here: this computes at once, while a JavaFX Script lazy bind computes
        // only when read.
        FloatVariable variable = make();
        variable.bind(lazy, expression, dependencies);
        return variable;
    }

    public float getAsFloat() {
        return get();
    }

    public float setAsFloat(float value) {
        return set(value);
    }

    @Override
    protected Float convert(Object value) {
        return value == null ? 0.0f : ((Number) value).floatValue();
    }
}
