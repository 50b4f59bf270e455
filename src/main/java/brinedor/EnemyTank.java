/*
 * Drives one enemy tank on GameLogic's grid, as a Tank with two more slots: a Timeline that calls
 * step() every MOVMENT_DELAY without end, and the Image the tank is drawn with. The Tank image
 * slot is filled here with an ImageView whose y is bound to the tank's row, so a change of row
 * moves the picture. step() uses GameLogic's gameField, enemyBullets and gameOver. Every slot gets
 * its value inside the sequence addTriggers$, then defaults or explicit sets, then complete$. The
 * no-argument constructor runs that sequence itself, while new EnemyTank(true) leaves it to the
 * caller, as GameLogic.createWave does.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.PseudoVariables;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * An enemy tank: it starts in row 0 and its timeline moves it one row down every MOVMENT_DELAY,
 * its grid cell following; now and then it fires down its column, and on the bottom row the game
 * is over.
 */
@Public
public class EnemyTank extends Tank implements FXObject {
    /**
     * -1 until VCNT$() first runs; after that it is Tank's slot count plus the two slots declared
     * here.
     */
    public static int VCNT$ = -1;
    /**
     * Slot offsets; the values written here are placeholders that VCNT$() replaces with the last
     * two slot numbers.
     */
    public static int VOFF$tankTimeLine = 0;
    public static int VOFF$brinedor$EnemyTank$ENEMY_IMAGE = 1;
    /**
     * Set flags for the two own slots: bit 1 is tankTimeLine and bit 2 is ENEMY_IMAGE. A setter
     * sets its bit, and applyDefaults$ checks it to decide whether to build a default.
     */
    int VFLGS$0 = 0;
    /**
     * Holds the timeline only while no location exists; once loc$tankTimeLine() runs, the value
     * lives in the location and this field is cleared.
     */
    @Public
    @SourceName("tankTimeLine")
    public Timeline $tankTimeLine = null;
    @Public
    @SourceName("tankTimeLine")
    public ObjectVariable<Timeline> loc$tankTimeLine;
    @Def
    @ScriptPrivate
    @SourceName("ENEMY_IMAGE")
    public Image $brinedor$EnemyTank$ENEMY_IMAGE = null;
    @Def
    @ScriptPrivate
    @SourceName("ENEMY_IMAGE")
    public ObjectVariable<Image> loc$brinedor$EnemyTank$ENEMY_IMAGE;
    /**
     * Directory of this class's source as reported by PseudoVariables, or the empty string when
     * that yields null; the enemy image url is built on it.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("__DIR__")
    public static String $__DIR__ = "";
    /**
     * Init maps, built on first use by the GETMAP methods below and then reused by every instance.
     */
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$javafx$animation$KeyFrame;
    static short[] MAP$brinedor$EnemyBullet;
    static short[] MAP$javafx$scene$image$ImageView;

    static {
        try {
            // A null __FILE__ becomes the empty string before __DIR__ is asked, and a null __DIR__
            // becomes the empty string after.
            String file = PseudoVariables.get__FILE__(Class.forName("brinedor.EnemyTank"));
            String dir = PseudoVariables.get__DIR__(file != null ? file : "");
            $__DIR__ = dir != null ? dir : "";
        } catch (Throwable error) {
            // rethrow$ passes the original Throwable out as it is, checked or not, so a failed
            // lookup fails class initialization.
            throw rethrow$(error);
        }
    }

