/*
 * Holds one game's state in 22 runtime slots and runs the game from them. startGame clears any
 * earlier game with endGame, makes the player's MyTank in the middle column and calls createWave.
 * createWave places enemy tanks on the grid and adds each tank's timeline to timeLines; setPause
 * and endGame reach the timelines only through that sequence. increaseScore opens the next level
 * once the enemy sequence is empty, and a change listener on lives calls gameOver when lives fall
 * to zero during a game. gameOver runs endGame, then puts the Game Over box into highScoreGroup.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Alert;

/**
 * The game: the grid's size, the player's tank, the enemies, the bullets and sparks in flight,
 * every timeline that runs the game, the grid cells, level, score and lives, the two buttons of
 * the panel, and the Game Over box. Main builds one and binds its scene to these variables.
 */
@Public
public class GameLogic extends FXBase implements FXObject {
    /**
     * -1 until VCNT$() runs; then FXBase's slot count plus 22.
     */
    public static int VCNT$ = -1;
    /**
     * Placeholder offsets in declaration order; VCNT$() moves each one past FXBase's slots.
     */
    public static int VOFF$X_GRID_COUNT = 0;
    public static int VOFF$Y_GRID_COUNT = 1;
    public static int VOFF$X_PIXEL_PER_GRID = 2;
    public static int VOFF$Y_PIXEL_PER_GRID = 3;
    public static int VOFF$INFO_PANEL_WIDTH = 4;
    public static int VOFF$tank = 5;
    public static int VOFF$enemy = 6;
    public static int VOFF$tankBullets = 7;
    public static int VOFF$enemyBullets = 8;
    public static int VOFF$explosions = 9;
    public static int VOFF$timeLines = 10;
    public static int VOFF$gameField = 11;
    public static int VOFF$level = 12;
    public static int VOFF$score = 13;
    public static int VOFF$lives = 14;
    public static int VOFF$pause = 15;
    public static int VOFF$running = 16;
    public static int VOFF$mainGroup = 17;
    public static int VOFF$startGameButton = 18;
    public static int VOFF$infoButton = 19;
    public static int VOFF$highScoreGroup = 20;
    public static int VOFF$highScore = 21;
    /**
     * One set flag per slot, with bit k for the k-th slot declared here: 0x1 for X_GRID_COUNT up
     * to 0x200000 for highScore, 22 bits in all.
     */
    int VFLGS$0 = 0;

    /**
     * Columns of the grid; 20 unless a value is set before the defaults run.
     */
    @Def @Public @SourceName("X_GRID_COUNT")
    public int $X_GRID_COUNT = 0;
    @Def @Public @SourceName("X_GRID_COUNT")
    public IntVariable loc$X_GRID_COUNT;
    /**
     * A location made after a set starts with the set value, and one made before starts empty.
     * Unlike the object slots, the int field is not cleared here.
     */
    @Def @Public
    public IntVariable loc$X_GRID_COUNT() {
        if (loc$X_GRID_COUNT != null) return loc$X_GRID_COUNT;
        loc$X_GRID_COUNT = (VFLGS$0 & 0x1) != 0 ? IntVariable.make($X_GRID_COUNT) : IntVariable.make();
        return loc$X_GRID_COUNT;
    }
    @Def @Public
    public int get$X_GRID_COUNT() { return loc$X_GRID_COUNT != null ? loc$X_GRID_COUNT.getAsInt() : $X_GRID_COUNT; }
    @Def @Public
    public int set$X_GRID_COUNT(int value) {
        // Whatever the location's setAsInt returns is passed back; the flag bit keeps
        // applyDefaults$ from overwriting the value later.
        if (loc$X_GRID_COUNT != null) value = loc$X_GRID_COUNT.setAsInt(value); else $X_GRID_COUNT = value;
        VFLGS$0 |= 0x1;
        return value;
    }

    /**
     * Rows of the grid; EnemyTank.step ends the game when a tank reaches the last row.
     */
    @Def @Public @SourceName("Y_GRID_COUNT")
    public int $Y_GRID_COUNT = 0;
    @Def @Public @SourceName("Y_GRID_COUNT")
    public IntVariable loc$Y_GRID_COUNT;
    @Def @Public
    public IntVariable loc$Y_GRID_COUNT() {
        if (loc$Y_GRID_COUNT != null) return loc$Y_GRID_COUNT;
        loc$Y_GRID_COUNT = (VFLGS$0 & 0x2) != 0 ? IntVariable.make($Y_GRID_COUNT) : IntVariable.make();
        return loc$Y_GRID_COUNT;
    }
    @Def @Public
    public int get$Y_GRID_COUNT() { return loc$Y_GRID_COUNT != null ? loc$Y_GRID_COUNT.getAsInt() : $Y_GRID_COUNT; }
    @Def @Public
    public int set$Y_GRID_COUNT(int value) {
        if (loc$Y_GRID_COUNT != null) value = loc$Y_GRID_COUNT.setAsInt(value); else $Y_GRID_COUNT = value;
        VFLGS$0 |= 0x2;
        return value;
    }

