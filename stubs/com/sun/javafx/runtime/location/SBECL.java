// Stand-in for the JavaFX 1.x runtime: a compiled binding expression or change listener. The
// compiled subclass computes by id from its arguments and pushes the result into the bound variable.
package com.sun.javafx.runtime.location;

public abstract class SBECL<T> {
    protected final int id;
    protected final Object arg$0;
    protected final Object arg$1;
    protected final Object[] moreArgs;
    /** Bit i set: argument i (arg$0, arg$1, then moreArgs) is a location the value depends on. */
    private final int dependents;
    private AbstractVariable<?> target;

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
        this.id = id;
        this.arg$0 = arg$0;
        this.arg$1 = arg$1;
        this.moreArgs = moreArgs;
        this.dependents = dependents;
    }

    public SBECL(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
        this(id, arg$0, arg$1, moreArgs, 0);
    }

    public void compute() {
    }

    public void onChange(int oldValue, int newValue) {
    }

    protected void pushValue(T value) {
        target.setObject(value);
    }

    protected void pushValue(int value) {
        target.setObject(value);
    }

    protected void pushValue(float value) {
        target.setObject(value);
    }

    /** Makes target follow this expression: computed now and again whenever an argument changes. */
    void bind(AbstractVariable<?> target) {
        this.target = target;
        int count = 2 + (moreArgs == null ? 0 : moreArgs.length);
        for (int i = 0; i < count; i++) {
            Object arg = i == 0 ? arg$0 : i == 1 ? arg$1 : moreArgs[i - 2];
            if ((dependents & (1 << i)) != 0 && arg instanceof Location) {
                ((Location) arg).addDependent(this::compute);
            }
        }
        compute();
    }
}
