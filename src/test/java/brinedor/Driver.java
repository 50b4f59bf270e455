package brinedor;

import java.awt.Window;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;

import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.text.Text;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the program as its launcher does and plays it as a user would, on the event thread. */
class Driver {
    final GameLogic logic;

    Driver() {
        // The launcher runs on the event thread with an empty argument sequence.
        run(() -> Main.javafx$run$(TypeInfo.<String>getTypeInfo().emptySequence));
        logic = Main.get$gameLogic();
    }

    /**
     * Runs call on the event thread and hands back its result; a checked exception becomes
     * IllegalStateException.
     */
    static <T> T get(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        run(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        return result.get();
    }

    static void run(Runnable action) {
        // invokeAndWait throws when called from the event thread, so the action runs directly
        // there.
        if (SwingUtilities.isEventDispatchThread()) {
            action.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is read on the event thread every 20 ms; the test fails once millis have
        // passed.
        while (!get(condition::getAsBoolean)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            pause(20);
        }
    }

    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    void startGame() {
        run(() -> logic.get$startGameButton().get$action().invoke());
    }

    /** A key pressed in the window, handed to the focused node. */
    void press(KeyCode code) {
        run(() -> Node.keyPressed$(Main.get$stage().get$scene().roots$(), code));
    }

    /** Starts action, which opens a modal dialog, and returns the dialog's message once it shows. */
    String open(Runnable action) {
        // invokeLater, not run: a modal dialog blocks its caller until answered, so waiting for
        // the action would never return.
        SwingUtilities.invokeLater(action);
        waitUntil(() -> dialog() != null, 5000);
        return get(() -> String.valueOf(((JOptionPane) dialog().getContentPane().getComponent(0)).getMessage()));
    }

    /** Presses the open dialog's button and waits until what opened the dialog has gone on. */
    void answer(String button) {
        run(() -> click(dialog(), button));
        // An empty task returns only after the events queued before it, so the code that opened
        // the dialog has carried on.
        run(() -> { });
    }

    static JDialog dialog() {
        // The first showing dialog, or null when none shows.
        return (JDialog) Arrays.stream(Window.getWindows())
                .filter(window -> window instanceof JDialog && window.isShowing()).findFirst().orElse(null);
    }

    /**
     * Searches nested containers depth first and clicks only the first button whose text matches;
     * false when there is none.
     */
    private static boolean click(java.awt.Container container, String text) {
        for (java.awt.Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) {
                ((AbstractButton) component).doClick();
                return true;
            }
            if (component instanceof java.awt.Container && click((java.awt.Container) component, text)) {
                return true;
            }
        }
        return false;
    }

    /** The panel's nth node: 1 is the stats text, 5 the action lines, 6 their keys. */
    String panelText(int index) {
        return get(() -> ((Text) Main.get$stateGroup().loc$content().getAsSequence().get(index)).get$content());
    }

    /** The enemies stop where they are, so that nothing random happens during a test. */
    void holdEnemies() {
        run(() -> {
            for (int i = 0; i < logic.get$enemy().size(); i++) {
                logic.get$enemy().get(i).get$tankTimeLine().stop();
            }
        });
    }

    /** Moves an enemy to a cell, as its own step does. */
    void place(EnemyTank enemy, int x, int y) {
        run(() -> {
            // The old cell is cleared before the new one is set, so the field never holds the
            // enemy twice.
            logic.get$gameField().setTank(null, enemy.get$xCoord(), enemy.get$yCoord());
            enemy.set$xCoord(x);
            enemy.set$yCoord(y);
            logic.get$gameField().setTank(enemy, x, y);
        });
    }

    /** An enemy bullet fired from (x, y), built as EnemyTank builds one. */
    void enemyBullet(int x, int y) {
        run(() -> {
            EnemyBullet bullet = new EnemyBullet(true);
            bullet.addTriggers$();
            // The map gives 1, 2 and 3 to the three listed variables in that order, and 0 to the
            // rest, which get their defaults.
            short[] map = FXBase.makeInitMap$(EnemyBullet.VCNT$(),
                    new int[]{EnemyBullet.VOFF$gameLogic, EnemyBullet.VOFF$xCoord, EnemyBullet.VOFF$yCoord});
            for (int i = 0; i < bullet.count$(); i++) {
                switch (map[i]) {
                    case 1: bullet.set$gameLogic(logic); break;
                    case 2: bullet.set$xCoord(x); break;
                    case 3: bullet.set$yCoord(y); break;
                    default: bullet.applyDefaults$(i);
                }
            }
            bullet.complete$();
            logic.loc$enemyBullets().insert(bullet);
        });
    }

    void close() {
        // Disposing every window ends this game, so the next test starts a fresh one.
        run(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }
}