    /**
     * One step of the timeline: down one row, the grid cell following; on the bottom row the game
     * is over, else one step in four (at random) fires an enemy bullet.
     */
    @ScriptPrivate
    public void step() {
        // Either lookup may yield null; the grid writes are then skipped, but the row still
        // changes.
        GameLogic gameLogic = get$gameLogic();
        GameField field = gameLogic != null ? gameLogic.get$gameField() : null;
        // The old cell is cleared before the row changes, because setTank writes at the
        // coordinates it is given; after the increment, the same call would hit the new cell.
        if (field != null) {
            field.setTank(null, get$xCoord(), get$yCoord());
        }
        // The setter writes through the yCoord location when one exists, so the ImageView's bound
        // y is recomputed from the new row.
        set$yCoord(get$yCoord() + 1);
        if (field != null) {
            field.setTank(this, get$xCoord(), get$yCoord());
        }
        // Without a GameLogic the tank still moves down, but it never fires and never ends the
        // game.
        if (gameLogic == null) {
            return;
        }
        // With Y_GRID_COUNT at 15, a tank that reaches row 14 ends the game and fires nothing
        // more; gameOver stops every timeline in timeLines, this one included.
        if (get$yCoord() >= gameLogic.get$Y_GRID_COUNT() - 1) {
            gameLogic.gameOver();
        } else if (javafx.util.Math.random() < 0.25) {
            // The bullet takes gameLogic, xCoord and yCoord from this tank, so it starts in the
            // tank's own cell; every other EnemyBullet slot gets its default.
            EnemyBullet bullet = new EnemyBullet(true);
            bullet.addTriggers$();
            short[] map = GETMAP$brinedor$EnemyBullet();
            for (int i = 0, n = bullet.count$(); i < n; i++) {
                switch (map[i]) {
                    case 1: bullet.set$gameLogic(gameLogic); break;
                    case 2: bullet.set$xCoord(get$xCoord()); break;
                    case 3: bullet.set$yCoord(get$yCoord()); break;
                    default: bullet.applyDefaults$(i);
                }
            }
            bullet.complete$();
            // The bullet is inserted through the location, so the sequence grows in place.
            gameLogic.loc$enemyBullets().insert(bullet);
        }
    }

