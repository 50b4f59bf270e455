// Stand-in for the JavaFX 1.x runtime: script math functions.
package javafx.util;

public class Math {
    public static int abs(int value) {
        return java.lang.Math.abs(value);
    }

    public static double random() {
        return java.lang.Math.random();
    }
}
