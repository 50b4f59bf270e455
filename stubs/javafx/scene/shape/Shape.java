// Stand-in for the JavaFX 1.x runtime: a node filled with a colour.
package javafx.scene.shape;

import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Node;
import javafx.scene.paint.Color;

public abstract class Shape extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$fill;
    private final ObjectVariable<Color> fill = var$(ObjectVariable.make());

    public Shape(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 1;
            VOFF$fill = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public ObjectVariable<Color> loc$fill() {
        return fill;
    }

    public Color set$fill(Color value) {
        return fill.set(value);
    }

    /** The fill as a Java2D colour, or null for none. */
    protected java.awt.Color paint$() {
        return fill.get() == null ? null : fill.get().awt$();
    }
}
