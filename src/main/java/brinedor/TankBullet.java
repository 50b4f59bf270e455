/*
 * Models a bullet that starts at its xCoord/yCoord cell and climbs its column one row per
 * MOVEMENT_DELAY. It uses a Circle for display and a one-shot Timeline for motion. createBullet
 * builds the circle and createTimeline then reads its centerY, so the circle must exist first or
 * the motion starts from 0. Each key frame except the last calls checkHit with the enemy list and
 * then decrements yCoord; the last frame stops the timeline and removes both the timeline and the
 * bullet from gameLogic's lists. checkHit finds a hit in the current cell, or when the tank
 * remembered in prevNextField turns up in the cell just passed; processHit then removes that
 * enemy, clears its cell and adds a point.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.Checks;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.shape.Circle;

@Public
public class TankBullet extends Bullet implements FXObject {
    /**
     * Number of variable slots for this class, inherited ones included; -1 means VCNT$() has not
     * computed it yet.
     */
    public static int VCNT$ = -1;
    /**
     * Slot number of prevNextField, which VCNT$() sets to the last slot, one past Bullet's slots.
     */
    public static int VOFF$brinedor$TankBullet$prevNextField = 0;
    /**
     * Bit 0 records that prevNextField has been assigned, so applyDefaults$ will not overwrite it
     * and isInitialized$ reports it as set.
     */
    int VFLGS$0 = 0;
    // tank in the grid cell just above the bullet, remembered for the next step
    @ScriptPrivate
    @SourceName("prevNextField")
    public Tank $brinedor$TankBullet$prevNextField = null;
    /**
     * Slot maps for KeyValue, KeyFrame and Circle, each filled on first use by the matching
     * GETMAP$ method and reused for every later object.
     */
    static short[] MAP$javafx$animation$KeyValue;
    static short[] MAP$javafx$animation$KeyFrame;
    static short[] MAP$javafx$scene$shape$Circle;

    // create the bullet on top of the grid
    @Override
    @ScriptPrivate
    public void createBullet() {
        // Built in deferred mode: triggers, every slot value and completion are applied by hand
        // below, in that order.
        Circle bullet = new Circle(true);
        bullet.addTriggers$();
        int count = bullet.count$();
        short[] map = GETMAP$javafx$scene$shape$Circle();
        // Each Circle slot is visited once. The map turns the slot number into 1 to 4, following
        // the order of offsets listed in GETMAP$javafx$scene$shape$Circle, and any other slot gets
        // its default.
        for (int i = 0; i < count; i++) {
            switch (map[i]) {
                case 1:
                    {
                        // Centred horizontally in the column: the column's pixel position plus
                        // half a grid width, using integer division. A position of 40 and a width
                        // of 21 give 40 + 10 = 50.
                        bullet.set$centerX((get$gameLogic() != null
                                ? get$gameLogic().getXPosition(Integer.valueOf(get$xCoord())) : 0) + (get$gameLogic()
                                != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue() / 2);
                        break;
                    }
                case 2:
                    {
                        // The centre sits a full grid height past the row's position, on the row's
                        // lower edge; a row position of 100 with 20 pixels per grid gives 120.
                        bullet.set$centerY((get$gameLogic() != null
                                ? get$gameLogic().getYPosition(Integer.valueOf(get$yCoord())) : 0)
                                + (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
                        break;
                    }
                case 3:
                    {
                        bullet.set$radius(5.0F);
                        break;
                    }
                case 4:
                    {
                        bullet.set$fill(get$BULLET_COLOR());
                        break;
                    }
                default:
                    bullet.applyDefaults$(i);
                    break;
            }
        }
        // complete$ must follow all slot assignments, and only then is the circle stored, so
        // createTimeline reads its final centerY.
        bullet.complete$();
        set$circle(bullet);
    }

    /*
     * Builds the bullet's timeline: one key frame per grid row, so the bullet
     * travels one grid at a time. Every intermediate frame checks for hits; the
     * last frame stops the timeline and removes the bullet.
     */
    @Override
    @ScriptPrivate
    public void createTimeline() {
        // Held in a FloatVariable so the anonymous key-value function can read it. It is filled
        // once, after the timeline exists, and does not change while the bullet moves.
        final FloatVariable originalYPos = FloatVariable.make();
        Timeline newTimeline = new Timeline(true);
        newTimeline.addTriggers$();
        int timelineCount = newTimeline.count$();
        int repeatCountOffset = Timeline.VOFF$repeatCount;
        for (int i = 0; i < timelineCount; i++) {
            // Only repeatCount is set explicitly, to 1, so the timeline runs once; every other
            // slot takes its default.
            if (i == repeatCountOffset) {
                newTimeline.set$repeatCount(1.0F);
            } else {
                newTimeline.applyDefaults$(i);
            }
        }
        newTimeline.complete$();
        // Stored before the frames are built, because the loop inserts into
        // get$timeline().loc$keyFrames(); with no timeline the frames would go into a throwaway
        // empty sequence.
        set$timeline(newTimeline);
        originalYPos.setAsFloat(get$circle() != null ? get$circle().get$centerY() : 0.0F);
        // Frames run from 0 to yCoord + 1 inclusive, which gives yCoord + 2 frames; with yCoord 3
        // that is frames 0 to 4.
        int upper = get$yCoord() + 1;
        for (int index = 0; index <= upper; index++) {
            // Final copy of the loop index, so the anonymous functions capture this frame's
            // number.
            final int s = index;
            KeyFrame frame = new KeyFrame(true);
            frame.addTriggers$();
            int frameCount = frame.count$();
            short[] frameMap = GETMAP$javafx$animation$KeyFrame();
            for (int i = 0; i < frameCount; i++) {
                switch (frameMap[i]) {
                    case 1:
                        {
                            // Frame s fires at s times MOVEMENT_DELAY, so frame 0 fires at once
                            // and the frames are evenly spaced.
                            frame.set$time(get$MOVEMENT_DELAY().mul(s));
                            break;
                        }
                    case 2:
                        {
                            SequenceVariable variable = frame.loc$values();
                            KeyValue keyValue = new KeyValue(true);
                            keyValue.addTriggers$();
                            int valueCount = keyValue.count$();
                            short[] valueMap = GETMAP$javafx$animation$KeyValue();
                            for (int j = 0; j < valueCount; j++) {
                                switch (valueMap[j]) {
                                    case 1:
                                        {
                                            // The target y for frame s is s grid heights above the
                                            // starting centre. Starting at 100 with 20 pixels per
                                            // grid, frames 0 to 4 aim at 100, 80, 60, 40 and 20.
                                            keyValue.set$value(new Function0<Float>() {
                                                @com.sun.javafx.runtime.annotation.Package
                                                public float lambda() {
                                                    return originalYPos.getAsFloat() - s
                                                            * (TankBullet.this.get$gameLogic() != null
                                                            ? TankBullet.this.get$gameLogic().get$Y_PIXEL_PER_GRID()
                                                            : null).intValue();
                                                }

                                                public Float invoke() {
                                                    return lambda();
                                                }
                                            });
                                            break;
                                        }
                                    case 2:
                                        {
                                            // Linear interpolation gives a constant speed between
                                            // consecutive frames.
                                            keyValue.set$interpolate(Interpolator.get$LINEAR());
                                            break;
                                        }
                                    case 3:
                                        {
                                            // Points at the circle's centerY, so the timeline
                                            // moves the drawn bullet; with no circle it would
                                            // animate a detached variable.
                                            keyValue.set$target(Pointer.make(get$circle() != null
                                                    ? get$circle().loc$centerY() : FloatVariable.make(0.0F)));
                                            break;
                                        }
                                    default:
                                        keyValue.applyDefaults$(j);
                                        break;
                                }
                            }
                            keyValue.complete$();
                            // Each frame carries exactly one key value.
                            variable.setAsSequence(Sequences.singleton(TypeInfo.getTypeInfo(), keyValue));
                            break;
                        }
                    case 3:
                        {
                            // The choice between the two actions is made while the frame is built,
                            // using yCoord as it is at that moment. Only the frame with s equal to
                            // the starting yCoord + 1 gets the ending action.
                            frame.set$action(s == get$yCoord() + 1 ? new Function0<Void>() {
                                @com.sun.javafx.runtime.annotation.Package
                                public void lambda() {
                                    // Last frame: one more decrement, then the timeline is stopped
                                    // and both it and this bullet are removed from gameLogic's
                                    // lists, which ends the bullet without a hit.
                                    TankBullet.this.set$yCoord(TankBullet.this.get$yCoord() - 1);
                                    if (TankBullet.this.get$timeline() != null) {
                                        TankBullet.this.get$timeline().stop();
                                    }
                                    (TankBullet.this.get$gameLogic() != null
                                            ? TankBullet.this.get$gameLogic().loc$timeLines()
                                            : SequenceVariable.make(TypeInfo.getTypeInfo(),
                                            (Sequence) TypeInfo.getTypeInfo().emptySequence))
                                            .deleteValue(TankBullet.this.get$timeline());
                                    (TankBullet.this.get$gameLogic() != null
                                            ? TankBullet.this.get$gameLogic().loc$tankBullets()
                                            : SequenceVariable.make(TypeInfo.getTypeInfo(),
                                            (Sequence) TypeInfo.getTypeInfo().emptySequence))
                                            .deleteValue(TankBullet.this);
                                }

                                public Void invoke() {
                                    lambda();
                                    return null;
                                }
                            } : new Function0<Void>() {
                                // if hit then remove the enemy tank from the grid
                                @com.sun.javafx.runtime.annotation.Package
                                public void lambda() {
                                    // Checks the cell the bullet occupies now, before yCoord moves
                                    // up one row; while no hit stops the timeline, frame s checks
                                    // row (starting yCoord - s).
                                    TankBullet.this.checkHit(TankBullet.this.get$gameLogic() != null
                                            ? TankBullet.this.get$gameLogic().loc$enemy().getAsSequence()
                                            : (Sequence) TypeInfo.getTypeInfo().emptySequence);
                                    TankBullet.this.set$yCoord(TankBullet.this.get$yCoord() - 1);
                                }

                                public Void invoke() {
                                    lambda();
                                    return null;
                                }
                            });
                            break;
                        }
                    default:
                        frame.applyDefaults$(i);
                        break;
                }
            }
            // Each completed frame is appended, so the key frames stay in time order.
            frame.complete$();
            (get$timeline() != null ? get$timeline().loc$keyFrames()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                    .insert(frame);
        }
    }

    @Override
    @ScriptPrivate
    public void processHit(Tank target) {
        // Casts the target to EnemyTank to reach its movement timeline, which is stopped so the
        // destroyed tank stops moving.
        Timeline t = target != null ? ((EnemyTank) target).get$tankTimeLine() : null;
        if (t != null) {
            t.stop();
        }
        (get$gameLogic() != null ? get$gameLogic().loc$timeLines()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .deleteValue(t);
        (get$gameLogic() != null ? get$gameLogic().loc$enemy()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .deleteValue(target);
        // Position is read after the tank leaves the enemy list, and the grid cell at that
        // position is then emptied.
        int targetX = target != null ? target.get$xCoord() : 0;
        int targetY = target != null ? target.get$yCoord() : 0;
        GameField field = get$gameLogic() != null ? get$gameLogic().get$gameField() : null;
        if (field != null) {
            field.setTank(null, targetX, targetY);
        }
        if (get$gameLogic() != null) {
            // Each destroyed enemy adds one point.
            get$gameLogic().increaseScore(1);
        }
    }

    /*
     * Checks whether the bullet has hit a tank; if so, stops the timeline,
     * removes the bullet and processes the destruction.
     */
    @Override
    @Protected
    public void checkHit(Sequence<? extends Tank> targets) {
        targets.incrementSharing();
        // prevField is the tank in the row with the next higher index, the row the bullet has just
        // left. It stays null on the last row, where yCoord + 1 would be outside the grid.
        Tank prevField = null;
        if (get$yCoord() < (get$gameLogic() != null ? get$gameLogic().get$Y_GRID_COUNT() : null).intValue() - 1) {
            GameField field = get$gameLogic() != null ? get$gameLogic().get$gameField() : null;
            prevField = (Tank) (field != null ? field.getTank(get$xCoord(), get$yCoord() + 1) : null);
        }
        // Crossing check: prevNextField was read one step earlier from the cell the bullet was
        // about to enter. If that same tank now sits in the cell just left, the two passed each
        // other. For example, at row 5 the bullet records a tank at row 4, then at row 4 finds
        // that tank at row 5.
        if (get$brinedor$TankBullet$prevNextField() != null
                && Checks.equals(get$brinedor$TankBullet$prevNextField(), prevField)) {
            // Stopping the timeline here keeps the later frames from moving this bullet or
            // checking for hits again.
            if (get$timeline() != null) {
                get$timeline().stop();
            }
            (get$gameLogic() != null ? get$gameLogic().loc$tankBullets()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                    .deleteValue(this);
            (get$gameLogic() != null ? get$gameLogic().loc$timeLines()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                    .deleteValue(get$timeline());
            processHit(get$brinedor$TankBullet$prevNextField());
            // The smash is drawn at the pixel centre of the tank's cell, (x + 0.5) times the grid
            // width; column 3 at 20 pixels gives 70.
            createSmashAnimation(((get$brinedor$TankBullet$prevNextField() != null
                    ? get$brinedor$TankBullet$prevNextField().get$xCoord() : 0.0F) + 0.5F)
                    * (get$gameLogic() != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue(),
                    ((get$brinedor$TankBullet$prevNextField() != null
                    ? get$brinedor$TankBullet$prevNextField().get$yCoord() : 0.0F) + 0.5F)
                    * (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
            // Plays the explosion only when one exists and has not already started.
            if ((get$explosion() == null || !get$explosion().get$started()) && get$explosion() != null) {
                get$explosion().play();
            }
        }
        // Direct hit: an EnemyTank in the very cell the bullet occupies now; any other kind of
        // tank there is ignored.
        GameField currentField = get$gameLogic() != null ? get$gameLogic().get$gameField() : null;
        Tank tank = (Tank) (currentField != null ? currentField.getTank(get$xCoord(), get$yCoord()) : null);
        if (tank != null && tank instanceof EnemyTank) {
            if (get$timeline() != null) {
                get$timeline().stop();
            }
            (get$gameLogic() != null ? get$gameLogic().loc$tankBullets()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                    .deleteValue(this);
            (get$gameLogic() != null ? get$gameLogic().loc$timeLines()
                    : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                    .deleteValue(get$timeline());
            processHit(tank);
            createSmashAnimation(((tank != null ? tank.get$xCoord() : 0.0F) + 0.5F)
                    * (get$gameLogic() != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue(),
                    ((tank != null ? tank.get$yCoord() : 0.0F) + 0.5F)
                    * (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
            if ((get$explosion() == null || !get$explosion().get$started()) && get$explosion() != null) {
                get$explosion().play();
            }
        }
        // set reference of the tank prior to the enemy tank
        if (get$yCoord() > 0) {
            // Stores the tank in the next row up, the cell the bullet enters after the caller
            // decrements yCoord; the next call compares it with the cell it has just left.
            GameField nextField = get$gameLogic() != null ? get$gameLogic().get$gameField() : null;
            set$brinedor$TankBullet$prevNextField((Tank) (nextField != null
                    ? nextField.getTank(get$xCoord(), get$yCoord() - 1) : null));
        } else {
            // Row 0 has no row above, so the stored tank is cleared and the crossing check cannot
            // fire on the next call.
            set$brinedor$TankBullet$prevNextField(null);
        }
    }

    /**
     * Computed once as Bullet's slot count plus one for prevNextField, which takes the last slot;
     * later calls return the cached value.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Bullet.VCNT$() + 1;
            VOFF$brinedor$TankBullet$prevNextField = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        // Instances report the class-wide count, and calling it also triggers the one-time
        // computation of VCNT$ and the prevNextField offset.
        return VCNT$();
    }

    @ScriptPrivate
    public Tank get$brinedor$TankBullet$prevNextField() {
        return $brinedor$TankBullet$prevNextField;
    }

    @ScriptPrivate
    public Tank set$brinedor$TankBullet$prevNextField(Tank varNewValue$) {
        $brinedor$TankBullet$prevNextField = varNewValue$;
        // Setting bit 0 marks the slot as assigned, even when the new value is null.
        VFLGS$0 |= 1;
        return $brinedor$TankBullet$prevNextField;
    }

    @ScriptPrivate
    public ObjectVariable<Tank> loc$brinedor$TankBullet$prevNextField() {
        // A new ObjectVariable is made from the field's current value on each call.
        return ObjectVariable.make($brinedor$TankBullet$prevNextField);
    }

    @Override
    public boolean isInitialized$(int varNum$) {
        // Slots below this class's own go to Bullet, while prevNextField maps to local number 0
        // and so to bit 0 of VFLGS$0. This reads the static VCNT$ directly, so VCNT$() must
        // already have run, as count$ ensures.
        int varLocalNum$ = varNum$ - (VCNT$ - 1);
        if (varLocalNum$ < 0) {
            return super.isInitialized$(varNum$);
        }
        return (VFLGS$0 & 1 << (varLocalNum$ & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum$) {
        // varNum$ - VCNT$ is -1 only for the last slot, prevNextField. It defaults to null unless
        // a value was already assigned, and every other slot goes to Bullet.
        switch (varNum$ - VCNT$) {
            case -1:
                if ((VFLGS$0 & 1) == 0) {
                    set$brinedor$TankBullet$prevNextField(null);
                }
                return;
            default:
                super.applyDefaults$(varNum$);
                return;
        }
    }

    @Override
    public Location loc$(int varNum$) {
        // Same slot arithmetic as applyDefaults$: the last slot returns prevNextField's location,
        // and Bullet resolves the rest.
        switch (varNum$ - VCNT$) {
            case -1:
                return loc$brinedor$TankBullet$prevNextField();
            default:
                return super.loc$(varNum$);
        }
    }

    public static short[] GETMAP$javafx$animation$KeyValue() {
        // Built on first use from KeyValue's slot count and the offsets of value, interpolate and
        // target, whose order gives cases 1, 2 and 3 in createTimeline.
        return MAP$javafx$animation$KeyValue == null
                ? (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(),
                new int[]{KeyValue.VOFF$value, KeyValue.VOFF$interpolate, KeyValue.VOFF$target}))
                : MAP$javafx$animation$KeyValue;
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
        // Same scheme for KeyFrame: time, values and action become cases 1, 2 and 3 of the frame
        // loop.
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$values, KeyFrame.VOFF$action}))
                : MAP$javafx$animation$KeyFrame;
    }

    public static short[] GETMAP$javafx$scene$shape$Circle() {
        // Same scheme for Circle: centerX, centerY, radius and fill become cases 1 to 4 in
        // createBullet.
        return MAP$javafx$scene$shape$Circle == null
                ? (MAP$javafx$scene$shape$Circle = FXBase.makeInitMap$(Circle.VCNT$(),
                new int[]{Circle.VOFF$centerX, Circle.VOFF$centerY, Circle.VOFF$radius, Circle.VOFF$fill}))
                : MAP$javafx$scene$shape$Circle;
    }

    @Override
    public void initialize$() {
        // Runs the same three steps, in the same order, that the deferred Circle, Timeline and
        // KeyFrame objects above receive by hand.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public TankBullet() {
        // this(false) only chains to Bullet, and initialization then runs once through
        // initialize$.
        this(false);
        initialize$();
    }

    public TankBullet(boolean dummy) {
        // Runs no initialization of its own, so a caller using this constructor directly must call
        // initialize$ or perform the equivalent steps.
        super(dummy);
    }
}
