// Stand-in for the JavaFX 1.x runtime: a script variable that others can follow.
package com.sun.javafx.runtime.location;

public interface Location {
    /** The listener's onChange runs after each change of the value. */
    void addChangeListener(SBECL<?> listener);

    /** The runnable runs after each change of the value; bindings follow their sources this way. */
    void addDependent(Runnable dependent);
}
