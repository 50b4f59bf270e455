// Stand-in for the JavaFX 1.x runtime: a filled rectangle.
package javafx.scene.shape;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import com.sun.javafx.runtime.location.FloatVariable;

public class Rectangle extends Shape {
    public static int VCNT$ = -1;
    public static int VOFF$x;
    public static int VOFF$y;
    public static int VOFF$width;
    public static int VOFF$height;
    private final FloatVariable x = var$(FloatVariable.make());
    private final FloatVariable y = var$(FloatVariable.make());
    private final FloatVariable width = var$(FloatVariable.make());
    private final FloatVariable height = var$(FloatVariable.make());

    public Rectangle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Shape.VCNT$() + 4;
            VOFF$x = VCNT$ - 4;
            VOFF$y = VCNT$ - 3;
            VOFF$width = VCNT$ - 2;
            VOFF$height = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float set$x(float value) {
        return x.setAsFloat(value);
    }

    public float set$y(float value) {
        return y.setAsFloat(value);
    }

    public float set$width(float value) {
        return width.setAsFloat(value);
    }

    public float set$height(float value) {
        return height.setAsFloat(value);
    }

    @Override
    protected void draw$(Graphics2D g) {
        if (paint$() != null) {
            // Only the fill is drawn here, while JavaFX also draws a stroke around a shape when
            // one is set.
            g.setColor(paint$());
            g.fill(new Rectangle2D.Float(x.getAsFloat(), y.getAsFloat(), width.getAsFloat(), height.getAsFloat()));
        }
    }
}
