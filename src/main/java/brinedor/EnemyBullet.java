/*
 * Builds and animates a yellow circular bullet that falls straight down the grid toward the
 * player's tank and cleans itself up when it hits or leaves the field. createBullet places the
 * circle from the bullet's grid cell, and createTimeline reads that circle's centerY. The timeline
 * it creates has two key frames: one at the last row that sets yCoord and calls checkHit on
 * gameLogic's tank, and one just past it that stops and unregisters the bullet. processHit is the
 * hit path and removes the same two registrations, then takes a life. Each bullet registers itself
 * in gameLogic's timeLines and enemyBullets sequences, and both exits delete it from those
 * sequences.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

/**
 * Adds no new variables of its own; it overrides processHit, createTimeline and createBullet, and
 * the default for BULLET_COLOR.
 */
@Public
public class EnemyBullet extends Bullet implements FXObject {
    /**
     * Holds -1 until VCNT$() first computes the variable count, then holds the cached total.
     */
    public static int VCNT$ = -1;
    /**
     * Lazily filled by GETMAP$javafx$animation$KeyValue and then shared by every EnemyBullet.
     */
    static short[] MAP$javafx$animation$KeyValue;
    /**
     * Lazily filled by GETMAP$javafx$animation$KeyFrame; both key frames in createTimeline read
     * it.
     */
    static short[] MAP$javafx$animation$KeyFrame;
    /**
     * Lazily filled by GETMAP$javafx$scene$shape$Circle for createBullet.
     */
    static short[] MAP$javafx$scene$shape$Circle;

