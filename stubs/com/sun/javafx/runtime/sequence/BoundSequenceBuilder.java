// Stand-in for the JavaFX 1.x runtime: a bound sequence [a, b, ...] of single values and sequences.
package com.sun.javafx.runtime.sequence;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.SequenceVariable;

public class BoundSequenceBuilder<T> {
    private final TypeInfo<T> type;
    private final List<Location> parts;

    /**
     * lazy is ignored, so toSequence rebuilds on every part change; a JavaFX Script lazy bind
     * recomputes only when read.
     */
    public BoundSequenceBuilder(boolean lazy, int size, TypeInfo<T> type) {
        this.type = type;
        this.parts = new ArrayList<>(size);
    }

    public void add(ObjectLocation<? extends T> element) {
        parts.add(element);
    }

    public void add(SequenceVariable<? extends T> elements) {
        parts.add(elements);
    }

    /** The concatenation of the parts, null elements left out, following every part. */
    @SuppressWarnings("unchecked")
    public SequenceVariable<T> toSequence() {
        SequenceVariable<T> result = SequenceVariable.make(type);
        Runnable update = () -> {
            ObjectArraySequence<T> all = new ObjectArraySequence<>(type);
            for (Location part : parts) {
                if (part instanceof SequenceVariable) {
                    all.addAll(((SequenceVariable<? extends T>) part).getAsSequence());
                } else {
                    all.add(((ObjectLocation<? extends T>) part).get());
                }
            }
            result.set(all);
        };
        parts.forEach(part -> part.addDependent(update));
        update.run();
        return result;
    }
}
