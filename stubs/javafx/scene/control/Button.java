// Stand-in for the JavaFX 1.x runtime: a push button at its translateX/translateY, sized to its
// text; a mouse click on it runs its action.
package javafx.scene.control;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Node;

public class Button extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$text;
    public static int VOFF$action;
    private static final Font FONT = new Font(Font.DIALOG, Font.BOLD, 13);
    private final ObjectVariable<String> text = var$(ObjectVariable.makeWithDefault(""));
    private final ObjectVariable<Function0<Void>> action = var$(ObjectVariable.make());

    public Button(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 2;
            VOFF$text = VCNT$ - 2;
            VOFF$action = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String set$text(String value) {
        return text.set(value);
    }

    public Function0<Void> get$action() {
        return action.get();
    }

    public Function0<Void> set$action(Function0<Void> value) {
        return action.set(value);
    }

    private Rectangle bounds() {
        // The width and height come from this stub's fixed font and padding, not from a skin and
        // CSS as in JavaFX.
        int width = (int) FONT.getStringBounds(text.get(), new FontRenderContext(null, true, true)).getWidth() + 24;
        return new Rectangle(0, 0, width, 26);
    }

    @Override
    protected void draw$(Graphics2D g) {
        Rectangle bounds = bounds();
        g.setColor(new Color(230, 230, 230));
        g.fillRoundRect(0, 0, bounds.width, bounds.height, 8, 8);
        g.setColor(Color.DARK_GRAY);
        g.drawRoundRect(0, 0, bounds.width - 1, bounds.height - 1, 8, 8);
        g.setFont(FONT);
        g.setColor(Color.BLACK);
        g.drawString(text.get(), 12, 18);
    }

    @Override
    protected boolean clicked$(double x, double y) {
        if (bounds().contains(x, y) && action.get() != null) {
            action.get().invoke();
            return true;
        }
        return false;
    }
}