    /**
     * Width of a column in pixels; getXPosition, gameOver and makeButton all multiply by it.
     */
    @Def @Public @SourceName("X_PIXEL_PER_GRID")
    public int $X_PIXEL_PER_GRID = 0;
    @Def @Public @SourceName("X_PIXEL_PER_GRID")
    public IntVariable loc$X_PIXEL_PER_GRID;
    @Def @Public
    public IntVariable loc$X_PIXEL_PER_GRID() {
        if (loc$X_PIXEL_PER_GRID != null) return loc$X_PIXEL_PER_GRID;
        loc$X_PIXEL_PER_GRID = (VFLGS$0 & 0x4) != 0 ? IntVariable.make($X_PIXEL_PER_GRID) : IntVariable.make();
        return loc$X_PIXEL_PER_GRID;
    }
    @Def @Public
    public int get$X_PIXEL_PER_GRID() { return loc$X_PIXEL_PER_GRID != null ? loc$X_PIXEL_PER_GRID.getAsInt() : $X_PIXEL_PER_GRID; }
    @Def @Public
    public int set$X_PIXEL_PER_GRID(int value) {
        if (loc$X_PIXEL_PER_GRID != null) value = loc$X_PIXEL_PER_GRID.setAsInt(value); else $X_PIXEL_PER_GRID = value;
        VFLGS$0 |= 0x4;
        return value;
    }

    /**
     * Height of a row in pixels; getYPosition multiplies by it, so an enemy image moves this far
     * on each step.
     */
    @Def @Public @SourceName("Y_PIXEL_PER_GRID")
    public int $Y_PIXEL_PER_GRID = 0;
    @Def @Public @SourceName("Y_PIXEL_PER_GRID")
    public IntVariable loc$Y_PIXEL_PER_GRID;
    @Def @Public
    public IntVariable loc$Y_PIXEL_PER_GRID() {
        if (loc$Y_PIXEL_PER_GRID != null) return loc$Y_PIXEL_PER_GRID;
        loc$Y_PIXEL_PER_GRID = (VFLGS$0 & 0x8) != 0 ? IntVariable.make($Y_PIXEL_PER_GRID) : IntVariable.make();
        return loc$Y_PIXEL_PER_GRID;
    }
    @Def @Public
    public int get$Y_PIXEL_PER_GRID() { return loc$Y_PIXEL_PER_GRID != null ? loc$Y_PIXEL_PER_GRID.getAsInt() : $Y_PIXEL_PER_GRID; }
    @Def @Public
    public int set$Y_PIXEL_PER_GRID(int value) {
        if (loc$Y_PIXEL_PER_GRID != null) value = loc$Y_PIXEL_PER_GRID.setAsInt(value); else $Y_PIXEL_PER_GRID = value;
        VFLGS$0 |= 0x8;
        return value;
    }

    @Def @Public @SourceName("INFO_PANEL_WIDTH")
    public int $INFO_PANEL_WIDTH = 0;
    @Def @Public @SourceName("INFO_PANEL_WIDTH")
    public IntVariable loc$INFO_PANEL_WIDTH;
    @Def @Public
    public IntVariable loc$INFO_PANEL_WIDTH() {
        if (loc$INFO_PANEL_WIDTH != null) return loc$INFO_PANEL_WIDTH;
        loc$INFO_PANEL_WIDTH = (VFLGS$0 & 0x10) != 0 ? IntVariable.make($INFO_PANEL_WIDTH) : IntVariable.make();
        return loc$INFO_PANEL_WIDTH;
    }
    @Def @Public
    public int get$INFO_PANEL_WIDTH() { return loc$INFO_PANEL_WIDTH != null ? loc$INFO_PANEL_WIDTH.getAsInt() : $INFO_PANEL_WIDTH; }
    @Def @Public
    public int set$INFO_PANEL_WIDTH(int value) {
        if (loc$INFO_PANEL_WIDTH != null) value = loc$INFO_PANEL_WIDTH.setAsInt(value); else $INFO_PANEL_WIDTH = value;
        VFLGS$0 |= 0x10;
        return value;
    }

    /**
     * The player's tank: null before the first game and after endGame.
     */
    @Public @SourceName("tank")
    public MyTank $tank = null;
    @Public @SourceName("tank")
    public ObjectVariable<MyTank> loc$tank;
    @Public
    public ObjectVariable<MyTank> loc$tank() {
        if (loc$tank != null) return loc$tank;
        loc$tank = (VFLGS$0 & 0x20) != 0 ? ObjectVariable.<MyTank>make($tank) : ObjectVariable.<MyTank>make();
        // For object slots the field is cleared once the location exists, so the location is the
        // only holder from then on.
        $tank = null;
        return loc$tank;
    }
    @Public
    public MyTank get$tank() { return loc$tank != null ? loc$tank.get() : $tank; }
    @Public
    public MyTank set$tank(MyTank value) {
        if (loc$tank != null) value = loc$tank.set(value); else $tank = value;
        VFLGS$0 |= 0x20;
        return value;
    }

    /**
     * The sequence slots are final and made eagerly, so they need neither a lazy loc$ nor a plain
     * field; the flag bit only records that the setter ran.
     */
    @Public @SourceName("enemy")
    public final SequenceVariable<EnemyTank> loc$enemy = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    public SequenceVariable<EnemyTank> loc$enemy() { return loc$enemy; }
    @Public
    public Sequence<? extends EnemyTank> get$enemy() { return loc$enemy.getAsSequence(); }
    @Public
    public Sequence<? extends EnemyTank> set$enemy(Sequence<? extends EnemyTank> value) {
        value = loc$enemy.setAsSequence(value);
        VFLGS$0 |= 0x40;
        return value;
    }

    @Public @SourceName("tankBullets")
    public final SequenceVariable<TankBullet> loc$tankBullets = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    public SequenceVariable<TankBullet> loc$tankBullets() { return loc$tankBullets; }
    @Public
    public Sequence<? extends TankBullet> get$tankBullets() { return loc$tankBullets.getAsSequence(); }
    @Public
    public Sequence<? extends TankBullet> set$tankBullets(Sequence<? extends TankBullet> value) {
        value = loc$tankBullets.setAsSequence(value);
        VFLGS$0 |= 0x80;
        return value;
    }

