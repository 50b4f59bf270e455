/*
 * Builds and shows the BrineDor game window: javafx$run$ creates a GameLogic, a key-handling group
 * that shows the game's tank, enemies, bullets and explosions, a side panel with live level, score
 * and lives text and key help, a background image, and finally the Stage whose scene stacks these
 * nodes. Every object is built the same way: a constructor that skips setup, addTriggers$, a loop
 * over its variable slots where a per-class table from a GETMAP method picks which slots get
 * script values and which get defaults, then complete$. Several script variables start as plain
 * static fields and move into shared ObjectVariable locations the first time their loc$ accessor
 * is called, so bindings made during setup follow later set$ calls. Key presses reach the game
 * through the static gameLogic and stage fields.
 */
package brinedor;

import com.sun.javafx.functions.Function1;
import com.sun.javafx.runtime.Checks;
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
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.BoundSequenceBuilder;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.stage.Alert;
import javafx.stage.Stage;

/**
 * Script entry class for the BrineDor window. All state lives in static fields that javafx$run$
 * fills in a fixed order, because later objects read or bind to earlier ones.
 */
@Public
public class Main
extends FXBase
implements FXObject {
    /**
     * Cached variable count for Main; -1 means not yet computed, and VCNT$() fills it on first
     * use.
     */
    public static int VCNT$ = -1;
    /**
     * Storage for the file, directory and profile pseudo-variables; javafx$run$ stores an empty
     * string whenever the runtime lookup returns null, so later formatting and profile comparisons
     * never receive null from these getters.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="__FILE__")
    public static String $__FILE__ = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="__DIR__")
    public static String $__DIR__ = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="__PROFILE__")
    public static String $__PROFILE__ = "";
    /**
     * Title and window size, set once in javafx$run$ and copied into the Stage; they have no
     * location field, so nothing is bound to them and later changes would not reach the window.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="TITLE")
    public static String $TITLE = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="HIGHT")
    public static int $HIGHT = 0;
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="WIDTH")
    public static int $WIDTH = 0;
    /**
     * Label for the score line. It holds the value only until loc$SCORE() is first called; from
     * then on the value sits in loc$SCORE and this field is null, so reads must go through
     * get$SCORE.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="SCORE")
    public static String $SCORE = "";
    /**
     * Created lazily by loc$SCORE(); javafx$run$ triggers that while binding the stats text, so
     * after setup it holds the label.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="SCORE")
    public static ObjectVariable<String> loc$SCORE;
    /**
     * Level label, with the same plain-field-then-location switch as SCORE.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="LEVEL")
    public static String $LEVEL = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="LEVEL")
    public static ObjectVariable<String> loc$LEVEL;
    /**
     * Lives label, with the same plain-field-then-location switch as SCORE.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="LIVES")
    public static String $LIVES = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="LIVES")
    public static ObjectVariable<String> loc$LIVES;
    /**
     * Fill for all five info-panel Text nodes; each Text copies it once when its fill is set, so
     * reassigning it later does not recolor them.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName(value="TEXT_COLOR")
    public static Color $TEXT_COLOR = null;
    /**
     * The GameLogic created in javafx$run$; the key handler and the layout expressions look it up
     * through get$gameLogic at the moment they run rather than keeping their own reference.
     */
    @Static
    @ScriptPrivate
    @SourceName(value="gameLogic")
    public static GameLogic $gameLogic = null;
    @Static
    @ScriptPrivate
    @SourceName(value="gameLogic")
    public static ObjectVariable<GameLogic> loc$gameLogic;
    @Static
    @ScriptPrivate
    @SourceName(value="mainGroup")
    public static Group $mainGroup = null;
    /**
     * Forced into existence before the group is built, because GameLogic's mainGroup is bound to
     * it; set$mainGroup then writes through this location and the binding picks up the new Group.
     */
    @Static
    @ScriptPrivate
    @SourceName(value="mainGroup")
    public static ObjectVariable<Group> loc$mainGroup;
    /**
     * Info panel group; it becomes location-backed when the Scene content is bound to
     * loc$stateGroup, which happens after it is assigned.
     */
    @Static
    @ScriptPrivate
    @SourceName(value="stateGroup")
    public static Group $stateGroup = null;
    @Static
    @ScriptPrivate
    @SourceName(value="stateGroup")
    public static ObjectVariable<Group> loc$stateGroup;
    /**
     * Background view; like stateGroup it moves into loc$image when the Scene content is bound.
     */
    @Static
    @ScriptPrivate
    @SourceName(value="image")
    public static ImageView $image = null;
    @Static
    @ScriptPrivate
    @SourceName(value="image")
    public static ObjectVariable<ImageView> loc$image;
    /**
     * Plain field only; the Q handler reads it through get$stage to close the window after
     * confirmation.
     */
    @Static
    @ScriptPrivate
    @SourceName(value="stage")
    public static Stage $stage = null;
    /**
     * Lazily built lookup tables, one per class configured in javafx$run$, turning a variable slot
     * index into the case number used by that object's switch; slots missing from the table fall
     * to the default branch.
     */
    static short[] MAP$javafx$scene$image$Image;
    static short[] MAP$brinedor$GameLogic;
    static short[] MAP$javafx$scene$Group;
    static short[] MAP$javafx$scene$text$Text;
    static short[] MAP$javafx$stage$Stage;
    static short[] MAP$javafx$scene$shape$Rectangle;

    /**
     * Fills the statics in dependency order: constants, GameLogic, mainGroup, stateGroup, image,
     * then Stage, which is returned. Any Throwable, including the checked exception Class.forName
     * can raise, leaves through rethrow with its own type.
     */
    @Static
    @Public
    public static Object javafx$run$(Sequence<? extends String> args) {
        try {
            // __DIR__ is computed from the stored __FILE__, so these two steps must stay in this
            // order.
            String file = PseudoVariables.get__FILE__(Class.forName("brinedor.Main"));
            Main.set$__FILE__(file != null ? file : "");
            String dir = PseudoVariables.get__DIR__(Main.get$__FILE__());
            Main.set$__DIR__(dir != null ? dir : "");
            String profile = PseudoVariables.get__PROFILE__();
            Main.set$__PROFILE__(profile != null ? profile : "");
            Main.set$TITLE("BrineDor");
            Main.set$HIGHT(508);
            Main.set$WIDTH(600);
            Main.set$SCORE("Score");
            Main.set$LEVEL("Level");
            Main.set$LIVES("Lives");
            // Must be set before the panel Texts are built, since they read it while their fill
            // slot is applied.
            Main.set$TEXT_COLOR(Color.get$WHITE());
            {
                // The true argument skips initialization so the loop below can choose per slot:
                // enemy starts as an empty sequence, mainGroup is bound to Main's mainGroup
                // location, and every other slot gets its declared default before complete$
                // finishes the object.
                GameLogic logic = new GameLogic(true);
                logic.addTriggers$();
                int count = logic.count$();
                short[] map = Main.GETMAP$brinedor$GameLogic();
                for (int i = 0; i < count; ++i) {
                    // map[i] turns the slot index into a case number: 1 for enemy, 2 for
                    // mainGroup, following the order of GETMAP$brinedor$GameLogic; any other slot
                    // takes the default branch.
                    switch (map[i]) {
                        case 1: 
                            logic.loc$enemy().setAsSequence((Sequence)TypeInfo.getTypeInfo().emptySequence);
                            break;
                        case 2: 
                            // Calling loc$mainGroup() here moves mainGroup into a location while
                            // it is still null; because this is a binding, GameLogic sees the
                            // Group that set$mainGroup stores a few steps later.
                            logic.loc$mainGroup().bind(false, Locations.upcast(TypeInfo.getTypeInfo(), Main.loc$mainGroup()));
                            break;
                        default: 
                            logic.applyDefaults$(i);
                        }
                }
                logic.complete$();
                // Stored before the groups are built, since their content and positions read
                // get$gameLogic.
                Main.set$gameLogic(logic);
            }
            {
                Group group = new Group(true);
                group.addTriggers$();
                int count = group.count$();
                short[] map = Main.GETMAP$javafx$scene$Group();
                for (int i = 0; i < count; ++i) {
                    switch (map[i]) {
                        case 1: {
                            SequenceVariable<Node> content = group.loc$content();
                            BoundSequenceBuilder<Node> builder = new BoundSequenceBuilder<Node>(false, 5, TypeInfo.getTypeInfo());
                            // The content is bound, not copied, to GameLogic's tank, enemy,
                            // tankBullets, enemyBullets and explosions locations, so nodes added
                            // to or removed from those sequences show up in the group without
                            // further calls; with no gameLogic each part falls back to a null or
                            // empty location.
                            builder.add(Locations.upcast(TypeInfo.getTypeInfo(), Main.get$gameLogic() != null ? Main.get$gameLogic().loc$tank() : ObjectVariable.make(null)));
                            builder.add(Main.get$gameLogic() != null ? Main.get$gameLogic().loc$enemy() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence)TypeInfo.getTypeInfo().emptySequence));
                            builder.add(Main.get$gameLogic() != null ? Main.get$gameLogic().loc$tankBullets() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence)TypeInfo.getTypeInfo().emptySequence));
                            builder.add(Main.get$gameLogic() != null ? Main.get$gameLogic().loc$enemyBullets() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence)TypeInfo.getTypeInfo().emptySequence));
                            builder.add(Main.get$gameLogic() != null ? Main.get$gameLogic().loc$explosions() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence)TypeInfo.getTypeInfo().emptySequence));
                            content.bind(false, builder.toSequence());
                            break;
                        }
                        case 2: {
                            // The group must be able to take keyboard focus for onKeyPressed to
                            // receive key events.
                            group.set$focusTraversable(true);
                            break;
                        }
                        case 3: {
                            // Key handler. Left, right, space, Q and E act only while GameLogic's
                            // pause is false; P is tested outside that block, so it can toggle
                            // pause in either direction while the game is running.
                            group.set$onKeyPressed(new Function1<Void, KeyEvent>() {
                                @com.sun.javafx.runtime.annotation.Package
                                public void lambda(KeyEvent event) {
                                    // Only this chain of key tests is gated on pause, so a paused
                                    // game ignores movement, firing, quitting and stopping.
                                    if (Checks.equals(Main.get$gameLogic() != null ? Main.get$gameLogic().get$pause() : null, false)) {
                                        if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_LEFT)) {
                                            MyTank tank = Main.get$gameLogic() != null ? Main.get$gameLogic().get$tank() : null;
                                            // Moving needs the tank's movingAllowed flag as well;
                                            // with no tank the test is false and the key is
                                            // ignored.
                                            if (tank != null ? tank.get$movingAllowed() : false) {
                                                MyTank movingTank = Main.get$gameLogic() != null ? Main.get$gameLogic().get$tank() : null;
                                                if (movingTank != null) {
                                                    movingTank.moveLeft();
                                                }
                                            }
                                        } else if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_RIGHT)) {
                                            MyTank tank = Main.get$gameLogic() != null ? Main.get$gameLogic().get$tank() : null;
                                            // Same rule as the left key: the tank must exist and
                                            // report movingAllowed.
                                            if (tank != null ? tank.get$movingAllowed() : false) {
                                                MyTank movingTank = Main.get$gameLogic() != null ? Main.get$gameLogic().get$tank() : null;
                                                if (movingTank != null) {
                                                    movingTank.moveRight();
                                                }
                                            }
                                        } else if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_SPACE)) {
                                            // at most three tank bullets may be in flight at once
                                            Sequence<? extends Bullet> bullets = Main.get$gameLogic() != null ? Main.get$gameLogic().loc$tankBullets().getAsSequence() : (Sequence)TypeInfo.getTypeInfo().emptySequence;
                                            // The count is read from tankBullets at press time:
                                            // with two bullets in flight, 2 < 3 and another is
                                            // created; with three, the press is dropped until one
                                            // leaves the sequence.
                                            if ((bullets != null ? bullets.size() : 0) < 3) {
                                                MyTank tank = Main.get$gameLogic() != null ? Main.get$gameLogic().get$tank() : null;
                                                if (tank != null) {
                                                    tank.createTankBullet();
                                                }
                                            }
                                        } else if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_Q) && !Checks.equals(Main.get$__PROFILE__(), "browser")) {
                                            // While running, the game is paused around the confirm
                                            // dialog and unpaused after it; if the user confirms,
                                            // the stage is closed before the unpause step runs.
                                            if ((Main.get$gameLogic() != null ? Main.get$gameLogic().get$running() : null) && Main.get$gameLogic() != null) {
                                                Main.get$gameLogic().setPause(true);
                                            }
                                            if (Alert.confirm("Do you really want to quit?") && Main.get$stage() != null) {
                                                Main.get$stage().close();
                                            }
                                            if ((Main.get$gameLogic() != null ? Main.get$gameLogic().get$running() : null) && Main.get$gameLogic() != null) {
                                                Main.get$gameLogic().setPause(false);
                                            }
                                        } else if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_E) && (Main.get$gameLogic() != null ? Main.get$gameLogic().get$running() : null)) {
                                            if (Main.get$gameLogic() != null) {
                                                Main.get$gameLogic().setPause(true);
                                            }
                                            if (Alert.confirm("Do you really want to stop the game?")) {
                                                if (Main.get$gameLogic() != null) {
                                                    Main.get$gameLogic().gameOver();
                                                }
                                            } else if (Main.get$gameLogic() != null) {
                                                Main.get$gameLogic().setPause(false);
                                            }
                                        }
                                    }
                                    // P also requires running to be true; tooglePause then flips
                                    // the pause state.
                                    if (Checks.equals(event != null ? event.get$code() : null, KeyCode.VK_P) && (Main.get$gameLogic() != null ? Main.get$gameLogic().get$running() : null) && Main.get$gameLogic() != null) {
                                        Main.get$gameLogic().tooglePause();
                                    }
                                }

                                // Adapts lambda to the Function1 interface; the handler has no
                                // result, so it returns null.
                                public Void invoke(KeyEvent event) {
                                    lambda(event);
                                    return null;
                                }
                            });
                            break;
                        }
                        default: {
                            group.applyDefaults$(i);
                        }
                    }
                }
                group.complete$();
                Main.set$mainGroup(group);
            }
            {
                // Only the content slot of this group is set, so the loop compares against
                // Group.VOFF$content directly instead of using a lookup table.
                Group state = new Group(true);
                state.addTriggers$();
                int count = state.count$();
                for (int i = 0; i < count; ++i) {
                    if (i == Group.VOFF$content) {
                        SequenceVariable<Node> content = state.loc$content();
                        // Eight nodes are added below in this order: background rectangle, stats
                        // text, start and info buttons from GameLogic, heading, action names, key
                        // names and the credit line; later nodes draw over the rectangle.
                        ObjectArraySequence<Node> nodes = new ObjectArraySequence(8, TypeInfo.getTypeInfo());
                        {
                            Rectangle panel = new Rectangle(true);
                            panel.addTriggers$();
                            int panelCount = panel.count$();
                            short[] panelMap = Main.GETMAP$javafx$scene$shape$Rectangle();
                            for (int j = 0; j < panelCount; ++j) {
                                switch (panelMap[j]) {
                                    case 1: {
                                        // The panel begins where the playfield ends: x =
                                        // X_GRID_COUNT * X_PIXEL_PER_GRID, so 10 grids of 48
                                        // pixels put it at x = 480; its height is Y_GRID_COUNT *
                                        // Y_PIXEL_PER_GRID in the same way.
                                        panel.set$x((Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 2: {
                                        panel.set$y(0.0f);
                                        break;
                                    }
                                    case 3: {
                                        panel.set$width(Main.get$gameLogic() != null ? Main.get$gameLogic().get$INFO_PANEL_WIDTH() : 0.0f);
                                        break;
                                    }
                                    case 4: {
                                        panel.set$height((Main.get$gameLogic() != null ? Main.get$gameLogic().get$Y_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 5: {
                                        panel.set$fill(Color.get$DARKOLIVEGREEN());
                                        break;
                                    }
                                    default: {
                                        panel.applyDefaults$(j);
                                    }
                                }
                            }
                            panel.complete$();
                            nodes.add(panel);
                        }
                        {
                            Text stats = new Text(true);
                            stats.addTriggers$();
                            int statsCount = stats.count$();
                            short[] statsMap = Main.GETMAP$javafx$scene$text$Text();
                            for (int j = 0; j < statsCount; ++j) {
                                switch (statsMap[j]) {
                                    case 1: {
                                        stats.set$font(Font.font("Courier", FontWeight.BOLD, 20.0f));
                                        break;
                                    }
                                    case 2: {
                                        stats.set$fill(Main.get$TEXT_COLOR());
                                        break;
                                    }
                                    case 3: {
                                        // All panel texts sit a fixed offset right of the
                                        // playfield edge computed as for the rectangle: stats,
                                        // heading and credit use +10, action names +20 and key
                                        // names +130, so the two help columns share rows.
                                        stats.set$x(10 + (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 4: {
                                        stats.set$y(50.0f);
                                        break;
                                    }
                                    case 5: {
                                        // Bound rather than set: _SBECL id 0 formats label and
                                        // value pairs from LEVEL with level, SCORE with score and
                                        // LIVES with lives, and the binding recomputes when they
                                        // change. With level 2, score 150 and lives 3 the text
                                        // reads Level: 2, Score: 150 and Lives: 3 on three lines.
                                        // These loc$ calls also move the three labels into
                                        // locations.
                                        stats.loc$content().bind(false, new _SBECL(0, Main.loc$LEVEL(), Main.get$gameLogic() != null ? Main.get$gameLogic().loc$level() : ObjectVariable.make(null), new Object[]{Main.loc$SCORE(), Main.get$gameLogic() != null ? Main.get$gameLogic().loc$score() : ObjectVariable.make(null), Main.loc$LIVES(), Main.get$gameLogic() != null ? Main.get$gameLogic().loc$lives() : ObjectVariable.make(null)}, 63), new DependencySource[0]);
                                        break;
                                    }
                                    default: {
                                        stats.applyDefaults$(j);
                                    }
                                }
                            }
                            stats.complete$();
                            nodes.add(stats);
                        }
                        // The buttons are added by their current values, not bound, so the panel
                        // keeps these exact node objects.
                        nodes.add(Main.get$gameLogic() != null ? Main.get$gameLogic().get$startGameButton() : null);
                        nodes.add(Main.get$gameLogic() != null ? Main.get$gameLogic().get$infoButton() : null);
                        {
                            Text heading = new Text(true);
                            heading.addTriggers$();
                            int headingCount = heading.count$();
                            short[] headingMap = Main.GETMAP$javafx$scene$text$Text();
                            for (int j = 0; j < headingCount; ++j) {
                                switch (headingMap[j]) {
                                    case 1: {
                                        heading.set$font(Font.font("Verdana", FontWeight.BOLD, 16.0f));
                                        break;
                                    }
                                    case 2: {
                                        heading.set$fill(Main.get$TEXT_COLOR());
                                        break;
                                    }
                                    case 3: {
                                        heading.set$x(10 + (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 4: {
                                        heading.set$y(300.0f);
                                        break;
                                    }
                                    case 5: {
                                        heading.set$content("Game Play:");
                                        break;
                                    }
                                    default: {
                                        heading.applyDefaults$(j);
                                    }
                                }
                            }
                            heading.complete$();
                            nodes.add(heading);
                        }
                        {
                            Text actions = new Text(true);
                            actions.addTriggers$();
                            int actionsCount = actions.count$();
                            short[] actionsMap = Main.GETMAP$javafx$scene$text$Text();
                            for (int j = 0; j < actionsCount; ++j) {
                                switch (actionsMap[j]) {
                                    case 1: {
                                        actions.set$font(Font.font("Verdana", 14.0f));
                                        break;
                                    }
                                    case 2: {
                                        actions.set$fill(Main.get$TEXT_COLOR());
                                        break;
                                    }
                                    case 3: {
                                        actions.set$x(20 + (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 4: {
                                        actions.set$y(320.0f);
                                        break;
                                    }
                                    case 5: {
                                        // This list and the key list must keep the same number and
                                        // order of lines, five under the browser profile and six
                                        // otherwise, since both are drawn side by side at y 320
                                        // with the same font.
                                        actions.set$content(Checks.equals(Main.get$__PROFILE__(), "browser") ? "Left:\nRight\nFire\nPause:\nEnd Fight:" : "Left:\nRight\nFire\nPause:\nQuit Game:\nEnd Fight:");
                                        break;
                                    }
                                    default: {
                                        actions.applyDefaults$(j);
                                    }
                                }
                            }
                            actions.complete$();
                            nodes.add(actions);
                        }
                        {
                            Text keys = new Text(true);
                            keys.addTriggers$();
                            int keysCount = keys.count$();
                            short[] keysMap = Main.GETMAP$javafx$scene$text$Text();
                            for (int j = 0; j < keysCount; ++j) {
                                switch (keysMap[j]) {
                                    case 1: {
                                        keys.set$font(Font.font("Verdana", 14.0f));
                                        break;
                                    }
                                    case 2: {
                                        keys.set$fill(Main.get$TEXT_COLOR());
                                        break;
                                    }
                                    case 3: {
                                        keys.set$x(130 + (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 4: {
                                        keys.set$y(320.0f);
                                        break;
                                    }
                                    case 5: {
                                        // Key names, one per action line above; Q appears only
                                        // outside the browser profile, matching the key handler.
                                        keys.set$content(Checks.equals(Main.get$__PROFILE__(), "browser") ? "<--\n-->\nSpace\nP\nE" : "<--\n-->\nSpace\nP\nQ\nE");
                                        break;
                                    }
                                    default: {
                                        keys.applyDefaults$(j);
                                    }
                                }
                            }
                            keys.complete$();
                            nodes.add(keys);
                        }
                        {
                            Text copyright = new Text(true);
                            copyright.addTriggers$();
                            int copyrightCount = copyright.count$();
                            short[] copyrightMap = Main.GETMAP$javafx$scene$text$Text();
                            for (int j = 0; j < copyrightCount; ++j) {
                                switch (copyrightMap[j]) {
                                    case 1: {
                                        copyright.set$font(Font.font("Verdana", 14.0f));
                                        break;
                                    }
                                    case 2: {
                                        copyright.set$fill(Main.get$TEXT_COLOR());
                                        break;
                                    }
                                    case 3: {
                                        copyright.set$x(10 + (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                        break;
                                    }
                                    case 4: {
                                        copyright.set$y(470.0f);
                                        break;
                                    }
                                    case 5: {
                                        copyright.set$content("(c) by Jane Doe");
                                        break;
                                    }
                                    default: {
                                        copyright.applyDefaults$(j);
                                    }
                                }
                            }
                            copyright.complete$();
                            nodes.add(copyright);
                        }
                        // The panel's node list is set once rather than bound; only the stats text
                        // follows later game changes through its own binding.
                        content.setAsSequence(nodes);
                    } else {
                        state.applyDefaults$(i);
                    }
                }
                state.complete$();
                Main.set$stateGroup(state);
            }
            {
                // Background view: only the image slot is set, and the Image is sized to the
                // playfield, for example 10 grids of 48 pixels in each direction give 480 by 480.
                ImageView view = new ImageView(true);
                view.addTriggers$();
                int count = view.count$();
                for (int i = 0; i < count; ++i) {
                    if (i == ImageView.VOFF$image) {
                        Image background = new Image(true);
                        background.addTriggers$();
                        int backgroundCount = background.count$();
                        short[] backgroundMap = Main.GETMAP$javafx$scene$image$Image();
                        for (int j = 0; j < backgroundCount; ++j) {
                            switch (backgroundMap[j]) {
                                case 1: {
                                    // The path is formed by plain concatenation, so __DIR__ must
                                    // end in a separator for the image URL to resolve.
                                    background.set$url(String.format("%simages/battleground.png", Main.get$__DIR__()));
                                    break;
                                }
                                case 2: {
                                    background.set$height((Main.get$gameLogic() != null ? Main.get$gameLogic().get$Y_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
                                    break;
                                }
                                case 3: {
                                    background.set$width((Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_GRID_COUNT() : null).intValue() * (Main.get$gameLogic() != null ? Main.get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue());
                                    break;
                                }
                                default: {
                                    background.applyDefaults$(j);
                                }
                            }
                        }
                        background.complete$();
                        view.set$image(background);
                    } else {
                        view.applyDefaults$(i);
                    }
                }
                view.complete$();
                Main.set$image(view);
            }
            {
                // Built last because its scene binds to image, mainGroup and stateGroup locations
                // and to GameLogic's highScoreGroup, all of which must exist first.
                Stage stage = new Stage(true);
                stage.addTriggers$();
                int count = stage.count$();
                short[] map = Main.GETMAP$javafx$stage$Stage();
                for (int i = 0; i < count; ++i) {
                    switch (map[i]) {
                        case 1: {
                            stage.set$title(Main.get$TITLE());
                            break;
                        }
                        case 2: {
                            stage.set$width(Main.get$WIDTH());
                            break;
                        }
                        case 3: {
                            stage.set$height(Main.get$HIGHT());
                            break;
                        }
                        case 4: {
                            // The layout uses absolute coordinates derived from the grid, so
                            // resizing is turned off; the size comes from WIDTH 600 and HIGHT 508.
                            stage.set$resizable(false);
                            break;
                        }
                        case 5: {
                            Scene scene = new Scene(true);
                            scene.addTriggers$();
                            int sceneCount = scene.count$();
                            for (int j = 0; j < sceneCount; ++j) {
                                // Only the Scene's content slot is set; other Scene slots keep
                                // their defaults.
                                if (j == Scene.VOFF$content) {
                                    SequenceVariable<Node> content = scene.loc$content();
                                    BoundSequenceBuilder<Node> builder = new BoundSequenceBuilder<Node>(false, 4, TypeInfo.getTypeInfo());
                                    // Added in drawing order, so the background is at the bottom
                                    // and the high-score group on top; binding to loc$image and
                                    // the others means a later set$image or set$mainGroup would
                                    // replace that layer in the scene.
                                    builder.add(Locations.upcast(TypeInfo.getTypeInfo(), Main.loc$image()));
                                    builder.add(Locations.upcast(TypeInfo.getTypeInfo(), Main.loc$mainGroup()));
                                    builder.add(Locations.upcast(TypeInfo.getTypeInfo(), Main.loc$stateGroup()));
                                    builder.add(Locations.upcast(TypeInfo.getTypeInfo(), Main.get$gameLogic() != null ? Main.get$gameLogic().loc$highScoreGroup() : ObjectVariable.make(null)));
                                    content.bind(false, builder.toSequence());
                                } else {
                                    scene.applyDefaults$(j);
                                }
                            }
                            scene.complete$();
                            stage.set$scene(scene);
                            break;
                        }
                        default: {
                            stage.applyDefaults$(i);
                        }
                    }
                }
                stage.complete$();
                // set$stage returns the stored value, so the Stage becomes the result of
                // javafx$run$.
                return Main.set$stage(stage);
            }
        }
        catch (Throwable undeclared) {
            // rethrow never returns; its RuntimeException return type only lets this throw
            // statement compile, and the original Throwable escapes unchanged.
            throw Main.rethrow(undeclared);
        }
    }

    /**
     * Adds 0 because Main declares no instance variables beyond those of FXBase; the sum is cached
     * after the first call.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 0;
        }
        return VCNT$;
    }

    /**
     * Returns the class total from VCNT$(), so every Main instance reports the same slot count.
     */
    public int count$() {
        return Main.VCNT$();
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__FILE__() {
        return $__FILE__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__FILE__(String value) {
        return $__FILE__ = value;
    }

    /**
     * There is no location field for __FILE__: each call wraps the value current at that moment,
     * and later set$__FILE__ calls write only the plain field, not the returned variable.
     */
    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__FILE__() {
        return ObjectVariable.make($__FILE__);
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__DIR__() {
        return $__DIR__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__DIR__(String value) {
        return $__DIR__ = value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__DIR__() {
        return ObjectVariable.make($__DIR__);
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__PROFILE__() {
        return $__PROFILE__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__PROFILE__(String value) {
        return $__PROFILE__ = value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__PROFILE__() {
        return ObjectVariable.make($__PROFILE__);
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$TITLE() {
        return $TITLE;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$TITLE(String value) {
        return $TITLE = value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$TITLE() {
        return ObjectVariable.make($TITLE);
    }

    @Static
    @Def
    @ScriptPrivate
    public static int get$HIGHT() {
        return $HIGHT;
    }

    @Static
    @Def
    @ScriptPrivate
    public static int set$HIGHT(int value) {
        return $HIGHT = value;
    }

    /**
     * Same snapshot behavior as loc$__FILE__, wrapped in an IntVariable because HIGHT is an int.
     */
    @Static
    @Def
    @ScriptPrivate
    public static IntVariable loc$HIGHT() {
        return IntVariable.make($HIGHT);
    }

    @Static
    @Def
    @ScriptPrivate
    public static int get$WIDTH() {
        return $WIDTH;
    }

    @Static
    @Def
    @ScriptPrivate
    public static int set$WIDTH(int value) {
        return $WIDTH = value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static IntVariable loc$WIDTH() {
        return IntVariable.make($WIDTH);
    }

    /**
     * Reads from loc$SCORE once it exists, because loc$SCORE() clears $SCORE when it takes over
     * the value.
     */
    @Static
    @Def
    @ScriptPrivate
    public static String get$SCORE() {
        if (loc$SCORE != null) {
            return loc$SCORE.get();
        }
        return $SCORE;
    }

    /**
     * Writes through the location when present so bound text such as the stats line recomputes;
     * before that it only updates the plain field.
     */
    @Static
    @Def
    @ScriptPrivate
    public static String set$SCORE(String value) {
        if (loc$SCORE != null) {
            return loc$SCORE.set(value);
        }
        return $SCORE = value;
    }

    /**
     * On first call the current $SCORE moves into a new ObjectVariable made with "" as its
     * default, and $SCORE is cleared so the value lives in one place; every later call returns
     * that same variable.
     */
    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$SCORE() {
        if (loc$SCORE != null) {
            return loc$SCORE;
        }
        loc$SCORE = ObjectVariable.makeWithDefault("", $SCORE);
        $SCORE = null;
        return loc$SCORE;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$LEVEL() {
        if (loc$LEVEL != null) {
            return loc$LEVEL.get();
        }
        return $LEVEL;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$LEVEL(String value) {
        if (loc$LEVEL != null) {
            return loc$LEVEL.set(value);
        }
        return $LEVEL = value;
    }

    /**
     * Same one-time move into a location as loc$SCORE(), for the Level label.
     */
    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$LEVEL() {
        if (loc$LEVEL != null) {
            return loc$LEVEL;
        }
        loc$LEVEL = ObjectVariable.makeWithDefault("", $LEVEL);
        $LEVEL = null;
        return loc$LEVEL;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$LIVES() {
        if (loc$LIVES != null) {
            return loc$LIVES.get();
        }
        return $LIVES;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$LIVES(String value) {
        if (loc$LIVES != null) {
            return loc$LIVES.set(value);
        }
        return $LIVES = value;
    }

    /**
     * Same one-time move into a location as loc$SCORE(), for the Lives label.
     */
    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$LIVES() {
        if (loc$LIVES != null) {
            return loc$LIVES;
        }
        loc$LIVES = ObjectVariable.makeWithDefault("", $LIVES);
        $LIVES = null;
        return loc$LIVES;
    }

    @Static
    @Def
    @ScriptPrivate
    public static Color get$TEXT_COLOR() {
        return $TEXT_COLOR;
    }

    @Static
    @Def
    @ScriptPrivate
    public static Color set$TEXT_COLOR(Color value) {
        return $TEXT_COLOR = value;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<Color> loc$TEXT_COLOR() {
        return ObjectVariable.make($TEXT_COLOR);
    }

    @Static
    @ScriptPrivate
    public static GameLogic get$gameLogic() {
        if (loc$gameLogic != null) {
            return loc$gameLogic.get();
        }
        return $gameLogic;
    }

    @Static
    @ScriptPrivate
    public static GameLogic set$gameLogic(GameLogic value) {
        if (loc$gameLogic != null) {
            return loc$gameLogic.set(value);
        }
        return $gameLogic = value;
    }

    /**
     * Same switch to location storage as the labels, but built with ObjectVariable.make and no
     * default value.
     */
    @Static
    @ScriptPrivate
    public static ObjectVariable<GameLogic> loc$gameLogic() {
        if (loc$gameLogic != null) {
            return loc$gameLogic;
        }
        loc$gameLogic = ObjectVariable.make($gameLogic);
        $gameLogic = null;
        return loc$gameLogic;
    }

    @Static
    @ScriptPrivate
    public static Group get$mainGroup() {
        if (loc$mainGroup != null) {
            return loc$mainGroup.get();
        }
        return $mainGroup;
    }

    @Static
    @ScriptPrivate
    public static Group set$mainGroup(Group value) {
        if (loc$mainGroup != null) {
            return loc$mainGroup.set(value);
        }
        return $mainGroup = value;
    }

    /**
     * Called first in javafx$run$ while the field is still null, so the location starts empty and
     * later receives the Group through set$mainGroup.
     */
    @Static
    @ScriptPrivate
    public static ObjectVariable<Group> loc$mainGroup() {
        if (loc$mainGroup != null) {
            return loc$mainGroup;
        }
        loc$mainGroup = ObjectVariable.make($mainGroup);
        $mainGroup = null;
        return loc$mainGroup;
    }

    @Static
    @ScriptPrivate
    public static Group get$stateGroup() {
        if (loc$stateGroup != null) {
            return loc$stateGroup.get();
        }
        return $stateGroup;
    }

    @Static
    @ScriptPrivate
    public static Group set$stateGroup(Group value) {
        if (loc$stateGroup != null) {
            return loc$stateGroup.set(value);
        }
        return $stateGroup = value;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<Group> loc$stateGroup() {
        if (loc$stateGroup != null) {
            return loc$stateGroup;
        }
        loc$stateGroup = ObjectVariable.make($stateGroup);
        $stateGroup = null;
        return loc$stateGroup;
    }

    @Static
    @ScriptPrivate
    public static ImageView get$image() {
        if (loc$image != null) {
            return loc$image.get();
        }
        return $image;
    }

    @Static
    @ScriptPrivate
    public static ImageView set$image(ImageView value) {
        if (loc$image != null) {
            return loc$image.set(value);
        }
        return $image = value;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<ImageView> loc$image() {
        if (loc$image != null) {
            return loc$image;
        }
        loc$image = ObjectVariable.make($image);
        $image = null;
        return loc$image;
    }

    /**
     * Stage never moves to a location: loc$stage() wraps the value current at call time and $stage
     * stays the only storage.
     */
    @Static
    @ScriptPrivate
    public static Stage get$stage() {
        return $stage;
    }

    @Static
    @ScriptPrivate
    public static Stage set$stage(Stage value) {
        return $stage = value;
    }

    @Static
    @ScriptPrivate
    public static ObjectVariable<Stage> loc$stage() {
        return ObjectVariable.make($stage);
    }

    /**
     * Built on first call and cached. The Image switch in javafx$run$ uses 1 for url, 2 for height
     * and 3 for width, following the order of this offset list; other Image slots get defaults.
     */
    public static short[] GETMAP$javafx$scene$image$Image() {
        return MAP$javafx$scene$image$Image == null ? (MAP$javafx$scene$image$Image = FXBase.makeInitMap$(Image.VCNT$(), new int[]{Image.VOFF$url, Image.VOFF$height, Image.VOFF$width})) : MAP$javafx$scene$image$Image;
    }

    /**
     * Case 1 is enemy and case 2 is mainGroup in the GameLogic switch.
     */
    public static short[] GETMAP$brinedor$GameLogic() {
        return MAP$brinedor$GameLogic == null ? (MAP$brinedor$GameLogic = FXBase.makeInitMap$(GameLogic.VCNT$(), new int[]{GameLogic.VOFF$enemy, GameLogic.VOFF$mainGroup})) : MAP$brinedor$GameLogic;
    }

    /**
     * Cases 1 to 3 of the mainGroup switch are content, focusTraversable and onKeyPressed.
     */
    public static short[] GETMAP$javafx$scene$Group() {
        return MAP$javafx$scene$Group == null ? (MAP$javafx$scene$Group = FXBase.makeInitMap$(Group.VCNT$(), new int[]{Group.VOFF$content, Group.VOFF$focusTraversable, Group.VOFF$onKeyPressed})) : MAP$javafx$scene$Group;
    }

    /**
     * One table shared by all five panel Texts; cases 1 to 5 are font, fill, x, y and content.
     */
    public static short[] GETMAP$javafx$scene$text$Text() {
        return MAP$javafx$scene$text$Text == null ? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(), new int[]{Text.VOFF$font, Text.VOFF$fill, Text.VOFF$x, Text.VOFF$y, Text.VOFF$content})) : MAP$javafx$scene$text$Text;
    }

    /**
     * Cases 1 to 5 of the Stage switch are title, width, height, resizable and scene.
     */
    public static short[] GETMAP$javafx$stage$Stage() {
        return MAP$javafx$stage$Stage == null ? (MAP$javafx$stage$Stage = FXBase.makeInitMap$(Stage.VCNT$(), new int[]{Stage.VOFF$title, Stage.VOFF$width, Stage.VOFF$height, Stage.VOFF$resizable, Stage.VOFF$scene})) : MAP$javafx$stage$Stage;
    }

    /**
     * Cases 1 to 5 of the panel rectangle switch are x, y, width, height and fill.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return MAP$javafx$scene$shape$Rectangle == null ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(), new int[]{Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height, Rectangle.VOFF$fill})) : MAP$javafx$scene$shape$Rectangle;
    }

    /**
     * The three setup phases in the order objects need them; the no-argument constructor runs
     * them, while the boolean constructor leaves them to the caller, as javafx$run$ does for each
     * object it builds.
     */
    public void initialize$() {
        this.addTriggers$();
        this.applyDefaults$();
        this.complete$();
    }

    public Main() {
        this(false);
        this.initialize$();
    }

    public Main(boolean dummy) {
        super(dummy);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown from a method that
     * declares nothing checked; at the call site T is inferred as RuntimeException, and the cast
     * is erased, so the original object is thrown.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }

    // builds the "label: value" lines of the info panel from level, score and lives
    private static class _SBECL<T>
    extends SBECL<T> {
        /**
         * id picks the expression to evaluate, and 0 is the only one: arg$0 and arg$1 hold the
         * LEVEL label and level, and moreArgs holds the SCORE and LIVES pairs in the order
         * javafx$run$ passes them.
         */
        @Override
        public void compute() {
            switch (this.id) {
                case 0: {
                    this.pushValue((T)String.format("%s: %s\n%s: %s\n%s: %s", ((ObjectLocation)this.arg$0).get(), ((ObjectLocation)this.arg$1).get(), ((ObjectLocation)this.moreArgs[0]).get(), ((ObjectLocation)this.moreArgs[1]).get(), ((ObjectLocation)this.moreArgs[2]).get(), ((ObjectLocation)this.moreArgs[3]).get()));
                    break;
                }
            }
        }

        private _SBECL(int id, Object firstArg, Object secondArg, Object[] moreArgs, int dependents) {
            super(id, firstArg, secondArg, moreArgs, dependents);
        }
    }
}
