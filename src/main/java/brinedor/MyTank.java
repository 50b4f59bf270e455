/*
 * MyTank is a player tank on a grid. It moves one column at a time between zero and the last
 * column, fires bullets into the game logic's bullet sequence, and slides its image to each new
 * column. Each variable lives in a plain field until its location is requested, and from then on
 * in a bindable variable object. Getters and setters check that location first. A flag word
 * records which variables were assigned, so default values never overwrite them. Construction runs
 * addTriggers$, applyDefaults$ and complete$ in that order, and the trigger on xCoord starts an
 * animation that clears movingAllowed until its key frame runs.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.PseudoVariables;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.DependencySource;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.Locations;
import com.sun.javafx.runtime.location.ObjectLocation;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SBECL;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * Adds three variables to those inherited from Tank (movingAllowed, lives and a private tank
 * image) and takes over defaults for the inherited yCoord and image so the tank is drawn on the
 * grid.
 */
@Public
public class MyTank extends Tank implements FXObject {
    /**
     * Total variable count including Tank's, cached by VCNT$(); -1 means not yet computed.
     */
    public static int VCNT$ = -1;
    /**
     * VCNT$() reassigns these offsets to the last three slots after Tank's variables, so they are
     * only meaningful after that call.
     */
    public static int VOFF$movingAllowed = 0;
    public static int VOFF$lives = 1;
    public static int VOFF$brinedor$MyTank$TANK_IMAGE = 2;
    /**
     * Assignment flags: bit 1 is movingAllowed, bit 2 is lives, bit 4 is the tank image; setters
     * set them, and isInitialized$ and applyDefaults$ read them.
     */
    int VFLGS$0 = 0;
    /**
     * Plain storage, read only while loc$movingAllowed is null; applyDefaults$ turns it to true
     * unless it was assigned first.
     */
    @Public
    @SourceName("movingAllowed")
    public boolean $movingAllowed = false;
    @Public
    @SourceName("movingAllowed")
    public BooleanVariable loc$movingAllowed;
    @Public
    @SourceName("lives")
    public int $lives = 0;
    @Public
    @SourceName("lives")
    public IntVariable loc$lives;
    /**
     * Holds the tank image until loc$brinedor$MyTank$TANK_IMAGE() moves it into a variable and
     * clears this field.
     */
    @Def
    @ScriptPrivate
    @SourceName("TANK_IMAGE")
    public Image $brinedor$MyTank$TANK_IMAGE = null;
    @Def
    @ScriptPrivate
    @SourceName("TANK_IMAGE")
    public ObjectVariable<Image> loc$brinedor$MyTank$TANK_IMAGE;
    /**
     * Filled once by the static initializer; stays an empty string when the platform returns no
     * file.
     */
    @Static
    @Def
    @ScriptPrivate
    @SourceName("__FILE__")
    public static String $__FILE__ = "";
    @Static
    @Def
    @ScriptPrivate
    @SourceName("__DIR__")
    public static String $__DIR__ = "";
    /**
     * Per-class init maps, built on first use by the matching GETMAP$ method and then reused for
     * every instance.
     */
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$brinedor$TankBullet;
    static short[] MAP$javafx$animation$KeyValue;
    static short[] MAP$javafx$animation$KeyFrame;
    static short[] MAP$javafx$scene$image$ImageView;

    static {
        try {
            // Resolves the script file and its directory; a null result becomes an empty string,
            // so the image URL built in applyDefaults$ never contains the text null.
            String file = PseudoVariables.get__FILE__(Class.forName("brinedor.MyTank"));
            set$__FILE__(file != null ? file : "");
            String dir = PseudoVariables.get__DIR__(get$__FILE__());
            set$__DIR__(dir != null ? dir : "");
        } catch (Throwable error) {
            // rethrow$ lets any Throwable, checked or not, escape the static initializer
            // unwrapped.
            throw rethrow$(error);
        }
    }

    @Public
    public void moveLeft() {
        // Column 0 is the left edge, so from column 0 the call does nothing.
        if (get$xCoord() > 0) {
            set$xCoord(get$xCoord() - 1);
        }
    }

    @Public
    public void moveRight() {
        // The right edge is X_GRID_COUNT - 1; with 10 columns the tank stops at column 9.
        if (get$xCoord() < (get$gameLogic() != null ? get$gameLogic().get$X_GRID_COUNT() : null).intValue() - 1) {
            set$xCoord(get$xCoord() + 1);
        }
    }

