// Stand-in for the JavaFX 1.x runtime: modal message and question dialogs, through JOptionPane.
package javafx.stage;

import javax.swing.JOptionPane;

public class Alert {
    /** Asks a yes/no question and waits for the answer. */
    public static boolean confirm(String message) {
        return JOptionPane.showConfirmDialog(null, message, "Confirm", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    /** Shows a message and waits until it is closed. */
    public static void inform(String message) {
        JOptionPane.showMessageDialog(null, message, "Information", JOptionPane.INFORMATION_MESSAGE);
    }
}