    /**
     * Enemy shells in flight; EnemyTank.step inserts each new one here.
     */
    @Public @SourceName("enemyBullets")
    public final SequenceVariable<EnemyBullet> loc$enemyBullets = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    public SequenceVariable<EnemyBullet> loc$enemyBullets() { return loc$enemyBullets; }
    @Public
    public Sequence<? extends EnemyBullet> get$enemyBullets() { return loc$enemyBullets.getAsSequence(); }
    @Public
    public Sequence<? extends EnemyBullet> set$enemyBullets(Sequence<? extends EnemyBullet> value) {
        value = loc$enemyBullets.setAsSequence(value);
        VFLGS$0 |= 0x100;
        return value;
    }

    @Public @SourceName("explosions")
    public final SequenceVariable<Circle> loc$explosions = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    public SequenceVariable<Circle> loc$explosions() { return loc$explosions; }
    @Public
    public Sequence<? extends Circle> get$explosions() { return loc$explosions.getAsSequence(); }
    @Public
    public Sequence<? extends Circle> set$explosions(Sequence<? extends Circle> value) {
        value = loc$explosions.setAsSequence(value);
        VFLGS$0 |= 0x200;
        return value;
    }

    /**
     * setPause and endGame act only on the timelines in this sequence.
     */
    @Public @SourceName("timeLines")
    public final SequenceVariable<Timeline> loc$timeLines = SequenceVariable.make(TypeInfo.getTypeInfo());
    @Public
    public SequenceVariable<Timeline> loc$timeLines() { return loc$timeLines; }
    @Public
    public Sequence<? extends Timeline> get$timeLines() { return loc$timeLines.getAsSequence(); }
    @Public
    public Sequence<? extends Timeline> set$timeLines(Sequence<? extends Timeline> value) {
        value = loc$timeLines.setAsSequence(value);
        VFLGS$0 |= 0x400;
        return value;
    }

    /**
     * Grid of cells holding the tanks. The defaults create it, createWave and EnemyTank.step write
     * to it, and endGame clears it.
     */
    @Public @SourceName("gameField")
    public GameField $gameField = null;
    @Public @SourceName("gameField")
    public ObjectVariable<GameField> loc$gameField;
    @Public
    public ObjectVariable<GameField> loc$gameField() {
        if (loc$gameField != null) return loc$gameField;
        loc$gameField = (VFLGS$0 & 0x800) != 0 ? ObjectVariable.<GameField>make($gameField) : ObjectVariable.<GameField>make();
        $gameField = null;
        return loc$gameField;
    }
    @Public
    public GameField get$gameField() { return loc$gameField != null ? loc$gameField.get() : $gameField; }
    @Public
    public GameField set$gameField(GameField value) {
        if (loc$gameField != null) value = loc$gameField.set(value); else $gameField = value;
        VFLGS$0 |= 0x800;
        return value;
    }

    /**
     * Current level, starting at 1; createWave takes the wave size and pace from it.
     */
    @Public @SourceName("level")
    public int $level = 0;
    @Public @SourceName("level")
    public IntVariable loc$level;
    @Public
    public IntVariable loc$level() {
        if (loc$level != null) return loc$level;
        loc$level = (VFLGS$0 & 0x1000) != 0 ? IntVariable.make($level) : IntVariable.make();
        return loc$level;
    }
    @Public
    public int get$level() { return loc$level != null ? loc$level.getAsInt() : $level; }
    @Public
    public int set$level(int value) {
        if (loc$level != null) value = loc$level.setAsInt(value); else $level = value;
        VFLGS$0 |= 0x1000;
        return value;
    }

    @Public @SourceName("score")
    public int $score = 0;
    @Public @SourceName("score")
    public IntVariable loc$score;
    @Public
    public IntVariable loc$score() {
        if (loc$score != null) return loc$score;
        loc$score = (VFLGS$0 & 0x2000) != 0 ? IntVariable.make($score) : IntVariable.make();
        return loc$score;
    }
    @Public
    public int get$score() { return loc$score != null ? loc$score.getAsInt() : $score; }
    @Public
    public int set$score(int value) {
        if (loc$score != null) value = loc$score.setAsInt(value); else $score = value;
        VFLGS$0 |= 0x2000;
        return value;
    }

    /**
     * Lives left; the listener added in addTriggers$ watches this slot.
     */
    @Public @SourceName("lives")
    public int $lives = 0;
    @Public @SourceName("lives")
    public IntVariable loc$lives;
    @Public
    public IntVariable loc$lives() {
        if (loc$lives != null) return loc$lives;
        loc$lives = (VFLGS$0 & 0x4000) != 0 ? IntVariable.make($lives) : IntVariable.make();
        return loc$lives;
    }
    @Public
    public int get$lives() { return loc$lives != null ? loc$lives.getAsInt() : $lives; }
    @Public
    public int set$lives(int value) {
        if (loc$lives != null) value = loc$lives.setAsInt(value); else $lives = value;
        VFLGS$0 |= 0x4000;
        return value;
    }

    /**
     * Only records the pause state; setPause does the pausing on the timelines, so a bare
     * set$pause pauses nothing.
     */
    @Public @SourceName("pause")
    public boolean $pause = false;
    @Public @SourceName("pause")
    public BooleanVariable loc$pause;
    @Public
    public BooleanVariable loc$pause() {
        if (loc$pause != null) return loc$pause;
        loc$pause = (VFLGS$0 & 0x8000) != 0 ? BooleanVariable.make($pause) : BooleanVariable.make();
        return loc$pause;
    }
    @Public
    public boolean get$pause() { return loc$pause != null ? loc$pause.getAsBoolean() : $pause; }
    @Public
    public boolean set$pause(boolean value) {
        if (loc$pause != null) value = loc$pause.setAsBoolean(value); else $pause = value;
        VFLGS$0 |= 0x8000;
        return value;
    }

