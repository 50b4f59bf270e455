// Stand-in for the JavaFX 1.x runtime: a node of the scene graph, drawn with Java2D.
package javafx.scene;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public abstract class Node extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$focusTraversable;
    public static int VOFF$onKeyPressed;
    public static int VOFF$translateX;
    public static int VOFF$translateY;
    private final BooleanVariable focusTraversable = var$(BooleanVariable.make());
    private final ObjectVariable<Function1<Void, KeyEvent>> onKeyPressed = var$(ObjectVariable.make());
    private final FloatVariable translateX = var$(FloatVariable.make());
    private final FloatVariable translateY = var$(FloatVariable.make());

    /** The node that called requestFocus last. */
    private static Node focusOwner;

    public Node(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 4;
            VOFF$focusTraversable = VCNT$ - 4;
            VOFF$onKeyPressed = VCNT$ - 3;
            VOFF$translateX = VCNT$ - 2;
            VOFF$translateY = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public boolean set$focusTraversable(boolean value) {
        return focusTraversable.setAsBoolean(value);
    }

    public Function1<Void, KeyEvent> set$onKeyPressed(Function1<Void, KeyEvent> value) {
        return onKeyPressed.set(value);
    }

    public float set$translateX(float value) {
        return translateX.setAsFloat(value);
    }

    public float set$translateY(float value) {
        return translateY.setAsFloat(value);
    }

    public void requestFocus() {
        focusOwner = this;
    }

    /** The nodes drawn inside this one. */
    List<Node> children$() {
        return List.of();
    }

    protected void draw$(Graphics2D g) {
    }

    /** A click at (x, y) in the parent's coordinates; true when a node took it. */
    protected boolean clicked$(double x, double y) {
        return false;
    }

    public void paint$(Graphics2D g) {
        Graphics2D local = (Graphics2D) g.create();
        local.translate(translateX.getAsFloat(), translateY.getAsFloat());
        draw$(local);
        children$().forEach(child -> child.paint$(local));
        local.dispose();
    }

    public boolean click$(double x, double y) {
        double localX = x - translateX.getAsFloat();
        double localY = y - translateY.getAsFloat();
        List<Node> children = children$();
        for (int i = children.size() - 1; i >= 0; i--) {
            if (children.get(i).click$(localX, localY)) {
                return true;
            }
        }
        return clicked$(localX, localY);
    }

    /**
     * Hands a pressed key to the focused node among roots and their children: the one that called
     * requestFocus last, else the first focusTraversable one.
     */
    public static void keyPressed$(List<Node> roots, KeyCode code) {
        List<Node> all = new ArrayList<>();
        roots.forEach(root -> root.collect(all));
        Node target = all.contains(focusOwner) ? focusOwner
                : all.stream().filter(node -> node.focusTraversable.getAsBoolean()).findFirst().orElse(null);
        if (target != null && target.onKeyPressed.get() != null) {
            target.onKeyPressed.get().invoke(new KeyEvent(code));
        }
    }

    private void collect(List<Node> all) {
        all.add(this);
        children$().forEach(child -> child.collect(all));
    }
}
