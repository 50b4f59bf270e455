// Stand-in for the JavaFX 1.x runtime: text drawn from its baseline at (x, y), a line for each
// line break.
package javafx.scene.text;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.shape.Shape;

public class Text extends Shape {
    public static int VCNT$ = -1;
    public static int VOFF$font;
    public static int VOFF$x;
    public static int VOFF$y;
    public static int VOFF$content;
    private final ObjectVariable<Font> font = var$(ObjectVariable.make(Font.font("Dialog", 12.0f)));
    private final FloatVariable x = var$(FloatVariable.make());
    private final FloatVariable y = var$(FloatVariable.make());
    private final ObjectVariable<String> content = var$(ObjectVariable.makeWithDefault(""));

    public Text(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Shape.VCNT$() + 4;
            VOFF$font = VCNT$ - 4;
            VOFF$x = VCNT$ - 3;
            VOFF$y = VCNT$ - 2;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Font set$font(Font value) {
        return font.set(value);
    }

    public float set$x(float value) {
        return x.setAsFloat(value);
    }

    public float set$y(float value) {
        return y.setAsFloat(value);
    }

    public ObjectVariable<String> loc$content() {
        return content;
    }

    public String get$content() {
        return content.get();
    }

    public String set$content(String value) {
        return content.set(value);
    }

    @Override
    protected void draw$(Graphics2D g) {
        if (paint$() != null && content.get() != null) {
            g.setColor(paint$());
            g.setFont(font.get().awt$());
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            int lineHeight = g.getFontMetrics().getHeight();
            String[] lines = content.get().split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], x.getAsFloat(), y.getAsFloat() + i * lineHeight);
            }
        }
    }
}
