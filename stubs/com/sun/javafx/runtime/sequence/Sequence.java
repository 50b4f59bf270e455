// Stand-in for the JavaFX 1.x runtime: a script sequence, read-only for its readers.
package com.sun.javafx.runtime.sequence;

public interface Sequence<T> {
    int size();

    /** The element at index, or null past either end. */
    T get(int index);

    /** Marks the sequence as held by a reader; a stand-in sequence is never changed once handed out. */
    void incrementSharing();
}