    /**
     * Fires a bullet from the tank's column, one row above the tank, and hands it to the shared
     * game logic.
     */
    @Public
    public void createTankBullet() {
        // The true argument skips automatic initialization, so the steps below run the phases by
        // hand in the same order initialize$ uses.
        TankBullet bulletInit = new TankBullet(true);
        bulletInit.addTriggers$();
        int varCount = bulletInit.count$();
        short[] initMap = GETMAP$brinedor$TankBullet();
        for (int index = 0; index < varCount; index++) {
            // Each case matches the offset at that position in the list given to makeInitMap$: 1
            // is gameLogic, 2 is xCoord, 3 is yCoord; every other variable gets its own default.
            switch (initMap[index]) {
                case 1:
                    {
                        bulletInit.set$gameLogic(get$gameLogic());
                        break;
                    }
                case 2:
                    {
                        bulletInit.set$xCoord(get$xCoord());
                        break;
                    }
                case 3:
                    {
                        // The bullet starts one row above the tank, for example row 10 for a tank
                        // on row 11.
                        bulletInit.set$yCoord(get$yCoord() - 1);
                        break;
                    }
                default:
                    bulletInit.applyDefaults$(index);
                    break;
            }
        }
        // complete$ runs before the insert, so the bullet is fully set up before it appears in
        // tankBullets; without game logic it goes into a new empty sequence that nothing else
        // holds.
        bulletInit.complete$();
        (get$gameLogic() != null ? get$gameLogic().loc$tankBullets()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .insert(bulletInit);
    }

    /**
     * Computed on first call from Tank's count. If Tank has 5 variables, VCNT$ becomes 8 and the
     * offsets become 5, 6 and 7.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Tank.VCNT$() + 3;
            VOFF$movingAllowed = VCNT$ - 3;
            VOFF$lives = VCNT$ - 2;
            VOFF$brinedor$MyTank$TANK_IMAGE = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public boolean get$movingAllowed() {
        // Once a location exists it is the only source of truth; the field is ignored.
        if (loc$movingAllowed != null) {
            return loc$movingAllowed.getAsBoolean();
        }
        return $movingAllowed;
    }

    @Public
    public boolean set$movingAllowed(boolean newValue) {
        // The flag is set on both paths so a later applyDefaults$ leaves this value alone.
        if (loc$movingAllowed != null) {
            newValue = loc$movingAllowed.setAsBoolean(newValue);
            VFLGS$0 |= 1;
            return newValue;
        }
        $movingAllowed = newValue;
        VFLGS$0 |= 1;
        return $movingAllowed;
    }

    @Public
    public BooleanVariable loc$movingAllowed() {
        if (loc$movingAllowed != null) {
            return loc$movingAllowed;
        }
        // Carries the plain value into the new variable only if it was assigned; otherwise the
        // variable starts empty so a default can still be applied.
        loc$movingAllowed = (VFLGS$0 & 1) != 0 ? BooleanVariable.make($movingAllowed) : BooleanVariable.make();
        return loc$movingAllowed;
    }

    @Public
    public int get$lives() {
        // Same location-first rule as movingAllowed.
        if (loc$lives != null) {
            return loc$lives.getAsInt();
        }
        return $lives;
    }

    @Public
    public int set$lives(int newValue) {
        if (loc$lives != null) {
            newValue = loc$lives.setAsInt(newValue);
            // Bit 2 marks lives as assigned.
            VFLGS$0 |= 2;
            return newValue;
        }
        $lives = newValue;
        VFLGS$0 |= 2;
        return $lives;
    }

    @Public
    public IntVariable loc$lives() {
        if (loc$lives != null) {
            return loc$lives;
        }
        // Copies $lives only when bit 2 is set, as in loc$movingAllowed().
        loc$lives = (VFLGS$0 & 2) != 0 ? IntVariable.make($lives) : IntVariable.make();
        return loc$lives;
    }

    @Def
    @ScriptPrivate
    public Image get$brinedor$MyTank$TANK_IMAGE() {
        // Reads from the variable once loc$brinedor$MyTank$TANK_IMAGE() has created it.
        if (loc$brinedor$MyTank$TANK_IMAGE != null) {
            return loc$brinedor$MyTank$TANK_IMAGE.get();
        }
        return $brinedor$MyTank$TANK_IMAGE;
    }

    @Def
    @ScriptPrivate
    public Image set$brinedor$MyTank$TANK_IMAGE(Image newValue) {
        if (loc$brinedor$MyTank$TANK_IMAGE != null) {
            newValue = loc$brinedor$MyTank$TANK_IMAGE.set(newValue);
            // Bit 4 marks the image as assigned.
            VFLGS$0 |= 4;
            return newValue;
        }
        $brinedor$MyTank$TANK_IMAGE = newValue;
        VFLGS$0 |= 4;
        return $brinedor$MyTank$TANK_IMAGE;
    }

    @Def
    @ScriptPrivate
    public ObjectVariable<Image> loc$brinedor$MyTank$TANK_IMAGE() {
        if (loc$brinedor$MyTank$TANK_IMAGE != null) {
            return loc$brinedor$MyTank$TANK_IMAGE;
        }
        // Carries the image over only when bit 4 is set; the field is then cleared because the
        // variable now owns the value.
        loc$brinedor$MyTank$TANK_IMAGE = (VFLGS$0 & 4) != 0 ? ObjectVariable.make($brinedor$MyTank$TANK_IMAGE)
                : ObjectVariable.make();
        $brinedor$MyTank$TANK_IMAGE = null;
        return loc$brinedor$MyTank$TANK_IMAGE;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String get$__FILE__() {
        // Static value set by the static initializer.
        return $__FILE__;
    }

    @Static
    @Def
    @ScriptPrivate
    public static String set$__FILE__(String newValue) {
        $__FILE__ = newValue;
        return newValue;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__FILE__() {
        // Returns a new variable on each call holding the current value, so it does not follow a
        // later set$__FILE__.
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
    public static String set$__DIR__(String newValue) {
        $__DIR__ = newValue;
        return newValue;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<String> loc$__DIR__() {
        // Like loc$__FILE__, this is a snapshot rather than a shared variable.
        return ObjectVariable.make($__DIR__);
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // Relies on VCNT$ already being computed by VCNT$() or count$(). With VCNT$ 8, varNum 6
        // gives localNum 1, which tests bit 2 (lives); negative values belong to Tank.
        int localNum = varNum - (VCNT$ - 3);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        // Masking with 0x1f keeps the shift between 0 and 31 for the single int flag word.
        return (VFLGS$0 & 1 << (localNum & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        MyTank receiver$ = this;
        // Offsets -3, -2 and -1 from the count are this class's own three variables; everything
        // else falls to the default branch.
        switch (varNum - VCNT$) {
            case -3:
                // Movement is allowed by default unless something assigned movingAllowed earlier.
                if ((VFLGS$0 & 1) == 0) {
                    receiver$.set$movingAllowed(true);
                }
                return;
            case -2:
                if ((VFLGS$0 & 2) == 0) {
                    // An existing location is reset to its default; otherwise set$lives is called
                    // with the current $lives, which keeps 0 and only marks the flag.
                    if (loc$lives != null) {
                        loc$lives.setDefault();
                    } else {
                        set$lives($lives);
                    }
                }
                return;
            case -1:
                {
                    // Unlike the two cases above, this one does not check flag bit 4. The URL is
                    // __DIR__ followed by images/tank.png, so a __DIR__ of lib/ gives
                    // lib/images/tank.png.
                    Image imageInit = new Image(true);
                    imageInit.addTriggers$();
                    int varCount = imageInit.count$();
                    int urlOffset = Image.VOFF$url;
                    for (int index = 0; index < varCount; index++) {
                        if (index == urlOffset) {
                            imageInit.set$url(String.format("%simages/tank.png", get$__DIR__()));
                        } else {
                            imageInit.applyDefaults$(index);
                        }
                    }
                    imageInit.complete$();
                    receiver$.set$brinedor$MyTank$TANK_IMAGE(imageInit);
                    return;
                }
            default:
                // Inherited variables yCoord and image get tank-specific defaults here, only when
                // not already set; any other inherited variable uses Tank's default.
                if (varNum == VOFF$yCoord) {
                    if (!isInitialized$(varNum)) {
                        // the tank sits on the bottom row of the grid
                        receiver$.loc$yCoord()
                                .bind(false,
                                new MyTankListener<>(0,
                                Locations.makeBoundSelect(TypeInfo.Integer, loc$gameLogic(),
                                GameLogic.VCNT$() * 0 + GameLogic.VOFF$Y_GRID_COUNT), null, null, 1),
                                new DependencySource[0]);
                    }
                    return;
                }
                // Builds the view that draws the tank: x is set once from the current column, y
                // follows yCoord through a binding, and the picture follows the tank image
                // variable.
                if (varNum == VOFF$image) {
                    if (!isInitialized$(varNum)) {
                        ImageView viewInit = new ImageView(true);
                        viewInit.addTriggers$();
                        int varCount = viewInit.count$();
                        short[] initMap = GETMAP$javafx$scene$image$ImageView();
                        for (int index = 0; index < varCount; index++) {
                            switch (initMap[index]) {
                                case 1:
                                    {
                                        // x is a one-time value, 0 without game logic; later
                                        // column changes reach the view only through the animation
                                        // started by the xCoord trigger.
                                        viewInit.set$x(get$gameLogic() != null
                                                ? get$gameLogic().getXPosition(Integer.valueOf(get$xCoord())) : 0.0F);
                                        break;
                                    }
                                case 2:
                                    {
                                        // Listener id 1 recomputes y whenever gameLogic or yCoord
                                        // changes.
                                        viewInit.loc$y()
                                                .bind(false,
                                                FloatVariable.make(false,
                                                new MyTankListener(1, loc$gameLogic(),
                                                Locations.upcast(TypeInfo.Integer, loc$yCoord()), null, 3),
                                                new DependencySource[0]));
                                        break;
                                    }
                                case 3:
                                    {
                                        // Asking for the image location here moves the tank image
                                        // into variable storage, so the binding sees later
                                        // changes.
                                        viewInit.loc$image().bind(false, loc$brinedor$MyTank$TANK_IMAGE());
                                        break;
                                    }
                                default:
                                    viewInit.applyDefaults$(index);
                                    break;
                            }
                        }
                        viewInit.complete$();
                        receiver$.set$image(viewInit);
                    }
                    return;
                }
                super.applyDefaults$(varNum);
                return;
        }
    }

    @Override
    public Location loc$(int varNum) {
        // Same offset scheme as applyDefaults$; each location is created lazily on request.
        switch (varNum - VCNT$) {
            case -3:
                return loc$movingAllowed();
            case -2:
                return loc$lives();
            case -1:
                return loc$brinedor$MyTank$TANK_IMAGE();
            default:
                return super.loc$(varNum);
        }
    }

    public static short[] GETMAP$javafx$animation$Timeline() {
        // Built once and cached; the cases in the Timeline init loop follow this order (1 is
        // repeatCount, 2 is keyFrames).
        return MAP$javafx$animation$Timeline == null
                ? (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(),
                new int[]{Timeline.VOFF$repeatCount, Timeline.VOFF$keyFrames})) : MAP$javafx$animation$Timeline;
    }

    public static short[] GETMAP$brinedor$TankBullet() {
        // Offset order gives case 1 gameLogic, 2 xCoord, 3 yCoord in createTankBullet.
        return MAP$brinedor$TankBullet == null
                ? (MAP$brinedor$TankBullet = FXBase.makeInitMap$(TankBullet.VCNT$(),
                new int[]{TankBullet.VOFF$gameLogic, TankBullet.VOFF$xCoord, TankBullet.VOFF$yCoord}))
                : MAP$brinedor$TankBullet;
    }

    public static short[] GETMAP$javafx$animation$KeyValue() {
        // Case 1 is value, 2 is interpolate, 3 is target in the KeyValue loop.
        return MAP$javafx$animation$KeyValue == null
                ? (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(),
                new int[]{KeyValue.VOFF$value, KeyValue.VOFF$interpolate, KeyValue.VOFF$target}))
                : MAP$javafx$animation$KeyValue;
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
        // Case 1 is action, 2 is time, 3 is values in the KeyFrame loop.
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$action, KeyFrame.VOFF$time, KeyFrame.VOFF$values}))
                : MAP$javafx$animation$KeyFrame;
    }

    public static short[] GETMAP$javafx$scene$image$ImageView() {
        // Case 1 is x, 2 is y, 3 is image in the ImageView loop.
        return MAP$javafx$scene$image$ImageView == null
                ? (MAP$javafx$scene$image$ImageView = FXBase.makeInitMap$(ImageView.VCNT$(),
                new int[]{ImageView.VOFF$x, ImageView.VOFF$y, ImageView.VOFF$image})) : MAP$javafx$scene$image$ImageView;
    }

    @Override
    public void initialize$() {
        // Triggers go first so defaults assigned in the next step already fire the xCoord
        // listener.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Fully initializes the tank; the boolean constructor leaves the three phases to the caller.
     */
    public MyTank() {
        this(false);
        initialize$();
    }

    @Override
    public void addTriggers$() {
        super.addTriggers$();
        // Listener id 0 receives this tank as arg$0 and animates the image whenever xCoord
        // changes.
        loc$xCoord().addChangeListener(new MyTankListener<>(0, this, null, null));
    }

    public MyTank(boolean dummy) {
        super(dummy);
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown without wrapping or declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One class serves three roles, chosen by id: compute with id 0 derives the row, compute with
     * id 1 derives the pixel y, and onChange with id 0 animates a column move.
     */
    private static class MyTankListener<T> extends SBECL<T> {
        public void compute() {
            switch (id) {
                case 0:
                    // One less than the row count from the bound select: with 12 rows the tank
                    // sits on row 11.
                    pushValue(((Integer) ((ObjectLocation) arg$0).get()).intValue() - 1);
                    break;
                case 1:
                    // Converts the row to a pixel y through the game logic, or 0 while no game
                    // logic is set.
                    pushValue(((ObjectLocation) arg$0).get() != null
                            ? ((GameLogic) ((ObjectLocation) arg$0).get())
                            .getYPosition((Integer) ((ObjectLocation) arg$1).get()) : 0.0F);
                    break;
                default:
                    break;
            }
        }

        /**
         * Used for computed bindings that push a value; the constructor below serves the plain
         * change listener.
         */
        private MyTankListener(int id, Object arg$0, Object arg$1, Object[] moreArgs, int dependents) {
            super(id, arg$0, arg$1, moreArgs, dependents);
        }

        @Override
        public void onChange(int oldValue, int newValue) {
            switch (id) {
                case 0:
                    {
                        MyTank receiver$ = (MyTank) arg$0;
                        // Equal values skip the animation, so assigning the same column starts no
                        // timeline.
                        if (oldValue != newValue) {
                            // slide the image to the new column; movement is blocked until the animation ends
                            FloatVariable oldXCoord = FloatVariable.make();
                            IntVariable div = IntVariable.make();
                            // div is the signed column step: moving from 3 to 5 gives div 2 and
                            // divAbs 2, moving left gives a negative div.
                            div.setAsInt(receiver$.get$xCoord() - oldValue);
                            int divAbs = javafx.util.Math.abs(div.getAsInt());
                            // The start x comes from the image's current position, or 0 if there
                            // is no image yet.
                            oldXCoord.setAsFloat(receiver$.get$image() != null ? receiver$.get$image().get$x() : 0.0F);
                            // Movement stays blocked until the key frame action below sets it back
                            // to true.
                            receiver$.set$movingAllowed(false);
                            Timeline timeline = new Timeline(true);
                            timeline.addTriggers$();
                            int timelineCount = timeline.count$();
                            short[] timelineMap = MyTank.GETMAP$javafx$animation$Timeline();
                            for (int timelineIndex = 0; timelineIndex < timelineCount; timelineIndex++) {
                                switch (timelineMap[timelineIndex]) {
                                    case 1:
                                        {
                                            // Plays the single key frame once.
                                            timeline.set$repeatCount(1.0F);
                                            break;
                                        }
                                    case 2:
                                        {
                                            SequenceVariable keyFramesVariable = timeline.loc$keyFrames();
                                            ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence(1,
                                                    TypeInfo.getTypeInfo());
                                            KeyFrame keyFrame = new KeyFrame(true);
                                            keyFrame.addTriggers$();
                                            int keyFrameCount = keyFrame.count$();
                                            short[] keyFrameMap = MyTank.GETMAP$javafx$animation$KeyFrame();
                                            for (int keyFrameIndex = 0; keyFrameIndex < keyFrameCount; keyFrameIndex++) {
                                                switch (keyFrameMap[keyFrameIndex]) {
                                                    case 1:
                                                        {
                                                            // The action runs when the key frame is reached and
                                                            // allows movement again.
                                                            keyFrame.set$action(new Function0<Void>() {
                                                                @com.sun.javafx.runtime.annotation.Package
                                                                public void lambda() {
                                                                    receiver$.set$movingAllowed(true);
                                                                }

                                                                public Void invokeAction() {
                                                                    lambda();
                                                                    return null;
                                                                }

                                                                public Void invoke() {
                                                                    return invokeAction();
                                                                }
                                                            });
                                                            break;
                                                        }
                                                    case 2:
                                                        {
                                                            // Duration grows with the distance: two columns take
                                                            // twice MOVMENT_DELAY, so each column takes the same
                                                            // time.
                                                            keyFrame.set$time(receiver$.get$MOVMENT_DELAY()
                                                                    .mul(divAbs));
                                                            break;
                                                        }
                                                    case 3:
                                                        {
                                                            SequenceVariable valuesVariable = keyFrame.loc$values();
                                                            KeyValue keyValue = new KeyValue(true);
                                                            keyValue.addTriggers$();
                                                            int keyValueCount = keyValue.count$();
                                                            short[] keyValueMap = MyTank.GETMAP$javafx$animation$KeyValue();
                                                            for (int keyValueIndex = 0; keyValueIndex < keyValueCount; keyValueIndex++) {
                                                                switch (keyValueMap[keyValueIndex]) {
                                                                    case 1:
                                                                        {
                                                                            keyValue.set$value(new Function0<Float>() {
                                                                                @com.sun.javafx.runtime.annotation.Package
                                                                                public float lambda() {
                                                                                    // The end x is the old x plus one grid width per
                                                                                    // column: old x 100, 32 pixels per column and div -1
                                                                                    // give 68. The game logic is read when the function
                                                                                    // is evaluated.
                                                                                    return oldXCoord.getAsFloat()
                                                                                            + (receiver$.get$gameLogic() != null
                                                                                            ? receiver$.get$gameLogic()
                                                                                            .get$X_PIXEL_PER_GRID() : null)
                                                                                            .intValue() * div.getAsInt();
                                                                                }

                                                                                public Float invokeValue() {
                                                                                    return lambda();
                                                                                }

                                                                                public Float invoke() {
                                                                                    return invokeValue();
                                                                                }
                                                                            });
                                                                            break;
                                                                        }
                                                                    case 2:
                                                                        {
                                                                            // Linear interpolation gives constant speed across
                                                                            // the slide.
                                                                            keyValue.set$interpolate(Interpolator.get$LINEAR());
                                                                            break;
                                                                        }
                                                                    case 3:
                                                                        {
                                                                            // Animates the image's x location; without an image,
                                                                            // a separate variable holding 0 is animated instead.
                                                                            keyValue.set$target(Pointer.make(receiver$.get$image()
                                                                                    != null ? receiver$.get$image().loc$x()
                                                                                    : FloatVariable.make(0.0F)));
                                                                            break;
                                                                        }
                                                                    default:
                                                                        keyValue.applyDefaults$(keyValueIndex);
                                                                        break;
                                                                }
                                                            }
                                                            keyValue.complete$();
                                                            // The key frame carries just this one key value.
                                                            valuesVariable.setAsSequence(Sequences.singleton(TypeInfo.getTypeInfo(),
                                                                    keyValue));
                                                            break;
                                                        }
                                                    default:
                                                        keyFrame.applyDefaults$(keyFrameIndex);
                                                        break;
                                                }
                                            }
                                            keyFrame.complete$();
                                            // The timeline gets a one-element key frame sequence.
                                            keyFrames.add(keyFrame);
                                            keyFramesVariable.setAsSequence(keyFrames);
                                            break;
                                        }
                                    default:
                                        timeline.applyDefaults$(timelineIndex);
                                        break;
                                }
                            }
                            timeline.complete$();
                            // Each xCoord change builds and starts its own timeline.
                            timeline.play();
                        }
                        break;
                    }
                default:
                    // Ids other than 0 fall back to the base listener behaviour.
                    super.onChange(oldValue, newValue);
                    break;
            }
        }

        /**
         * Change-listener form with no dependents count, used by addTriggers$.
         */
        private MyTankListener(int id, Object arg$0, Object arg$1, Object[] moreArgs) {
            super(id, arg$0, arg$1, moreArgs);
        }
    }
}
