// Stand-in for the JavaFX 1.x runtime: a font, by family name and size; an unknown family falls
// back to the JDK's default font.
package javafx.scene.text;

public class Font {
    private final java.awt.Font awt;

    private Font(java.awt.Font awt) {
        this.awt = awt;
    }

    /**
     * The weight is ignored and the font is always bold here, unlike JavaFX, which applies the
     * given weight.
     */
    public static Font font(String family, FontWeight weight, float size) {
        return new Font(new java.awt.Font(family, java.awt.Font.BOLD, 1).deriveFont(size));
    }

    public static Font font(String family, float size) {
        return new Font(new java.awt.Font(family, java.awt.Font.PLAIN, 1).deriveFont(size));
    }

    public java.awt.Font awt$() {
        return awt;
    }
}
