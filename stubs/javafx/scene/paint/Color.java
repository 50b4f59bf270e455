// Stand-in for the JavaFX 1.x runtime: the colours the game names.
package javafx.scene.paint;

public class Color {
    private static final Color WHITE = new Color(java.awt.Color.WHITE);
    private static final Color RED = new Color(java.awt.Color.RED);
    private static final Color YELLOW = new Color(java.awt.Color.YELLOW);
    private static final Color BLACK = new Color(java.awt.Color.BLACK);
    private static final Color DARKOLIVEGREEN = new Color(new java.awt.Color(85, 107, 47));

    private final java.awt.Color awt;

    private Color(java.awt.Color awt) {
        this.awt = awt;
    }

    public static Color get$WHITE() {
        return WHITE;
    }

    public static Color get$RED() {
        return RED;
    }

    public static Color get$YELLOW() {
        return YELLOW;
    }

    public static Color get$BLACK() {
        return BLACK;
    }

    public static Color get$DARKOLIVEGREEN() {
        return DARKOLIVEGREEN;
    }

    public java.awt.Color awt$() {
        return awt;
    }
}
