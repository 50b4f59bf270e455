// Stand-in for the JavaFX 1.x runtime: modal message and question dialogs, through JOptionPane,
// over the active window; when the dialog closes, the component that had the keys has them again.
package javafx.stage;

import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;

public class Alert {
    /** Asks a yes/no question and waits for the answer. */
    public static boolean confirm(String message) {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        int answer = JOptionPane.showConfirmDialog(owner, message, "Confirm", JOptionPane.YES_NO_OPTION);
        refocus(owner);
        return answer == JOptionPane.YES_OPTION;
    }

    /** Shows a message and waits until it is closed. */
    public static void inform(String message) {
        Window owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        JOptionPane.showMessageDialog(owner, message, "Information", JOptionPane.INFORMATION_MESSAGE);
        refocus(owner);
    }

    private static void refocus(Window owner) {
        if (owner != null && owner.getMostRecentFocusOwner() != null) {
            owner.getMostRecentFocusOwner().requestFocus();
        }
    }
}
