// Stand-in for the JavaFX 1.x runtime: an image loaded from its URL when complete, scaled to
// width and height where they are set.
package javafx.scene.image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;

public class Image extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$url;
    public static int VOFF$width;
    public static int VOFF$height;
    private final ObjectVariable<String> url = var$(ObjectVariable.make());
    private final FloatVariable width = var$(FloatVariable.make());
    private final FloatVariable height = var$(FloatVariable.make());
    private java.awt.Image image;

    public Image(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$url = VCNT$ - 3;
            VOFF$width = VCNT$ - 2;
            VOFF$height = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String set$url(String value) {
        return url.set(value);
    }

    public float set$width(float value) {
        return width.setAsFloat(value);
    }

    public float set$height(float value) {
        return height.setAsFloat(value);
    }

    @Override
    public void complete$() {
        super.complete$();
        try {
            BufferedImage loaded = ImageIO.read(new URL(url.get()));
            int w = width.getAsFloat() > 0 ? (int) width.getAsFloat() : loaded.getWidth();
            int h = height.getAsFloat() > 0 ? (int) height.getAsFloat() : loaded.getHeight();
            image = loaded.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH);
        } catch (IOException | RuntimeException e) {
            // A failed load here only prints this message and leaves awt$() null, while JavaFX's
            // Image reports the failure through its error variable.
            System.err.println("Image " + url.get() + " not loaded: " + e);
        }
    }

    /** The loaded image, or null when it could not be loaded. */
    public java.awt.Image awt$() {
        return image;
    }
}
