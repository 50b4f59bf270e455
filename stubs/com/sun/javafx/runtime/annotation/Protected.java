// Stand-in for the JavaFX 1.x runtime: marks a declaration as the script compiler does; no effect here.
package com.sun.javafx.runtime.annotation;

public @interface Protected {
}