    /**
     * True from the end of startGame until endGame; increaseScore, showInfo and the lives listener
     * all check it.
     */
    @Public @SourceName("running")
    public boolean $running = false;
    @Public @SourceName("running")
    public BooleanVariable loc$running;
    @Public
    public BooleanVariable loc$running() {
        if (loc$running != null) return loc$running;
        loc$running = (VFLGS$0 & 0x10000) != 0 ? BooleanVariable.make($running) : BooleanVariable.make();
        return loc$running;
    }
    @Public
    public boolean get$running() { return loc$running != null ? loc$running.getAsBoolean() : $running; }
    @Public
    public boolean set$running(boolean value) {
        if (loc$running != null) value = loc$running.setAsBoolean(value); else $running = value;
        VFLGS$0 |= 0x10000;
        return value;
    }

    /**
     * Root node of the scene, null until set from outside; startGame asks it for the focus when it
     * is present.
     */
    @Public @SourceName("mainGroup")
    public Group $mainGroup = null;
    @Public @SourceName("mainGroup")
    public ObjectVariable<Group> loc$mainGroup;
    @Public
    public ObjectVariable<Group> loc$mainGroup() {
        if (loc$mainGroup != null) return loc$mainGroup;
        loc$mainGroup = (VFLGS$0 & 0x20000) != 0 ? ObjectVariable.<Group>make($mainGroup) : ObjectVariable.<Group>make();
        $mainGroup = null;
        return loc$mainGroup;
    }
    @Public
    public Group get$mainGroup() { return loc$mainGroup != null ? loc$mainGroup.get() : $mainGroup; }
    @Public
    public Group set$mainGroup(Group value) {
        if (loc$mainGroup != null) value = loc$mainGroup.set(value); else $mainGroup = value;
        VFLGS$0 |= 0x20000;
        return value;
    }

    @Public @SourceName("startGameButton")
    public Button $startGameButton = null;
    @Public @SourceName("startGameButton")
    public ObjectVariable<Button> loc$startGameButton;
    @Public
    public ObjectVariable<Button> loc$startGameButton() {
        if (loc$startGameButton != null) return loc$startGameButton;
        loc$startGameButton = (VFLGS$0 & 0x40000) != 0 ? ObjectVariable.<Button>make($startGameButton) : ObjectVariable.<Button>make();
        $startGameButton = null;
        return loc$startGameButton;
    }
    @Public
    public Button get$startGameButton() { return loc$startGameButton != null ? loc$startGameButton.get() : $startGameButton; }
    @Public
    public Button set$startGameButton(Button value) {
        if (loc$startGameButton != null) value = loc$startGameButton.set(value); else $startGameButton = value;
        VFLGS$0 |= 0x40000;
        return value;
    }

    @Public @SourceName("infoButton")
    public Button $infoButton = null;
    @Public @SourceName("infoButton")
    public ObjectVariable<Button> loc$infoButton;
    @Public
    public ObjectVariable<Button> loc$infoButton() {
        if (loc$infoButton != null) return loc$infoButton;
        loc$infoButton = (VFLGS$0 & 0x80000) != 0 ? ObjectVariable.<Button>make($infoButton) : ObjectVariable.<Button>make();
        $infoButton = null;
        return loc$infoButton;
    }
    @Public
    public Button get$infoButton() { return loc$infoButton != null ? loc$infoButton.get() : $infoButton; }
    @Public
    public Button set$infoButton(Button value) {
        if (loc$infoButton != null) value = loc$infoButton.set(value); else $infoButton = value;
        VFLGS$0 |= 0x80000;
        return value;
    }

    /**
     * The Game Over overlay, or null when none is shown; gameOver fills it and startGame clears
     * it.
     */
    @Public @SourceName("highScoreGroup")
    public Node $highScoreGroup = null;
    @Public @SourceName("highScoreGroup")
    public ObjectVariable<Node> loc$highScoreGroup;
    @Public
    public ObjectVariable<Node> loc$highScoreGroup() {
        if (loc$highScoreGroup != null) return loc$highScoreGroup;
        loc$highScoreGroup = (VFLGS$0 & 0x100000) != 0 ? ObjectVariable.<Node>make($highScoreGroup) : ObjectVariable.<Node>make();
        $highScoreGroup = null;
        return loc$highScoreGroup;
    }
    @Public
    public Node get$highScoreGroup() { return loc$highScoreGroup != null ? loc$highScoreGroup.get() : $highScoreGroup; }
    @Public
    public Node set$highScoreGroup(Node value) {
        if (loc$highScoreGroup != null) value = loc$highScoreGroup.set(value); else $highScoreGroup = value;
        VFLGS$0 |= 0x100000;
        return value;
    }

    /**
     * Best score over this GameLogic's games; endGame raises it, and nothing in this class lowers
     * it.
     */
    @Public @SourceName("highScore")
    public int $highScore = 0;
    @Public @SourceName("highScore")
    public IntVariable loc$highScore;
    @Public
    public IntVariable loc$highScore() {
        if (loc$highScore != null) return loc$highScore;
        loc$highScore = (VFLGS$0 & 0x200000) != 0 ? IntVariable.make($highScore) : IntVariable.make();
        return loc$highScore;
    }
    @Public
    public int get$highScore() { return loc$highScore != null ? loc$highScore.getAsInt() : $highScore; }
    @Public
    public int set$highScore(int value) {
        if (loc$highScore != null) value = loc$highScore.setAsInt(value); else $highScore = value;
        VFLGS$0 |= 0x200000;
        return value;
    }

