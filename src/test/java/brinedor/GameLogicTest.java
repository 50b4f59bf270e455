/*
 * JUnit tests that play whole games through a Driver and check GameLogic's state: start positions,
 * pausing, ending the fight, losing the last life, the next wave and the info dialog. Reads go
 * through Driver.get and writes through Driver.run. Key presses and dialog answers go through the
 * driver, so the script objects are never handled directly. Steps that take time use waitUntil
 * with a limit in milliseconds, or a fixed Driver.pause, instead of expecting a change at once.
 * Each test's driver is closed after the test.
 */
package brinedor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import javafx.scene.Group;
import javafx.scene.input.KeyCode;
import javafx.scene.text.Text;

import static brinedor.Driver.get;
import static brinedor.Driver.run;
import static brinedor.Driver.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starting, levels, pause, ending the fight, Game Over and Info. */
class GameLogicTest {
    /**
     * Each test gets its own Driver. logic is taken from it once, and the end-fight test still
     * reads it after a second startGame, so startGame is expected to keep the same GameLogic.
     */
    private final Driver driver = new Driver();
    private final GameLogic logic = driver.logic;

    @AfterEach
    void close() {
        driver.close();
    }

    @Test
    void startGameStartsAGame() {
        driver.startGame();
        MyTank tank = get(logic::get$tank);
        assertEquals(10, get(tank::get$xCoord));
        assertEquals(14, get(tank::get$yCoord));
        // Row 14 is expected at pixel y 448, which is 14 × 32.
        assertEquals(448.0f, get(() -> tank.get$image().get$y()));
        assertEquals(3, get(() -> logic.get$enemy().size()));
        for (int i = 0; i < 3; i++) {
            int index = i;
            EnemyTank enemy = get(() -> logic.get$enemy().get(index));
            assertEquals(0, get(enemy::get$yCoord));
            // Each enemy must also be registered in the game field at its own column on row 0, not
            // only listed in enemy.
            assertSame(enemy, get(() -> logic.get$gameField().getTank(enemy.get$xCoord(), 0)));
        }
        assertTrue(get(logic::get$running));
        assertEquals("Level: 1\nScore: 0\nLives: 3", driver.panelText(1));
        // Space must fire at once on a new game, with no wait for movingAllowed.
        driver.press(KeyCode.VK_SPACE);
        assertEquals(1, get(() -> logic.get$tankBullets().size()));
    }

    @Test
    void pPausesTheGameAndTheKeysAndPAgainGoesOn() {
        driver.startGame();
        MyTank tank = get(logic::get$tank);
        // Arrow keys do nothing until movingAllowed is true, so the test waits for it first;
        // otherwise the unmoved tank below would prove nothing about the pause.
        waitUntil(tank::get$movingAllowed, 2000);
        driver.press(KeyCode.VK_P);
        assertTrue(get(logic::get$pause));
        EnemyTank enemy = get(() -> logic.get$enemy().get(0));
        driver.press(KeyCode.VK_LEFT);
        driver.press(KeyCode.VK_SPACE);
        // During these 1300 ms of pause the earlier Left and Space must have been swallowed: enemy
        // still on row 0, tank in column 10, no bullet.
        Driver.pause(1300);
        assertEquals(0, get(enemy::get$yCoord));
        assertEquals(10, get(tank::get$xCoord));
        assertEquals(0, get(() -> logic.get$tankBullets().size()));
        driver.press(KeyCode.VK_P);
        assertFalse(get(logic::get$pause));
        // After resuming, the first enemy must reach row 1 within 2000 ms, showing the pause did
        // not stop its movement for good.
        waitUntil(() -> enemy.get$yCoord() == 1, 2000);
    }

