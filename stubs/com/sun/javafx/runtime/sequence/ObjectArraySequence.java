// Stand-in for the JavaFX 1.x runtime: a sequence built element by element. Like every script
// sequence it holds no null: adding null adds nothing.
package com.sun.javafx.runtime.sequence;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.TypeInfo;

public class ObjectArraySequence<T> implements Sequence<T> {
    private final List<T> elements;

    public ObjectArraySequence(TypeInfo<T> type) {
        elements = new ArrayList<>();
    }

    public ObjectArraySequence(int capacity, TypeInfo<T> type) {
        elements = new ArrayList<>(capacity);
    }

    public void add(T element) {
        if (element != null) {
            elements.add(element);
        }
    }

    public void addAll(Sequence<? extends T> sequence) {
        for (int i = 0; i < Sequences.size(sequence); i++) {
            add(sequence.get(i));
        }
    }

    public int size() {
        return elements.size();
    }

    public T get(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public void incrementSharing() {
    }
}