    /**
     * Offsets count back from the total. If FXBase counted 2 slots, VCNT$ would be 24,
     * X_GRID_COUNT slot 2 and highScore slot 23.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 22;
            VOFF$X_GRID_COUNT = VCNT$ - 22;
            VOFF$Y_GRID_COUNT = VCNT$ - 21;
            VOFF$X_PIXEL_PER_GRID = VCNT$ - 20;
            VOFF$Y_PIXEL_PER_GRID = VCNT$ - 19;
            VOFF$INFO_PANEL_WIDTH = VCNT$ - 18;
            VOFF$tank = VCNT$ - 17;
            VOFF$enemy = VCNT$ - 16;
            VOFF$tankBullets = VCNT$ - 15;
            VOFF$enemyBullets = VCNT$ - 14;
            VOFF$explosions = VCNT$ - 13;
            VOFF$timeLines = VCNT$ - 12;
            VOFF$gameField = VCNT$ - 11;
            VOFF$level = VCNT$ - 10;
            VOFF$score = VCNT$ - 9;
            VOFF$lives = VCNT$ - 8;
            VOFF$pause = VCNT$ - 7;
            VOFF$running = VCNT$ - 6;
            VOFF$mainGroup = VCNT$ - 5;
            VOFF$startGameButton = VCNT$ - 4;
            VOFF$infoButton = VCNT$ - 3;
            VOFF$highScoreGroup = VCNT$ - 2;
            VOFF$highScore = VCNT$ - 1;
        }
        return VCNT$;
    }

    /**
     * Goes through VCNT$() so the offsets are ready before any slot number is used.
     */
    @Override
    public int count$() { return VCNT$(); }

