/*
 * Drives the running game through Driver to check enemy movement, hits, enemy fire and game over.
 * Each test starts the program anew, calls holdEnemies so that only enemies it restarts can move,
 * and polls with waitUntil under a time limit. Windows are disposed after every test.
 */
package brinedor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import brinedor.audio.PlayAudio;
import com.sun.javafx.runtime.location.SBECL;
import javafx.scene.input.KeyCode;

import static brinedor.Driver.get;
import static brinedor.Driver.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Enemies come down and shoot, and the player's bullets destroy them. */
class EnemyTankTest {
    /**
     * JUnit creates a new instance for each test by default, so each test starts its own copy of
     * the program.
     */
    private final Driver driver = new Driver();
    private final GameLogic logic = driver.logic;

    @AfterEach
    void close() {
        // Disposing every window keeps an old dialog from being found by a later test.
        driver.close();
    }

    @Test
    void anEnemyStepsDownWithItsCell() {
        driver.startGame();
        EnemyTank enemy = get(() -> logic.get$enemy().get(0));
        int column = get(enemy::get$xCoord);
        // Waits for the first step, up to 2 seconds. After it, the cell in row 0 is empty, the
        // enemy sits in row 1, and its image is at y 32.0.
        waitUntil(() -> enemy.get$yCoord() == 1, 2000);
        assertNull(get(() -> logic.get$gameField().getTank(column, 0)));
        assertSame(enemy, get(() -> logic.get$gameField().getTank(column, 1)));
        assertEquals(32.0f, get(() -> enemy.get$image().get$y()));
    }

    @Test
    void aBulletFromBelowDestroysAnEnemyWithSparksAndItsSound() throws Exception {
        driver.startGame();
        driver.holdEnemies();
        EnemyTank enemy = get(() -> logic.get$enemy().get(0));
        driver.place(enemy, 10, 3);
        // holdEnemies stopped every timeline, so only this enemy steps while the bullet flies.
        run(() -> enemy.get$tankTimeLine().play());
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Standard error is captured so that PlayAudio's failure line can be checked on a machine
        // without a sound device.
        System.setErr(new PrintStream(errors, true));
        try {
            driver.press(KeyCode.VK_SPACE);
            TankBullet bullet = get(() -> logic.get$tankBullets().get(0));
            waitUntil(() -> logic.get$score() == 1, 3000);
            PlayAudio explosion = get(bullet::get$explosion);
            // The check passes if the sound is playing, or if PlayAudio reported that it could not
            // play the explosion file.
            assertTrue(get(explosion::get$started) || errors.toString().contains("explosion_enemy.wav"));
            // Whether or not a device exists, the source must decode to a stream with frames.
            try (AudioInputStream sound = AudioSystem.getAudioInputStream(new URL(explosion.get$source()))) {
                assertTrue(sound.getFrameLength() > 0);
            }
        } finally {
            System.setErr(stderr);
        }
        assertFalse(get(() -> contains(logic, enemy)));
        int row = get(enemy::get$yCoord);
        assertNull(get(() -> logic.get$gameField().getTank(10, row)));
        // A hit leaves 31 explosion items and no player bullet.
        assertEquals(31, get(() -> logic.get$explosions().size()));
        assertEquals(0, get(() -> logic.get$tankBullets().size()));
        Driver.pause(1200);
        // After 1.2 seconds the destroyed enemy has not stepped, even though its timeline was
        // playing.
        assertEquals(row, get(enemy::get$yCoord));
        waitUntil(() -> logic.get$explosions().size() == 0, 2000);
    }

    @Test
    void aBulletMeetsAnEnemyThatCrossedItBetweenTwoSteps() {
        driver.startGame();
        driver.holdEnemies();
        EnemyTank enemy = get(() -> logic.get$enemy().get(0));
        driver.place(enemy, 10, 5);
        driver.press(KeyCode.VK_SPACE);
        TankBullet bullet = get(() -> logic.get$tankBullets().get(0));
        // right after the bullet has looked at row 6 and moved to row 5, the enemy steps to row 6
        run(() -> bullet.loc$yCoord().addChangeListener(new SBECL<Void>(0, null, null, null) {
            @Override
            public void onChange(int oldRow, int newRow) {
                // Only the change to row 5 moves the enemy, so it is moved once.
                if (newRow == 5) {
                    driver.place(enemy, 10, 6);
                }
            }
        }));
        waitUntil(() -> logic.get$score() == 1, 2000);
        // The hit must still count, and cell (10, 6) must end empty.
        assertNull(get(() -> logic.get$gameField().getTank(10, 6)));
        assertFalse(get(() -> contains(logic, enemy)));
    }

    @Test
    void anEnemyBulletThatReachesTheTankCostsALife() {
        driver.startGame();
        driver.holdEnemies();
        // Two bullets start in row 12, in different columns.
        driver.enemyBullet(3, 12);
        driver.enemyBullet(10, 12);
        waitUntil(() -> logic.get$enemyBullets().size() == 0, 2000);
        assertEquals(2, get(logic::get$lives));
        // Node 1 of the panel shows the same life count.
        assertEquals("Level: 1\nScore: 0\nLives: 2", driver.panelText(1));
    }

    @Test
    void anEnemyOnTheBottomRowEndsTheGame() {
        driver.startGame();
        driver.holdEnemies();
        EnemyTank enemy = get(() -> logic.get$enemy().get(0));
        // The enemy starts in row 13. Its next step must stop the game and leave no player tank.
        driver.place(enemy, 2, 13);
        Driver.run(() -> enemy.get$tankTimeLine().play());
        waitUntil(() -> !logic.get$running(), 2000);
        assertSame(null, get(logic::get$tank));
    }

    private static void run(Runnable action) {
        Driver.run(action);
    }

    /**
     * Compares by identity, so only this enemy object counts.
     */
    private static boolean contains(GameLogic logic, EnemyTank enemy) {
        for (int i = 0; i < logic.get$enemy().size(); i++) {
            if (logic.get$enemy().get(i) == enemy) {
                return true;
            }
        }
        return false;
    }
}
