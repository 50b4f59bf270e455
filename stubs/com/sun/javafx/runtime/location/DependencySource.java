// Stand-in for the JavaFX 1.x runtime: an extra source a binding depends on.
package com.sun.javafx.runtime.location;

public interface DependencySource {
}