    @Test
    void endFightAnsweredNoGoesOnAndYesShowsGameOverWithTheHighScore() {
        driver.startGame();
        // open returns the dialog's message, and the open dialog itself must have paused the game.
        assertEquals("Do you really want to stop the game?", driver.open(() -> driver.press(KeyCode.VK_E)));
        assertTrue(get(logic::get$pause));
        driver.answer("No");
        assertTrue(get(logic::get$running));
        assertFalse(get(logic::get$pause));
        // Setting the score directly to 5 lets the first Game Over show 5 as both score and high
        // score.
        run(() -> logic.set$score(5));
        endFight();
        assertFalse(get(logic::get$running));
        assertNull(get(logic::get$tank));
        // Ending the fight must clear both the enemies and the timelines, besides setting tank to
        // null.
        assertEquals(0, get(() -> logic.get$enemy().size() + logic.get$timeLines().size()));
        assertEquals("Game Over\nScore: 5\nHigh Score: 5", gameOverText());
        // Space after Game Over must fire nothing, because no game is running.
        driver.press(KeyCode.VK_SPACE);
        assertEquals(0, get(() -> logic.get$tankBullets().size()));

        driver.startGame();
        // The new game must remove the Game Over group; its lower score of 2 must then leave the
        // high score at 5.
        assertNull(get(logic::get$highScoreGroup));
        run(() -> logic.set$score(2));
        endFight();
        assertEquals("Game Over\nScore: 2\nHigh Score: 5", gameOverText());
    }

    @Test
    void noLivesLeftEndTheGame() {
        driver.startGame();
        // One life left keeps the game running; only reaching 0 ends it, with the same Game Over
        // text as ending the fight.
        run(() -> logic.set$lives(1));
        assertTrue(get(logic::get$running));
        run(() -> logic.set$lives(0));
        assertFalse(get(logic::get$running));
        assertEquals("Game Over\nScore: 0\nHigh Score: 0", gameOverText());
    }

    @Test
    void theLastEnemyDestroyedBringsALargerFasterWave() {
        driver.startGame();
        driver.holdEnemies();
        EnemyTank last = get(() -> logic.get$enemy().get(0));
        // Every enemy except the first is removed from both the game field and the enemy sequence,
        // in one run, so only one target is left.
        run(() -> {
            while (logic.get$enemy().size() > 1) {
                EnemyTank other = logic.get$enemy().get(1);
                logic.get$gameField().setTank(null, other.get$xCoord(), other.get$yCoord());
                logic.loc$enemy().deleteValue(other);
            }
        });
        // The last enemy goes to column 10 on row 0, above the tank that starts in column 10, so
        // the shot fired next is aimed at it.
        driver.place(last, 10, 0);
        driver.press(KeyCode.VK_SPACE);
        waitUntil(() -> logic.get$level() == 2, 3000);
        assertEquals(1, get(logic::get$score));
        // The one kill gives score 1 and level 2, and the new wave has 4 enemies instead of 3,
        // starting on row 0 with a 900 ms move delay.
        assertEquals(4, get(() -> logic.get$enemy().size()));
        EnemyTank next = get(() -> logic.get$enemy().get(0));
        assertEquals(0, get(next::get$yCoord));
        assertEquals(900.0, get(() -> next.get$MOVMENT_DELAY().toMillis()));
        assertEquals("Level: 2\nScore: 1\nLives: 3", driver.panelText(1));
    }

    @Test
    void infoShowsTheRulesWhileTheGameWaits() {
        driver.startGame();
        // The info button's action is invoked directly, and the returned rules text is checked by
        // a single phrase.
        String rules = driver.open(() -> logic.get$infoButton().get$action().invoke());
        assertTrue(rules.contains("Enemy tanks come down"), rules);
        assertTrue(get(logic::get$pause));
        driver.answer("OK");
        assertFalse(get(logic::get$pause));
    }

    private void endFight() {
        // Presses E, waits for the confirm dialog and answers Yes.
        driver.open(() -> driver.press(KeyCode.VK_E));
        driver.answer("Yes");
    }

    private String gameOverText() {
        // The Game Over text is the second node, index 1, of the group's content; the casts fail
        // if highScoreGroup is not a Group holding a Text there.
        return get(() -> ((Text) ((Group) logic.get$highScoreGroup()).loc$content().getAsSequence().get(1)).get$content());
    }
}
