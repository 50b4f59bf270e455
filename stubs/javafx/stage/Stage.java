// Stand-in for the JavaFX 1.x runtime: a window, opened as a Swing JFrame when complete, that
// draws its Scene, repaints as the game changes, and hands keys and mouse clicks to the nodes.
// Closing it disposes the frame; the program ends when no window is left.
package javafx.stage;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;

public class Stage extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$title;
    public static int VOFF$width;
    public static int VOFF$height;
    public static int VOFF$resizable;
    public static int VOFF$scene;
    private final ObjectVariable<String> title = var$(ObjectVariable.makeWithDefault(""));
    private final FloatVariable width = var$(FloatVariable.make());
    private final FloatVariable height = var$(FloatVariable.make());
    private final BooleanVariable resizable = var$(BooleanVariable.make(true));
    private final ObjectVariable<Scene> scene = var$(ObjectVariable.make());
    private JFrame frame;

    public Stage(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 5;
            VOFF$title = VCNT$ - 5;
            VOFF$width = VCNT$ - 4;
            VOFF$height = VCNT$ - 3;
            VOFF$resizable = VCNT$ - 2;
            VOFF$scene = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String set$title(String value) {
        return title.set(value);
    }

    public float set$width(float value) {
        return width.setAsFloat(value);
    }

    public float set$height(float value) {
        return height.setAsFloat(value);
    }

    public boolean set$resizable(boolean value) {
        return resizable.setAsBoolean(value);
    }

    public Scene get$scene() {
        return scene.get();
    }

    public Scene set$scene(Scene value) {
        return scene.set(value);
    }

    /** The Swing window, null until the stage is complete. */
    public JFrame frame$() {
        return frame;
    }

    private List<Node> roots() {
        return scene.get() == null ? List.of() : scene.get().roots$();
    }

    @Override
    public void complete$() {
        super.complete$();
        JPanel canvas = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                roots().forEach(root -> root.paint$((Graphics2D) g));
            }
        };
        canvas.setFocusable(true);
        canvas.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent event) {
                KeyCode code = KeyCode.of$(event.getKeyCode());
                if (code != null) {
                    Node.keyPressed$(roots(), code);
                }
            }
        });
        canvas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                List<Node> roots = roots();
                for (int i = roots.size() - 1; i >= 0 && !roots.get(i).click$(event.getX(), event.getY()); i--) {
                }
                canvas.requestFocus();
            }
        });
        Timer repaint = new Timer(20, event -> canvas.repaint());
        // Title, size and resizable are read from their variables only here, once the stage is
        // complete, so setting them afterwards changes the stored value but not the open window in
        // this stub, unlike JavaFX, where the window follows later changes to these variables.
        frame = new JFrame(title.get());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent event) {
                repaint.stop();
            }
        });
        frame.setResizable(resizable.getAsBoolean());
        frame.setSize(Math.round(width.getAsFloat()), Math.round(height.getAsFloat()));
        frame.add(canvas);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        canvas.requestFocusInWindow();
        repaint.start();
    }

    public void close() {
        frame.dispose();
    }
}
