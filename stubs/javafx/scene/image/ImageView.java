// Stand-in for the JavaFX 1.x runtime: a node showing an Image with its top left at (x, y).
package javafx.scene.image;

import java.awt.Graphics2D;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Node;

public class ImageView extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$x;
    public static int VOFF$y;
    public static int VOFF$image;
    private final FloatVariable x = var$(FloatVariable.make());
    private final FloatVariable y = var$(FloatVariable.make());
    private final ObjectVariable<Image> image = var$(ObjectVariable.make());

    public ImageView(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 3;
            VOFF$x = VCNT$ - 3;
            VOFF$y = VCNT$ - 2;
            VOFF$image = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public FloatVariable loc$x() {
        return x;
    }

    public float get$x() {
        return x.getAsFloat();
    }

    public float set$x(float value) {
        return x.setAsFloat(value);
    }

    public FloatVariable loc$y() {
        return y;
    }

    public float get$y() {
        return y.getAsFloat();
    }

    public ObjectVariable<Image> loc$image() {
        return image;
    }

    public Image set$image(Image value) {
        return image.set(value);
    }

    @Override
    protected void draw$(Graphics2D g) {
        if (image.get() != null && image.get().awt$() != null) {
            g.drawImage(image.get().awt$(), Math.round(x.getAsFloat()), Math.round(y.getAsFloat()), null);
        }
    }
}
