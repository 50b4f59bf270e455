// Stand-in for the JavaFX 1.x runtime: a variable holding a sequence. Every change makes a new
// sequence, so a sequence already read is never changed afterwards.
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

public class SequenceVariable<T> extends AbstractVariable<Sequence<? extends T>> {
    private final TypeInfo<T> type;

    private SequenceVariable(TypeInfo<T> type, Sequence<? extends T> value) {
        super(type.emptySequence, value);
        this.type = type;
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type) {
        return new SequenceVariable<>(type, type.emptySequence);
    }

    public static <T> SequenceVariable<T> make(TypeInfo<T> type, Sequence<? extends T> value) {
        return new SequenceVariable<>(type, value);
    }

    public Sequence<? extends T> getAsSequence() {
        return get();
    }

    public Sequence<? extends T> setAsSequence(Sequence<? extends T> value) {
        ObjectArraySequence<T> copy = new ObjectArraySequence<>(type);
        copy.addAll(value);
        return set(copy);
    }

    public void insert(T value) {
        ObjectArraySequence<T> copy = new ObjectArraySequence<>(type);
        copy.addAll(get());
        copy.add(value);
        set(copy);
    }

    public void insert(Sequence<? extends T> values) {
        ObjectArraySequence<T> copy = new ObjectArraySequence<>(type);
        copy.addAll(get());
        copy.addAll(values);
        set(copy);
    }

    /** Removes every element equal to value. */
    public void deleteValue(Object value) {
        ObjectArraySequence<T> copy = new ObjectArraySequence<>(type);
        Sequence<? extends T> old = get();
        for (int i = 0; i < old.size(); i++) {
            if (!Checks.equals(old.get(i), value)) {
                copy.add(old.get(i));
            }
        }
        if (copy.size() != old.size()) {
            set(copy);
        }
    }

    /** From now on the value follows source. */
    public void bind(boolean lazy, SequenceVariable<? extends T> source) {
        // lazy is ignored here: this copy follows source on every change, while a JavaFX Script
        // lazy bind waits until the value is read.
        source.addDependent(() -> set(source.get()));
        set(source.get());
    }
}