    /**
     * When a bullet hits something, remove its timeline from gameLogic.timeLines.
     * Then remove the bullet from gameLogic.enemyBullets. Then deduct a life on gameLogic.
     */
    @Override
    @ScriptPrivate
    public void processHit(Tank hitThis) {

        //First, remove the bullet.
        (get$gameLogic() != null ? get$gameLogic().loc$timeLines()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .deleteValue(get$timeline());
        (get$gameLogic() != null ? get$gameLogic().loc$enemyBullets()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .deleteValue(this);

        //Then deduct a life.
        if (get$gameLogic() != null) {
            // Reads and writes lives in two calls, so each hit lowers the count by exactly one,
            // e.g. 3 becomes 2.
            get$gameLogic().set$lives(get$gameLogic().get$lives() - 1);
        }
    }

    /**
     *  Moves a bullet across the screen.
     */
    @Override
    @ScriptPrivate
    public void createTimeline() {
        // The true argument defers setup, so the steps below (triggers, per-variable values or
        // defaults, complete$) must all run in this order before the timeline is used.
        Timeline newTimeline = new Timeline(true);
        newTimeline.addTriggers$();
        int timelineVarCount = newTimeline.count$();
        // Only the keyFrames slot is filled here; every other timeline variable falls to
        // applyDefaults$ in the else branch.
        int keyFramesOffset = Timeline.VOFF$keyFrames;
        for (int timelineVar = 0; timelineVar < timelineVarCount; timelineVar++) {
            if (timelineVar == keyFramesOffset) {
                SequenceVariable keyFramesVariable = newTimeline.loc$keyFrames();
                // Sized for the two frames added below, hitFrame first and endFrame second, so
                // they stay in time order.
                ObjectArraySequence<KeyFrame> keyFrames = new ObjectArraySequence(2, TypeInfo.getTypeInfo());

                // First frame: the bullet reaches the bottom row and checks for a hit on the tank.
                KeyFrame hitFrame = new KeyFrame(true);
                hitFrame.addTriggers$();
                int hitFrameVarCount = hitFrame.count$();
                // The case numbers follow the order of offsets given to makeInitMap$: 1 is time, 2
                // is values, 3 is action, and any other slot gets its default.
                short[] hitFrameMap = GETMAP$javafx$animation$KeyFrame();
                for (int hitFrameVar = 0; hitFrameVar < hitFrameVarCount; hitFrameVar++) {
                    switch (hitFrameMap[hitFrameVar]) {
                        case 1:
                            {
                                // Uses yCoord as it is now, so yCoord must be set before this
                                // method runs. Example: with Y_GRID_COUNT 15 and yCoord 3, the
                                // frame fires after 15 - 3 - 1 = 11 movement delays, when the
                                // bullet is on row 14.
                                hitFrame.set$time(get$MOVEMENT_DELAY()
                                        .mul((get$gameLogic() != null ? get$gameLogic().get$Y_GRID_COUNT() : null)
                                        .intValue() - get$yCoord() - 1));
                                break;
                            }
                        case 2:
                            {
                                SequenceVariable valuesVariable = hitFrame.loc$values();
                                // Holds one KeyValue, the vertical position the circle reaches at
                                // this frame.
                                ObjectArraySequence<KeyValue> hitValues = new ObjectArraySequence(1,
                                        TypeInfo.getTypeInfo());
                                KeyValue hitValue = new KeyValue(true);
                                hitValue.addTriggers$();
                                int hitValueVarCount = hitValue.count$();
                                short[] hitValueMap = GETMAP$javafx$animation$KeyValue();
                                for (int hitValueVar = 0; hitValueVar < hitValueVarCount; hitValueVar++) {
                                    switch (hitValueMap[hitValueVar]) {
                                        case 1:
                                            {
                                                // The end value is supplied as a function, so
                                                // gameLogic's grid sizes are read when the value is
                                                // asked for, not when the frame is built.
                                                hitValue.set$value(new Function0<Integer>() {
                                                    @com.sun.javafx.runtime.annotation.Package
                                                    public int lambda() {
                                                        // Top pixel of the last row: Y_GRID_COUNT times
                                                        // Y_PIXEL_PER_GRID minus one row. Example: 15 rows
                                                        // of 40 pixels gives 600 - 40 = 560.
                                                        return (EnemyBullet.this.get$gameLogic() != null
                                                                ? EnemyBullet.this.get$gameLogic().get$Y_GRID_COUNT()
                                                                : null).intValue() * (EnemyBullet.this.get$gameLogic()
                                                                != null
                                                                ? EnemyBullet.this.get$gameLogic()
                                                                .get$Y_PIXEL_PER_GRID() : null).intValue()
                                                                - (EnemyBullet.this.get$gameLogic() != null
                                                                ? EnemyBullet.this.get$gameLogic()
                                                                .get$Y_PIXEL_PER_GRID() : null).intValue();
                                                    }

                                                    // invoke, invokeValue and lambda form a chain, so
                                                    // callers of any of the three get the same computed
                                                    // int.
                                                    public Integer invokeValue() {
                                                        return lambda();
                                                    }

                                                    public Object invoke() {
                                                        return invokeValue();
                                                    }
                                                });
                                                break;
                                            }
                                        case 2:
                                            {
                                                // Points the animation at the circle's centerY. If
                                                // createBullet has not run yet, circle is null and
                                                // the target is a fresh FloatVariable that nothing
                                                // displays, so createBullet has to come first.
                                                hitValue.set$target(Pointer.make(get$circle() != null
                                                        ? get$circle().loc$centerY() : FloatVariable.make(0.0F)));
                                                break;
                                            }
                                        default:
                                            // Any KeyValue variable other than value and target
                                            // keeps its own default.
                                            hitValue.applyDefaults$(hitValueVar);
                                            break;
                                    }
                                }
                                // Called only after every variable has been given a value or a
                                // default, which completes setup of this KeyValue before it goes
                                // into the sequence.
                                hitValue.complete$();
                                hitValues.add(hitValue);
                                // Replaces the frame's values with the one-element sequence in a
                                // single set.
                                valuesVariable.setAsSequence(hitValues);
                                break;
                            }
                        case 3:
                            {
                                // Runs when the frame's time is reached during play.
                                hitFrame.set$action(new Function0<Void>() {
                                    @com.sun.javafx.runtime.annotation.Package
                                    public void lambda() {
                                        // Snaps the grid row to the last row so checkHit sees the
                                        // bullet where the animation has drawn it. Example: 15
                                        // rows gives row 14.
                                        EnemyBullet.this.set$yCoord((EnemyBullet.this.get$gameLogic() != null
                                                ? EnemyBullet.this.get$gameLogic().get$Y_GRID_COUNT() : null).intValue()
                                                - 1);
                                        // Wraps the tank in a one-element sequence to match what
                                        // checkHit takes; with no gameLogic the element is null.
                                        EnemyBullet.this.checkHit(Sequences.singleton(TypeInfo.getTypeInfo(),
                                                EnemyBullet.this.get$gameLogic() != null
                                                ? EnemyBullet.this.get$gameLogic().get$tank() : null));
                                    }

                                    public Void invokeAction() {
                                        lambda();
                                        return null;
                                    }

                                    public Object invoke() {
                                        return invokeAction();
                                    }
                                });
                                break;
                            }
                        default:
                            hitFrame.applyDefaults$(hitFrameVar);
                            break;
                    }
                }
                // Completes hitFrame before it is added, and keyFrames is built before the
                // timeline itself is completed.
                hitFrame.complete$();
                keyFrames.add(hitFrame);

                // Last frame: the bullet leaves the field and is removed.
                KeyFrame endFrame = new KeyFrame(true);
                endFrame.addTriggers$();
                int endFrameVarCount = endFrame.count$();
                short[] endFrameMap = GETMAP$javafx$animation$KeyFrame();
                for (int endFrameVar = 0; endFrameVar < endFrameVarCount; endFrameVar++) {
                    switch (endFrameMap[endFrameVar]) {
                        case 1:
                            {
                                // One delay later than hitFrame: with Y_GRID_COUNT 15 and yCoord
                                // 3, this is 12 delays, and the two frames are always one delay
                                // apart.
                                endFrame.set$time(get$MOVEMENT_DELAY()
                                        .mul((get$gameLogic() != null ? get$gameLogic().get$Y_GRID_COUNT() : null)
                                        .intValue() - get$yCoord()));
                                break;
                            }
                        case 2:
                            {
                                SequenceVariable valuesVariable = endFrame.loc$values();
                                ObjectArraySequence<KeyValue> endValues = new ObjectArraySequence(1,
                                        TypeInfo.getTypeInfo());
                                KeyValue endValue = new KeyValue(true);
                                endValue.addTriggers$();
                                int endValueVarCount = endValue.count$();
                                short[] endValueMap = GETMAP$javafx$animation$KeyValue();
                                for (int endValueVar = 0; endValueVar < endValueVarCount; endValueVar++) {
                                    switch (endValueMap[endValueVar]) {
                                        case 1:
                                            {
                                                // Evaluated lazily like hitValue, and it targets the
                                                // same centerY, so the circle keeps moving down
                                                // between the two frames.
                                                endValue.set$value(new Function0<Integer>() {
                                                    @com.sun.javafx.runtime.annotation.Package
                                                    public int lambda() {
                                                        // One row lower than hitFrame's value, the full grid
                                                        // height: 15 rows of 40 pixels gives 600.
                                                        return (EnemyBullet.this.get$gameLogic() != null
                                                                ? EnemyBullet.this.get$gameLogic().get$Y_GRID_COUNT()
                                                                : null).intValue() * (EnemyBullet.this.get$gameLogic()
                                                                != null
                                                                ? EnemyBullet.this.get$gameLogic()
                                                                .get$Y_PIXEL_PER_GRID() : null).intValue();
                                                    }

                                                    public Integer invokeValue() {
                                                        return lambda();
                                                    }

                                                    public Object invoke() {
                                                        return invokeValue();
                                                    }
                                                });
                                                break;
                                            }
                                        case 2:
                                            {
                                                // Shares its target with hitValue; both need the
                                                // circle to exist when this runs.
                                                endValue.set$target(Pointer.make(get$circle() != null
                                                        ? get$circle().loc$centerY() : FloatVariable.make(0.0F)));
                                                break;
                                            }
                                        default:
                                            endValue.applyDefaults$(endValueVar);
                                            break;
                                    }
                                }
                                endValue.complete$();
                                endValues.add(endValue);
                                valuesVariable.setAsSequence(endValues);
                                break;
                            }
                        case 3:
                            {
                                // Runs when the bullet has travelled past the tank row without
                                // processHit removing it.
                                endFrame.set$action(new Function0<Void>() {
                                    @com.sun.javafx.runtime.annotation.Package
                                    public void lambda() {
                                        // Stops the animation before unregistering it; without
                                        // gameLogic the two deletes below act on throwaway empty
                                        // sequences and change nothing.
                                        if (EnemyBullet.this.get$timeline() != null) {
                                            EnemyBullet.this.get$timeline().stop();
                                        }
                                        (EnemyBullet.this.get$gameLogic() != null
                                                ? EnemyBullet.this.get$gameLogic().loc$timeLines()
                                                : SequenceVariable.make(TypeInfo.getTypeInfo(),
                                                (Sequence) TypeInfo.getTypeInfo().emptySequence))
                                                .deleteValue(EnemyBullet.this.get$timeline());
                                        (EnemyBullet.this.get$gameLogic() != null
                                                ? EnemyBullet.this.get$gameLogic().loc$enemyBullets()
                                                : SequenceVariable.make(TypeInfo.getTypeInfo(),
                                                (Sequence) TypeInfo.getTypeInfo().emptySequence))
                                                .deleteValue(EnemyBullet.this);
                                    }

                                    public Void invokeAction() {
                                        lambda();
                                        return null;
                                    }

                                    public Object invoke() {
                                        return invokeAction();
                                    }
                                });
                                break;
                            }
                        default:
                            endFrame.applyDefaults$(endFrameVar);
                            break;
                    }
                }
                // Both frames must be complete before the sequence is installed on the timeline.
                endFrame.complete$();
                keyFrames.add(endFrame);
                // Installs both frames at once when the loop reaches the keyFrames slot.
                keyFramesVariable.setAsSequence(keyFrames);
            } else {
                // Unfilled timeline variables take the Timeline's own defaults.
                newTimeline.applyDefaults$(timelineVar);
            }
        }
        newTimeline.complete$();
        // Stored before registering, because processHit and the end frame find the timeline
        // through get$timeline() to delete it.
        set$timeline(newTimeline);
        (get$gameLogic() != null ? get$gameLogic().loc$timeLines()
                : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence))
                .insert(get$timeline());
        // The null check guards the play call after the timeline has been stored.
        if (get$timeline() != null) {
            get$timeline().play();
        }
    }

    /**
     * Creates the circular bullet.
     */
    @Override
    @ScriptPrivate
    public void createBullet() {
        // Built with the same deferred setup as the timeline: triggers, then each variable, then
        // complete$.
        Circle bulletCircle = new Circle(true);
        bulletCircle.addTriggers$();
        int circleVarCount = bulletCircle.count$();
        // Cases 1 to 4 are centerX, centerY, radius and fill, in the order given to makeInitMap$.
        short[] circleMap = GETMAP$javafx$scene$shape$Circle();
        for (int circleVar = 0; circleVar < circleVarCount; circleVar++) {
            switch (circleMap[circleVar]) {
                case 1:
                    {
                        // Centers the bullet across its column, using integer division on the cell
                        // width. Example: getXPosition returns 120 and the cell is 40 wide, so 120
                        // + 20 = 140.
                        bulletCircle.set$centerX((get$gameLogic() != null
                                ? get$gameLogic().getXPosition(Integer.valueOf(get$xCoord())) : 0) + (get$gameLogic()
                                != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue() / 2);
                        break;
                    }
                case 2:
                    {
                        // Adds a full cell height to the row's position, not half as for centerX,
                        // so the bullet starts one cell lower than the top of its row.
                        bulletCircle.set$centerY((get$gameLogic() != null
                                ? get$gameLogic().getYPosition(Integer.valueOf(get$yCoord())) : 0)
                                + (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
                        break;
                    }
                case 3:
                    {
                        // Fixed radius in pixels, independent of grid size.
                        bulletCircle.set$radius(5.0F);
                        break;
                    }
                case 4:
                    {
                        // Reads BULLET_COLOR, which applyDefaults$ sets to yellow unless it was
                        // set first.
                        bulletCircle.set$fill(get$BULLET_COLOR());
                        break;
                    }
                default:
                    bulletCircle.applyDefaults$(circleVar);
                    break;
            }
        }
        // The circle must be complete before set$circle, since createTimeline later binds to its
        // centerY.
        bulletCircle.complete$();
        // Replacing circle after createTimeline has run would leave the animation moving the old
        // circle.
        set$circle(bulletCircle);
    }

    /**
     * Computed once on first call and cached in VCNT$; the + 0 means the total matches Bullet's
     * count.
     */
    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Bullet.VCNT$() + 0;
        }
        return VCNT$;
    }

    /**
     * Every loop over this object's variables uses this count, equal to Bullet's.
     */
    @Override
    public int count$() {
        return VCNT$();
    }

    // Enemy bullets are yellow unless set otherwise.
    @Override
    public void applyDefaults$(int varNum$) {
        // Handles only BULLET_COLOR; every other variable number goes to Bullet's applyDefaults$.
        if (varNum$ == VOFF$BULLET_COLOR) {
            // A color already set before defaults run is kept, so yellow is only a fallback.
            if (!isInitialized$(varNum$)) {
                this.set$BULLET_COLOR(Color.get$YELLOW());
            }
            return;
        }
        super.applyDefaults$(varNum$);
    }

    /**
     * Builds the map once from KeyValue's variable count and the value and target offsets, then
     * returns the cached array on later calls.
     */
    public static short[] GETMAP$javafx$animation$KeyValue() {
        return MAP$javafx$animation$KeyValue == null
                ? (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(),
                new int[]{KeyValue.VOFF$value, KeyValue.VOFF$target})) : MAP$javafx$animation$KeyValue;
    }

    /**
     * Same lazy caching for KeyFrame, with time, values and action in that order to match cases 1
     * to 3.
     */
    public static short[] GETMAP$javafx$animation$KeyFrame() {
        return MAP$javafx$animation$KeyFrame == null
                ? (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(),
                new int[]{KeyFrame.VOFF$time, KeyFrame.VOFF$values, KeyFrame.VOFF$action}))
                : MAP$javafx$animation$KeyFrame;
    }

    /**
     * Same lazy caching for Circle, with the four offsets matching cases 1 to 4 in createBullet.
     */
    public static short[] GETMAP$javafx$scene$shape$Circle() {
        return MAP$javafx$scene$shape$Circle == null
                ? (MAP$javafx$scene$shape$Circle = FXBase.makeInitMap$(Circle.VCNT$(),
                new int[]{Circle.VOFF$centerX, Circle.VOFF$centerY, Circle.VOFF$radius, Circle.VOFF$fill}))
                : MAP$javafx$scene$shape$Circle;
    }

    /**
     * Runs the three setup steps in the order used for the Timeline, KeyFrame, KeyValue and Circle
     * objects built above.
     */
    @Override
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    /**
     * Creates a ready-to-use bullet by deferring through the boolean constructor and then running
     * initialize$.
     */
    public EnemyBullet() {
        this(false);
        initialize$();
    }

    /**
     * Leaves setup undone; callers using this form must run addTriggers$, apply defaults and
     * complete$ themselves, as the code above does for the objects it builds.
     */
    public EnemyBullet(boolean dummy) {
        super(dummy);
    }
 }
