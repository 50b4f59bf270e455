// Stand-in for the JavaFX 1.x runtime: the keys the game reads.
package javafx.scene.input;

import java.util.Arrays;

public enum KeyCode {
    VK_LEFT(java.awt.event.KeyEvent.VK_LEFT),
    VK_RIGHT(java.awt.event.KeyEvent.VK_RIGHT),
    VK_SPACE(java.awt.event.KeyEvent.VK_SPACE),
    VK_P(java.awt.event.KeyEvent.VK_P),
    VK_Q(java.awt.event.KeyEvent.VK_Q),
    VK_E(java.awt.event.KeyEvent.VK_E);

    private final int awtCode;

    KeyCode(int awtCode) {
        this.awtCode = awtCode;
    }

    /** The code of a Swing key, or null for a key the game does not read. */
    public static KeyCode of$(int awtCode) {
        return Arrays.stream(values()).filter(code -> code.awtCode == awtCode).findFirst().orElse(null);
    }
}
