/*
 * JUnit tests of the window and the key controls: the frame's title and size, the side panel
 * texts, moving the tank column by column, firing, quitting and the browser profile. Each test
 * builds its own Driver, because the browser test must set the javafx.profile property before the
 * driver exists. After each test the property is cleared and the driver closed. State is read
 * through Driver.get, and steps that take time wait through waitUntil with a limit in
 * milliseconds.
 */
package brinedor;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import javafx.scene.input.KeyCode;

import static brinedor.Driver.get;
import static brinedor.Driver.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The window, moving, firing, quitting and the browser profile. */
class MainTest {
    /**
     * Left unset until a test builds it, so that a test can set javafx.profile first.
     */
    private Driver driver;

    @AfterEach
    void close() {
        // Clears the profile so a browser setting cannot carry into the next test.
        System.clearProperty("javafx.profile");
        driver.close();
    }

    @Test
    void startOpensTheWindowWithItsPanel() {
        driver = new Driver();
        JFrame frame = get(() -> Main.get$stage().frame$());
        assertEquals("BrineDor", frame.getTitle());
        assertEquals(600, frame.getWidth());
        assertEquals(508, frame.getHeight());
        assertFalse(frame.isResizable());
        assertTrue(frame.isShowing());
        assertNotNull(get(() -> Main.get$image().loc$image().get().awt$()));
        assertEquals("Level: 1\nScore: 0\nLives: 3", driver.panelText(1));
        // Panels 5 and 6 are read together row by row, so Quit Game goes with Q and End Fight with
        // E.
        assertEquals("Left:\nRight\nFire\nPause:\nQuit Game:\nEnd Fight:", driver.panelText(5));
        assertEquals("<--\n-->\nSpace\nP\nQ\nE", driver.panelText(6));
    }

    @Test
    void arrowsMoveTheTankOneColumnNotPastAnEdgeNorDuringASlide() {
        driver = new Driver();
        driver.startGame();
        MyTank tank = get(driver.logic::get$tank);
        waitUntil(tank::get$movingAllowed, 2000);
        driver.press(KeyCode.VK_LEFT);
        // The second Left arrives while the tank is still sliding from column 10 to 9, so it must
        // be ignored and the tank stays in column 9.
        driver.press(KeyCode.VK_LEFT);
        assertEquals(9, get(tank::get$xCoord));
        // The slide counts as finished when x reaches 180.0, that is column 9 × 20 pixels.
        waitUntil(() -> tank.get$movingAllowed() && tank.get$image().get$x() == 180.0f, 2000);
        // Nine presses walk the tank from column 9 to column 0, waiting for each slide to end
        // before the next press.
        for (int column = 8; column >= 0; column--) {
            driver.press(KeyCode.VK_LEFT);
            waitUntil(tank::get$movingAllowed, 2000);
        }
        // A further Left at column 0 must leave the tank at the edge.
        driver.press(KeyCode.VK_LEFT);
        assertEquals(0, get(tank::get$xCoord));
        // Nineteen presses take it to column 19. The next Right must be ignored, and movingAllowed
        // stays true because no slide started.
        for (int column = 1; column <= 19; column++) {
            driver.press(KeyCode.VK_RIGHT);
            waitUntil(tank::get$movingAllowed, 2000);
        }
        driver.press(KeyCode.VK_RIGHT);
        assertEquals(19, get(tank::get$xCoord));
        assertTrue(get(tank::get$movingAllowed));
    }

    @Test
    void spaceFiresAtMostThreeBulletsThatFlyUp() {
        driver = new Driver();
        driver.startGame();
        driver.holdEnemies();
        // Four quick presses must leave three bullets, because the fourth is refused while three
        // are in the air.
        for (int i = 0; i < 4; i++) {
            driver.press(KeyCode.VK_SPACE);
        }
        assertEquals(3, get(() -> driver.logic.get$tankBullets().size()));
        TankBullet bullet = get(() -> driver.logic.get$tankBullets().get(0));
        assertEquals(10, get(bullet::get$xCoord));
        // The first bullet, fired from the tank's column 10, must climb above row 12 and above
        // pixel y 448.
        waitUntil(() -> bullet.get$yCoord() < 12 && bullet.get$circle().get$centerY() < 448, 2000);
        // Once every bullet has gone, within 4000 ms, a new shot must be allowed again.
        waitUntil(() -> driver.logic.get$tankBullets().size() == 0, 4000);
        driver.press(KeyCode.VK_SPACE);
        assertEquals(1, get(() -> driver.logic.get$tankBullets().size()));
    }

    @Test
    void quitAnsweredNoGoesOnAndYesClosesTheWindow() {
        driver = new Driver();
        driver.startGame();
        assertEquals("Do you really want to quit?", driver.open(() -> driver.press(KeyCode.VK_Q)));
        assertTrue(get(driver.logic::get$pause));
        driver.answer("No");
        // No keeps the window displayable and the game running and unpaused; Yes then disposes of
        // it.
        assertTrue(get(() -> Main.get$stage().frame$().isDisplayable()));
        assertTrue(get(driver.logic::get$running));
        assertFalse(get(driver.logic::get$pause));
        driver.open(() -> driver.press(KeyCode.VK_Q));
        driver.answer("Yes");
        assertFalse(get(() -> Main.get$stage().frame$().isDisplayable()));
    }

    @Test
    void browserProfileHasNoQuitLineAndIgnoresQ() {
        // Set before the Driver is built, so the panel is made for the browser profile.
        System.setProperty("javafx.profile", "browser");
        driver = new Driver();
        assertEquals("Left:\nRight\nFire\nPause:\nEnd Fight:", driver.panelText(5));
        assertEquals("<--\n-->\nSpace\nP\nE", driver.panelText(6));
        driver.startGame();
        driver.press(KeyCode.VK_Q);
        // Q must open no dialog within 300 ms, and the window must stay displayable.
        Driver.pause(300);
        assertNull(get(Driver::dialog));
        assertTrue(get(() -> Main.get$stage().frame$().isDisplayable()));
    }
}