    /**
     * Computes the count only once. If Tank counted 6 slots, VCNT$ would be 8, tankTimeLine slot 6
     * and ENEMY_IMAGE slot 7.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Tank.VCNT$() + 2;
            VOFF$tankTimeLine = VCNT$ - 2;
            VOFF$brinedor$EnemyTank$ENEMY_IMAGE = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public Timeline get$tankTimeLine() {
        // Reads through the location once it exists, and otherwise from the plain field.
        return loc$tankTimeLine != null ? loc$tankTimeLine.get() : $tankTimeLine;
    }

    @Public
    public Timeline set$tankTimeLine(Timeline value) {
        // Whatever the location's set returns is passed back; the flag bit is set on both paths,
        // so the defaults no longer replace this value.
        if (loc$tankTimeLine != null) value = loc$tankTimeLine.set(value); else $tankTimeLine = value;
        VFLGS$0 |= 1;
        return value;
    }

    @Public
    public ObjectVariable<Timeline> loc$tankTimeLine() {
        if (loc$tankTimeLine != null) return loc$tankTimeLine;
        // A location made after a set keeps the set value, and one made before starts empty.
        // Clearing the field afterwards leaves the location as the only holder.
        loc$tankTimeLine = (VFLGS$0 & 1) != 0 ? ObjectVariable.make($tankTimeLine) : ObjectVariable.make();
        $tankTimeLine = null;
        return loc$tankTimeLine;
    }

    @Def
    @ScriptPrivate
    public Image get$brinedor$EnemyTank$ENEMY_IMAGE() {
        return loc$brinedor$EnemyTank$ENEMY_IMAGE != null ? loc$brinedor$EnemyTank$ENEMY_IMAGE.get()
                : $brinedor$EnemyTank$ENEMY_IMAGE;
    }

    @Def
    @ScriptPrivate
    public Image set$brinedor$EnemyTank$ENEMY_IMAGE(Image value) {
        if (loc$brinedor$EnemyTank$ENEMY_IMAGE != null) value = loc$brinedor$EnemyTank$ENEMY_IMAGE.set(value);
        else $brinedor$EnemyTank$ENEMY_IMAGE = value;
        VFLGS$0 |= 2;
        return value;
    }

    @Def
    @ScriptPrivate
    public ObjectVariable<Image> loc$brinedor$EnemyTank$ENEMY_IMAGE() {
        if (loc$brinedor$EnemyTank$ENEMY_IMAGE != null) return loc$brinedor$EnemyTank$ENEMY_IMAGE;
        loc$brinedor$EnemyTank$ENEMY_IMAGE = (VFLGS$0 & 2) != 0 ? ObjectVariable.make($brinedor$EnemyTank$ENEMY_IMAGE)
                : ObjectVariable.make();
        $brinedor$EnemyTank$ENEMY_IMAGE = null;
        return loc$brinedor$EnemyTank$ENEMY_IMAGE;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__DIR__() {
        return $__DIR__;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Slot numbers below the first own slot belong to Tank. With VCNT$ at 8, slot 7 gives
        // localNum 1 and tests bit 2, ENEMY_IMAGE.
        int localNum = varNum - (VCNT$ - 2);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        return (VFLGS$0 & 1 << (localNum & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        // Offsets count back from VCNT$: -2 is tankTimeLine and -1 is ENEMY_IMAGE. Any other slot
        // goes to the image case or on to Tank.
        switch (varNum - VCNT$) {
            case -2:
                // A timeline set before the defaults run is kept.
                if ((VFLGS$0 & 1) == 0) {
                    // MOVMENT_DELAY, a Tank slot, is set before this one
                    Timeline timeline = new Timeline(true);
                    timeline.addTriggers$();
                    short[] timelineMap = GETMAP$javafx$animation$Timeline();
                    for (int i = 0, n = timeline.count$(); i < n; i++) {
                        switch (timelineMap[i]) {
                            // With INDEFINITE, the single key frame repeats without end, so step()
                            // runs once per MOVMENT_DELAY until the timeline is paused or stopped.
                            case 1: timeline.set$repeatCount(Timeline.get$INDEFINITE()); break;
                            case 2: {
                                KeyFrame frame = new KeyFrame(true);
                                frame.addTriggers$();
                                short[] frameMap = GETMAP$javafx$animation$KeyFrame();
                                for (int j = 0, m = frame.count$(); j < m; j++) {
                                    switch (frameMap[j]) {
                                        // The frame time is read only once, here; a later change
                                        // to MOVMENT_DELAY leaves this timeline's pace as it is.
                                        case 1: frame.set$time(get$MOVMENT_DELAY()); break;
                                        case 2: frame.set$action(new Function0<Void>() {
                                            public Void invoke() {
                                                step();
                                                return null;
                                            }
                                        });
                                        break;
                                        default: frame.applyDefaults$(j);
                                    }
                                }
                                frame.complete$();
                                // keyFrames holds a sequence, so the single frame is wrapped in a
                                // one-element sequence.
                                ObjectArraySequence<KeyFrame> frames = new ObjectArraySequence<>(1, TypeInfo.getTypeInfo());
                                frames.add(frame);
                                timeline.loc$keyFrames().setAsSequence(frames);
                                break;
                            }
                            default: timeline.applyDefaults$(i);
                        }
                    }
                    timeline.complete$();
                    // The timeline is stored only after complete$; nothing here starts it, and
                    // GameLogic.createWave plays it.
                    set$tankTimeLine(timeline);
                }
                return;
            case -1: {
                // The url slot gets its value and every other Image slot its default, then
                // complete$ runs, the same steps as for any object built with the true
                // constructor.
                Image imageInit = new Image(true);
                imageInit.addTriggers$();
                for (int i = 0, n = imageInit.count$(); i < n; i++) {
                    if (i == Image.VOFF$url) {
                        // The url is __DIR__ followed by images/enemy_tank.png; with an empty
                        // __DIR__, it is the bare relative path.
                        imageInit.set$url(String.format("%simages/enemy_tank.png", get$__DIR__()));
                    } else {
                        imageInit.applyDefaults$(i);
                    }
                }
                imageInit.complete$();
                set$brinedor$EnemyTank$ENEMY_IMAGE(imageInit);
                return;
            }
            default:
                // Tank's image slot is taken over here; an image already set from outside is left
                // in place.
                if (varNum == VOFF$image) {
                    if (!isInitialized$(varNum)) {
                        ImageView viewInit = new ImageView(true);
                        viewInit.addTriggers$();
                        short[] initMap = GETMAP$javafx$scene$image$ImageView();
                        for (int i = 0, n = viewInit.count$(); i < n; i++) {
                            switch (initMap[i]) {
                                case 1:
                                    // x is computed once from the column, not bound, because step
                                    // only changes yCoord. Column 5 at 20 pixels per column gives
                                    // 100, and with no GameLogic x is 0.
                                    viewInit.set$x(get$gameLogic() != null
                                            ? get$gameLogic().getXPosition(Integer.valueOf(get$xCoord())) : 0.0F);
                                    break;
                                case 2:
                                    // y follows the row
                                    viewInit.loc$y().bind(false, FloatVariable.make(false,
                                            new EnemyTankListener(0, loc$gameLogic(),
                                            Locations.upcast(TypeInfo.Integer, loc$yCoord()), null, 3),
                                            new DependencySource[0]));
                                    break;
                                case 3:
                                    // Binding to the ENEMY_IMAGE location creates that location,
                                    // so the image is read from it from then on.
                                    viewInit.loc$image().bind(false, loc$brinedor$EnemyTank$ENEMY_IMAGE());
                                    break;
                                default:
                                    viewInit.applyDefaults$(i);
                            }
                        }
                        viewInit.complete$();
                        set$image(viewInit);
                    }
                    return;
                }
                // Every other slot keeps Tank's defaults.
                super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Returns the location of an own slot, creating it on first call; all other slot numbers
        // are handled by Tank.
        switch (varNum - VCNT$) {
            case -2: return loc$tankTimeLine();
            case -1: return loc$brinedor$EnemyTank$ENEMY_IMAGE();
            default: return super.loc$(varNum);
        }
    }

    /**
     * Each GETMAP builds its map on the first call only. Callers loop by slot number and switch on
     * map[i]: 1, 2, ... are the slots in the order listed here, and any other entry falls to
     * applyDefaults$.
     */
    public static short[] GETMAP$javafx$animation$Timeline() {
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$action})) : MAP$javafx$animation$KeyFrame;
    }

    public static short[] GETMAP$brinedor$EnemyBullet() {
        return MAP$brinedor$EnemyBullet == null
                ? (MAP$brinedor$EnemyBullet = FXBase.makeInitMap$(EnemyBullet.VCNT$(),
                new int[]{EnemyBullet.VOFF$gameLogic, EnemyBullet.VOFF$xCoord, EnemyBullet.VOFF$yCoord}))
                : MAP$brinedor$EnemyBullet;
    }

    public static short[] GETMAP$javafx$scene$image$ImageView() {
        return MAP$javafx$scene$image$ImageView == null
                ? (MAP$javafx$scene$image$ImageView = FXBase.makeInitMap$(ImageView.VCNT$(),
                new int[]{ImageView.VOFF$x, ImageView.VOFF$y, ImageView.VOFF$image}))
                : MAP$javafx$scene$image$ImageView;
    }

    /**
     * Triggers go in before any slot gets its value, and complete$ runs only after every slot has
     * one.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public EnemyTank() {
        // Builds the bare object, then initializes it with every slot at its default.
        this(false);
        initialize$();
    }

    /**
     * Leaves initialization to the caller, who runs addTriggers$, sets or defaults each slot, and
     * then calls complete$.
     */
    public EnemyTank(boolean dummy) {
        super(dummy);
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares none. The
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Computes the ImageView y from two locations: arg$0 holds the GameLogic, and arg$1 holds the
     * row as an Integer.
     */
    private static class EnemyTankListener<T> extends SBECL<T> {
        private EnemyTankListener(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }

        @Override
        public void compute() {
            switch (id) {
                case 0:
                    // Row 3 at 32 pixels per row pushes 96; with no GameLogic, the y is 0.
                    pushValue(((ObjectLocation) arg$0).get() != null
                            ? ((GameLogic) ((ObjectLocation) arg$0).get())
                            .getYPosition((Integer) ((ObjectLocation) arg$1).get()) : 0.0F);
                    break;
                default:
                    break;
            }
        }
    }
}