    @Override
    public boolean isInitialized$(int varNum) {
        // Slots below the first own one are FXBase's. The rest map onto bits 0 to 21 of VFLGS$0,
        // so highScore, at localNum 21, tests 0x200000.
        int localNum = varNum - (VCNT$ - 22);
        if (localNum < 0) return super.isInitialized$(varNum);
        return (VFLGS$0 & 1 << (localNum & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        // varNum - VCNT$ runs from -22 for X_GRID_COUNT to -1 for highScore. Each case writes its
        // default only while the slot's flag bit is clear, so values given before the defaults run
        // are kept.
        switch (varNum - VCNT$) {
            case -22:
                if ((VFLGS$0 & 0x1) == 0) {
                    set$X_GRID_COUNT(20);
                }
                return;
            case -21:
                if ((VFLGS$0 & 0x2) == 0) {
                    // The row count is taken from GameField, so both classes agree on the grid
                    // height.
                    set$Y_GRID_COUNT(GameField.Y_GRID_COUNT);
                }
                return;
            case -20:
                if ((VFLGS$0 & 0x4) == 0) {
                    set$X_PIXEL_PER_GRID(20);
                }
                return;
            case -19:
                if ((VFLGS$0 & 0x8) == 0) {
                    set$Y_PIXEL_PER_GRID(32);
                }
                return;
            case -18:
                if ((VFLGS$0 & 0x10) == 0) {
                    set$INFO_PANEL_WIDTH(200);
                }
                return;
            case -17:
                if ((VFLGS$0 & 0x20) == 0) {
                    // The default is null; it is written through the location when one exists, and
                    // otherwise through the setter.
                    if (loc$tank != null) loc$tank.setDefault(); else set$tank($tank);
                }
                return;
            case -16:
                if ((VFLGS$0 & 0x40) == 0) {
                    // Each sequence slot defaults to an empty sequence.
                    loc$enemy.setDefault();
                }
                return;
            case -15:
                if ((VFLGS$0 & 0x80) == 0) {
                    loc$tankBullets.setDefault();
                }
                return;
            case -14:
                if ((VFLGS$0 & 0x100) == 0) {
                    loc$enemyBullets.setDefault();
                }
                return;
            case -13:
                if ((VFLGS$0 & 0x200) == 0) {
                    loc$explosions.setDefault();
                }
                return;
            case -12:
                if ((VFLGS$0 & 0x400) == 0) {
                    loc$timeLines.setDefault();
                }
                return;
            case -11:
                if ((VFLGS$0 & 0x800) == 0) {
                    // Each GameLogic gets its own GameField.
                    set$gameField(new GameField());
                }
                return;
            case -10:
                if ((VFLGS$0 & 0x1000) == 0) {
                    set$level(1);
                }
                return;
            case -9:
                if ((VFLGS$0 & 0x2000) == 0) {
                    set$score(0);
                }
                return;
            case -8:
                if ((VFLGS$0 & 0x4000) == 0) {
                    // The write goes through the lives location made in addTriggers$, so the
                    // listener sees it. running still holds false here, so no Game Over follows.
                    set$lives(3);
                }
                return;
            case -7:
                if ((VFLGS$0 & 0x8000) == 0) {
                    set$pause(false);
                }
                return;
            case -6:
                if ((VFLGS$0 & 0x10000) == 0) {
                    set$running(false);
                }
                return;
            case -5:
                if ((VFLGS$0 & 0x20000) == 0) {
                    if (loc$mainGroup != null) loc$mainGroup.setDefault(); else set$mainGroup($mainGroup);
                }
                return;
            case -4:
                if ((VFLGS$0 & 0x40000) == 0) {
                    // makeButton reads X_GRID_COUNT and X_PIXEL_PER_GRID, which are earlier slots.
                    // The action calls startGame on this GameLogic.
                    set$startGameButton(makeButton("Start Game", 150.0F, new Function0<Void>() {
                        public Void invoke() {
                            startGame();
                            return null;
                        }
                    }));
                }
                return;
            case -3:
                if ((VFLGS$0 & 0x80000) == 0) {
                    // The Info button sits 45 pixels below Start Game.
                    set$infoButton(makeButton("Info", 195.0F, new Function0<Void>() {
                        public Void invoke() {
                            showInfo();
                            return null;
                        }
                    }));
                }
                return;
            case -2:
                if ((VFLGS$0 & 0x100000) == 0) {
                    if (loc$highScoreGroup != null) loc$highScoreGroup.setDefault(); else set$highScoreGroup($highScoreGroup);
                }
                return;
            case -1:
                if ((VFLGS$0 & 0x200000) == 0) {
                    set$highScore(0);
                }
                return;
            default:
                // Slots below the first own one belong to FXBase.
                super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Uses the same offsets; the int, boolean and object loc$ methods create their location on
        // first call.
        switch (varNum - VCNT$) {
            case -22: return loc$X_GRID_COUNT();
            case -21: return loc$Y_GRID_COUNT();
            case -20: return loc$X_PIXEL_PER_GRID();
            case -19: return loc$Y_PIXEL_PER_GRID();
            case -18: return loc$INFO_PANEL_WIDTH();
            case -17: return loc$tank();
            case -16: return loc$enemy();
            case -15: return loc$tankBullets();
            case -14: return loc$enemyBullets();
            case -13: return loc$explosions();
            case -12: return loc$timeLines();
            case -11: return loc$gameField();
            case -10: return loc$level();
            case -9: return loc$score();
            case -8: return loc$lives();
            case -7: return loc$pause();
            case -6: return loc$running();
            case -5: return loc$mainGroup();
            case -4: return loc$startGameButton();
            case -3: return loc$infoButton();
            case -2: return loc$highScoreGroup();
            case -1: return loc$highScore();
            default: return super.loc$(varNum);
        }
    }

    /**
     * Init maps for the objects built in this class, each made once by its GETMAP method.
     */
    static short[] MAP$javafx$scene$control$Button;
    static short[] MAP$brinedor$MyTank;
    static short[] MAP$brinedor$EnemyTank;
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$scene$text$Text;

    /** The pixel of the column's left edge. */
    @Public
    public float getXPosition(Integer column) {
        // Column 10 at 20 pixels per column gives 200. The column must not be null, since
        // intValue() is called on it.
        return column.intValue() * get$X_PIXEL_PER_GRID();
    }

    /** The pixel of the row's top edge. */
    @Public
    public float getYPosition(Integer row) {
        // Row 3 at 32 pixels per row gives 96, the y that EnemyTank binds its image to.
        return row.intValue() * get$Y_PIXEL_PER_GRID();
    }

    /** Pauses, or plays on, every timeline of the game. */
    @Public
    public void setPause(boolean value) {
        // The flag is written before the loop, so any read during the loop already sees the new
        // state.
        set$pause(value);
        Sequence<? extends Timeline> timelines = get$timeLines();
        for (int i = 0, n = Sequences.size(timelines); i < n; i++) {
            Timeline timeline = timelines.get(i);
            // Null entries are skipped.
            if (timeline != null) {
                if (value) {
                    timeline.pause();
                } else {
                    timeline.play();
                }
            }
        }
    }

    @Public
    public void tooglePause() {
        // Goes through setPause, so the flag and the timelines change together.
        setPause(!get$pause());
    }

    /** Adds points; when the wave's last enemy is gone, the next level brings a new wave. */
    @Public
    public void increaseScore(int points) {
        // Points are added first, so a level-up that follows already sees the new total.
        set$score(get$score() + points);
        // The level rises only during a game, and only when the enemy sequence is already empty,
        // so the destroyed enemy must be out of it before this call. Clearing the level 1 wave
        // gives level 2 and a wave of 4.
        if (get$running() && Sequences.size(get$enemy()) == 0) {
            set$level(get$level() + 1);
            createWave();
        }
    }

    /** Ends the game and shows Game Over, the score and the high score over the field. */
    @Public
    public void gameOver() {
        // endGame runs first: it stops the timelines and raises highScore, so the text below shows
        // a high score that includes this game.
        endGame();
        // With 20 columns of 20 pixels, fieldWidth is 400, and the 240-pixel box starts at x 80,
        // centred across the field.
        int fieldWidth = get$X_GRID_COUNT() * get$X_PIXEL_PER_GRID();
        int fieldHeight = get$Y_GRID_COUNT() * get$Y_PIXEL_PER_GRID();
        Rectangle box = new Rectangle(true);
        box.addTriggers$();
        short[] boxMap = GETMAP$javafx$scene$shape$Rectangle();
        for (int i = 0, n = box.count$(); i < n; i++) {
            switch (boxMap[i]) {
                case 1: box.set$x(fieldWidth / 2 - 120); break;
                case 2: box.set$y(fieldHeight / 2 - 70); break;
                case 3: box.set$width(240.0F); break;
                case 4: box.set$height(110.0F); break;
                case 5: box.set$fill(Color.get$BLACK()); break;
                default: box.applyDefaults$(i);
            }
        }
        box.complete$();
        Text text = new Text(true);
        text.addTriggers$();
        short[] textMap = GETMAP$javafx$scene$text$Text();
        for (int i = 0, n = text.count$(); i < n; i++) {
            switch (textMap[i]) {
                case 1: text.set$font(Font.font("Verdana", FontWeight.BOLD, 20.0F)); break;
                case 2: text.set$fill(Color.get$WHITE()); break;
                // The text starts 20 pixels inside the box's left edge, and its baseline sits 35
                // pixels below the box's top.
                case 3: text.set$x(fieldWidth / 2 - 100); break;
                case 4: text.set$y(fieldHeight / 2 - 35); break;
                // With score 7 and high score 12, three lines read Game Over, Score: 7 and High
                // Score: 12.
                case 5: text.set$content(String.format("Game Over\nScore: %d\nHigh Score: %d", get$score(), get$highScore())); break;
                default: text.applyDefaults$(i);
            }
        }
        text.complete$();
        Group group = new Group(true);
        group.addTriggers$();
        for (int i = 0, n = group.count$(); i < n; i++) {
            if (i == Group.VOFF$content) {
                // The box goes in first so the text is drawn over it.
                ObjectArraySequence<Node> nodes = new ObjectArraySequence<>(2, TypeInfo.getTypeInfo());
                nodes.add(box);
                nodes.add(text);
                group.loc$content().setAsSequence(nodes);
            } else {
                group.applyDefaults$(i);
            }
        }
        group.complete$();
        // Setting this slot is what shows the box; startGame removes it by setting null.
        set$highScoreGroup(group);
    }

    /**
     * Stops and forgets every timeline, empties the field and the sequences, takes the player's
     * tank away (so the keys do nothing) and keeps the best score.
     */
    @ScriptPrivate
    public void endGame() {
        // Each timeline is stopped before the sequence is replaced, because afterwards this class
        // has no reference left to reach them.
        Sequence<? extends Timeline> timelines = get$timeLines();
        for (int i = 0, n = Sequences.size(timelines); i < n; i++) {
            Timeline timeline = timelines.get(i);
            if (timeline != null) {
                timeline.stop();
            }
        }
        // Each sequence is replaced by the type's empty sequence.
        set$timeLines(TypeInfo.<Timeline>getTypeInfo().emptySequence);
        set$enemy(TypeInfo.<EnemyTank>getTypeInfo().emptySequence);
        set$tankBullets(TypeInfo.<TankBullet>getTypeInfo().emptySequence);
        set$enemyBullets(TypeInfo.<EnemyBullet>getTypeInfo().emptySequence);
        if (get$gameField() != null) {
            get$gameField().clearGameField();
        }
        set$tank(null);
        // With running false, the lives listener and increaseScore do nothing until startGame sets
        // it again.
        set$running(false);
        set$pause(false);
        // Keeps the better of the old best and this game's score: 12 and 7 keep 12.
        set$highScore(Math.max(get$highScore(), get$score()));
    }

    /** The Start Game button: ends a running game without Game Over, then starts a new one. */
    @Public
    public void startGame() {
        // endGame stops a game still running so its timelines end before new ones start; with no
        // game running, it only clears what is already empty.
        endGame();
        set$highScoreGroup(null);
        set$score(0);
        set$level(1);
        // running is still false here, so resetting lives to 3 cannot reach the Game Over path.
        set$lives(3);
        MyTank player = new MyTank(true);
        player.addTriggers$();
        short[] map = GETMAP$brinedor$MyTank();
        for (int i = 0, n = player.count$(); i < n; i++) {
            switch (map[i]) {
                case 1: player.set$gameLogic(this); break;
                // Only gameLogic and xCoord are given, and the rest come from MyTank's defaults;
                // with 20 columns, the player starts in column 10.
                case 2: player.set$xCoord(get$X_GRID_COUNT() / 2); break;
                default: player.applyDefaults$(i);
            }
        }
        player.complete$();
        set$tank(player);
        createWave();
        // Set last, once the player and the wave are in place.
        set$running(true);
        if (get$mainGroup() != null) {
            get$mainGroup().requestFocus();
        }
    }

    /**
     * A wave: level + 2 enemy tanks (at most one a column) in row 0 at distinct random columns,
     * one row a second at level 1 and 100 ms faster each level, down to 200 ms.
     */
    @ScriptPrivate
    public void createWave() {
        int columns = get$X_GRID_COUNT();
        // One flag per column, so no two enemies of a wave share a column.
        boolean[] taken = new boolean[columns];
        // Level 1 gives 1000 ms and level 5 gives 600 ms; from level 9 on, the pace stays at 200
        // ms.
        Duration delay = Duration.valueOf(Math.max(200, 1000 - 100 * (get$level() - 1)));
        // Capping the count at the number of columns leaves the do-while below a free column to
        // find. Level 1 gives 3 tanks, and with 20 columns level 18 and above gives 20.
        for (int made = 0, count = Math.min(get$level() + 2, columns); made < count; made++) {
            int column;
            do {
                // random() lies in [0, 1), so column runs from 0 to columns - 1; a taken column is
                // drawn again.
                column = (int) (javafx.util.Math.random() * columns);
            } while (taken[column]);
            taken[column] = true;
            EnemyTank enemy = new EnemyTank(true);
            enemy.addTriggers$();
            short[] map = GETMAP$brinedor$EnemyTank();
            // Slots are visited by slot number; a map entry of 1 to 3 gives the slot its wave
            // value, and any other entry gives it its default.
            for (int i = 0, n = enemy.count$(); i < n; i++) {
                switch (map[i]) {
                    case 1: enemy.set$MOVMENT_DELAY(delay); break;
                    case 2: enemy.set$xCoord(column); break;
                    case 3: enemy.set$gameLogic(this); break;
                    default: enemy.applyDefaults$(i);
                }
            }
            enemy.complete$();
            if (get$gameField() != null) {
                // The enemy enters the grid at the row its defaults gave it.
                get$gameField().setTank(enemy, column, enemy.get$yCoord());
            }
            loc$enemy.insert(enemy);
            // The timeline goes into timeLines before it plays, so setPause and endGame reach it.
            loc$timeLines.insert(enemy.get$tankTimeLine());
            enemy.get$tankTimeLine().play();
        }
    }

    /** The Info button: the game and its rules; a running game waits while the dialog is open. */
    @Public
    public void showInfo() {
        // pauseHere records whether this call did the pausing, so a pause the player set earlier
        // stays in place after the dialog.
        boolean pauseHere = get$running() && !get$pause();
        if (pauseHere) {
            setPause(true);
        }
        Alert.inform("BrineDor, a 2-D tank game.\n\n"
                + "Your tank moves along the bottom row. Enemy tanks come down from the top row,\n"
                + "one row a step, and shoot down their columns. Shoot them before they reach your row.\n\n"
                + "- A destroyed enemy scores one point; at most three of your shells fly at once.\n"
                + "- An enemy shell that reaches your tank costs a life. With no lives left, or when\n"
                + "  an enemy reaches the bottom row, the game is over.\n"
                + "- Destroy the whole wave to reach the next level: more enemies, and faster.\n\n"
                + "Keys: <-- and --> move, Space fires, P pauses and plays on,\n"
                + "Q quits (not in the browser), E ends the fight.");
        // The game may have ended while the dialog was open; in that case nothing is resumed.
        if (pauseHere && get$running()) {
            setPause(false);
        }
    }

    /** Builds a panel button below the stat lines. */
    @ScriptPrivate
    public Button makeButton(String text, float translateY, Function0<Void> action) {
        Button button = new Button(true);
        button.addTriggers$();
        short[] map = GETMAP$javafx$scene$control$Button();
        for (int i = 0, n = button.count$(); i < n; i++) {
            switch (map[i]) {
                case 1: button.set$text(text); break;
                // Buttons sit 10 pixels right of the field: at 410 with 20 columns of 20 pixels.
                case 2: button.set$translateX(get$X_GRID_COUNT() * get$X_PIXEL_PER_GRID() + 10); break;
                case 3: button.set$translateY(translateY); break;
                case 4: button.set$action(action); break;
                default: button.applyDefaults$(i);
            }
        }
        button.complete$();
        return button;
    }

    /**
     * Each GETMAP builds its map once. Callers treat entries 1, 2, ... as the slots in the order
     * listed, and any other entry as a slot left to its default.
     */
    public static short[] GETMAP$javafx$scene$control$Button() {
        return MAP$javafx$scene$control$Button == null
                ? (MAP$javafx$scene$control$Button = FXBase.makeInitMap$(Button.VCNT$(),
                new int[]{Button.VOFF$text, Button.VOFF$translateX, Button.VOFF$translateY, Button.VOFF$action}))
                : MAP$javafx$scene$control$Button;
    }

    public static short[] GETMAP$brinedor$MyTank() {
        return MAP$brinedor$MyTank == null
                ? (MAP$brinedor$MyTank = FXBase.makeInitMap$(MyTank.VCNT$(),
                new int[]{MyTank.VOFF$gameLogic, MyTank.VOFF$xCoord})) : MAP$brinedor$MyTank;
    }

    public static short[] GETMAP$brinedor$EnemyTank() {
        return MAP$brinedor$EnemyTank == null
                ? (MAP$brinedor$EnemyTank = FXBase.makeInitMap$(EnemyTank.VCNT$(),
                new int[]{EnemyTank.VOFF$MOVMENT_DELAY, EnemyTank.VOFF$xCoord, EnemyTank.VOFF$gameLogic}))
                : MAP$brinedor$EnemyTank;
    }

    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[]{Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height,
                Rectangle.VOFF$fill})) : MAP$javafx$scene$shape$Rectangle;
    }

