// Stand-in for the JavaFX 1.x runtime: a font weight.
package javafx.scene.text;

/**
 * Only BOLD exists here, unlike JavaFX's full set of weights.
 */
public enum FontWeight {
    BOLD
}
