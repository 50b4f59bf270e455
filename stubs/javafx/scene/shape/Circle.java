// Stand-in for the JavaFX 1.x runtime: a filled circle.
package javafx.scene.shape;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;

import com.sun.javafx.runtime.location.FloatVariable;

public class Circle extends Shape {
    public static int VCNT$ = -1;
    public static int VOFF$centerX;
    public static int VOFF$centerY;
    public static int VOFF$radius;
    private final FloatVariable centerX = var$(FloatVariable.make());
    private final FloatVariable centerY = var$(FloatVariable.make());
    private final FloatVariable radius = var$(FloatVariable.make());

    public Circle(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Shape.VCNT$() + 3;
            VOFF$centerX = VCNT$ - 3;
            VOFF$centerY = VCNT$ - 2;
            VOFF$radius = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public FloatVariable loc$centerX() {
        return centerX;
    }

    public float get$centerX() {
        return centerX.getAsFloat();
    }

    public float set$centerX(float value) {
        return centerX.setAsFloat(value);
    }

    public FloatVariable loc$centerY() {
        return centerY;
    }

    public float get$centerY() {
        return centerY.getAsFloat();
    }

    public float set$centerY(float value) {
        return centerY.setAsFloat(value);
    }

    public FloatVariable loc$radius() {
        return radius;
    }

    public float set$radius(float value) {
        return radius.setAsFloat(value);
    }

    @Override
    protected void draw$(Graphics2D g) {
        if (paint$() != null) {
            float r = radius.getAsFloat();
            // Only the fill is drawn here, while JavaFX also draws a stroke around a shape when
            // one is set.
            g.setColor(paint$());
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.fill(new Ellipse2D.Float(centerX.getAsFloat() - r, centerY.getAsFloat() - r, 2 * r, 2 * r));
        }
    }
}