    public static short[] GETMAP$javafx$scene$text$Text() {
        return MAP$javafx$scene$text$Text == null
                ? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
                new int[]{Text.VOFF$font, Text.VOFF$fill, Text.VOFF$x, Text.VOFF$y, Text.VOFF$content}))
                : MAP$javafx$scene$text$Text;
    }

    @Override
    public void addTriggers$() {
        // FXBase's triggers go first. The listener call below creates the lives location, so every
        // later write to lives goes through it.
        super.addTriggers$();
        // no lives left while a game runs: the game is over
        loc$lives().addChangeListener(new GameLogicListener<>(0, this, null, null));
    }

    public void initialize$() {
        // Triggers come before the defaults, so the lives listener is already in place when the
        // default of 3 is written.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public GameLogic() {
        // Builds the bare object, then initializes it with every slot at its default.
        this(false);
        initialize$();
    }

    public GameLogic(boolean dummy) {
        // Leaves initialization to the caller, who runs addTriggers$, sets or defaults each slot,
        // and then calls complete$.
        super(dummy);
    }

    /**
     * Receives the int changes of the slot it is added to; arg$0 is the GameLogic.
     */
    private static class GameLogicListener<T> extends SBECL<T> {
        private GameLogicListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }

        @Override
        public void onChange(int oldValue, int newValue) {
            switch (id) {
                case 0: {
                    GameLogic receiver$ = (GameLogic) arg$0;
                    // Game Over happens only during a game. Its endGame sets running false, so
                    // later changes to lives do nothing until startGame, and the reset to 3 never
                    // triggers it.
                    if (newValue <= 0 && receiver$.get$running()) {
                        receiver$.gameOver();
                    }
                    break;
                }
                default:
                    // Any other id is passed to SBECL's own handling.
                    super.onChange(oldValue, newValue);
            }
        }
    }
}
