/*
 * Defines the shared behaviour of a bullet drawn as a circle that moves over a grid and can hit
 * tanks. create() asks the subclass to build the circle and its movement timeline, starts that
 * timeline, registers it in the game logic's timeline list and returns the circle as the scene
 * node. A caller runs checkHit with the current tanks; when a tank shares the bullet's grid cell,
 * the bullet stops and unregisters itself, the subclass applies the hit, a spark explosion
 * animation is started and the explosion sound plays. Each instance variable keeps its value in a
 * plain field until a location object is requested, and a bit mask records which variables have
 * been assigned.
 */
package brinedor;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.PseudoVariables;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.DoubleVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.IntVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;
import com.sun.javafx.runtime.sequence.Sequences;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.lang.Duration;
import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;

import brinedor.audio.PlayAudio;

/**
 * Subclasses supply createBullet, createTimeline and processHit; create() and checkHit call them
 * in a fixed order and depend on the circle, timeline and coordinates those methods leave behind.
 */
@Public
public abstract class Bullet  extends CustomNode
    implements FXObject {

    /**
     * Holds -1 until VCNT$() has run; isInitialized$, applyDefaults$ and loc$ subtract from this
     * field directly, so it must be computed before they are used.
     */
    public static int VCNT$ = -1;

    /**
     * Starts at a zero duration, but applyDefaults$ sets it to 100 ms without checking whether it
     * was already assigned.
     */
    public /*protected*/ @Def @Protected @SourceName("MOVEMENT_DELAY")
    Duration $MOVEMENT_DELAY = Duration.valueOf(0.0);
    /**
     * These offset constants only hold their final slot numbers after VCNT$() has reassigned them
     * relative to the parent's slot count.
     */
    public static int VOFF$MOVEMENT_DELAY = 0;

    /**
     * Value of the bullet colour while no location exists; once loc$BULLET_COLOR() creates the
     * location this field is cleared and reads go through the location.
     */
    public /*protected*/ @SourceName("BULLET_COLOR") @Protected
    Color $BULLET_COLOR = null;
    public /*protected*/ @SourceName("BULLET_COLOR") @Protected
    ObjectVariable<Color> loc$BULLET_COLOR;

    public static int VOFF$BULLET_COLOR = 1;

    /**
     * The node that create() returns, so it must be set by the time createBullet() finishes.
     */
    public /*protected*/ @SourceName("circle") @Protected
    Circle $circle = null;
    public /*protected*/ @SourceName("circle") @Protected
    ObjectVariable<Circle> loc$circle;

    public static int VOFF$circle = 2;

    /**
     * Started and added to the game logic's timeline list in create(), then stopped and removed
     * from that list when checkHit finds a hit.
     */
    public /*protected*/ @SourceName("timeline") @Protected
    Timeline $timeline = null;
    public /*protected*/ @SourceName("timeline") @Protected
    ObjectVariable<Timeline> loc$timeline;

    public static int VOFF$timeline = 3;

    /**
     * Sound played on a hit; unless assigned first, applyDefaults$ fills it with a PlayAudio
     * pointing at the explosion sound under the script directory.
     */
    public /*protected*/ @SourceName("explosion") @Protected
    PlayAudio $explosion = null;
    public /*protected*/ @SourceName("explosion") @Protected
    ObjectVariable<PlayAudio> loc$explosion;

    public static int VOFF$explosion = 4;

    /**
     * Grid cell column, not pixels; checkHit compares it directly with each tank's column and
     * multiplies by the pixels per grid cell only when placing the explosion.
     */
    public /*protected*/ @SourceName("xCoord") @Protected
    int $xCoord = 0;
    public /*protected*/ @SourceName("xCoord") @Protected
    IntVariable loc$xCoord;

    public static int VOFF$xCoord = 5;

    public /*protected*/ @SourceName("yCoord") @Protected
    int $yCoord = 0;
    public /*protected*/ @SourceName("yCoord") @Protected
    IntVariable loc$yCoord;

    public static int VOFF$yCoord = 6;

    /**
     * Owner of the shared timeline, bullet and explosion lists; when it is null, inserts and
     * deletes go to a fresh empty sequence that is then discarded.
     */
    public /*protected*/ @SourceName("gameLogic") @Protected
    GameLogic $gameLogic = null;
    public /*protected*/ @SourceName("gameLogic") @Protected
    ObjectVariable<GameLogic> loc$gameLogic;

    public static int VOFF$gameLogic = 7;

    /**
     * Resolved once in the static initializer; an empty string means no file could be determined.
     */
    @Static @Def @ScriptPrivate @SourceName("__FILE__")
    public static String $__FILE__ = "";

    @Static @Def @ScriptPrivate @SourceName("__DIR__")
    public static String $__DIR__ = "";

    /**
     * Bit i is set when the i-th of this class's eight variables has been assigned, counting from
     * MOVEMENT_DELAY as bit 0x1 up to gameLogic as bit 0x80.
     */
    int VFLGS$0 = 0;

    /**
     * Slot maps built lazily by the matching GETMAP methods and then reused by every later call.
     */
    static short[] MAP$javafx$animation$Timeline;
    static short[] MAP$javafx$animation$KeyValue;
    static short[] MAP$javafx$animation$KeyFrame;
    static short[] MAP$javafx$scene$shape$Circle;

    static {
        // Looks up the script file of this class and derives its directory; a null from either
        // lookup becomes an empty string, so the explosion sound path then starts directly with
        // "sounds/".
        try {
            String file = PseudoVariables.get__FILE__(Class.forName("brinedor.Bullet"));
            set$__FILE__( file != null ? file :  "");
            String dir = PseudoVariables.get__DIR__(get$__FILE__());
            set$__DIR__( dir != null ? dir :  "");
        } catch (Throwable undeclared$) {
            // Any failure, checked or not, leaves the static initializer unchanged through
            // rethrow$, so class loading fails with the original exception.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The subclass builds the circle first and the timeline second, because the timeline animates
     * the circle; the play and registration steps that follow need the timeline to exist.
     */
    public @Protected Node create() {
      createBullet();
      createTimeline();
      // A null timeline is skipped for play, but it is still inserted into the timeline list on
      // the next statement.
      if((get$timeline() != null)) {
        get$timeline().play();
      }
      (get$gameLogic() != null ? get$gameLogic().loc$timeLines() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence)).insert(get$timeline());
      // The circle becomes this custom node's content, so a null circle means the node shows
      // nothing.
      return get$circle();
    }
    @ScriptPrivate
    public abstract void createBullet();
    @ScriptPrivate
    public abstract void createTimeline();
    /**
     * Walks every tank and does not stop after the first match, so two tanks in the same cell each
     * get processHit, a spark burst and a sound request.
     */
    public @Protected void checkHit(final Sequence<? extends Tank> tanks) {
      tanks.incrementSharing();
      for(int offset = 0, limit = Sequences.size(tanks); offset < limit; offset++) {
        Tank tank = tanks.get(offset);
        // A null tank counts as standing at cell (0, 0), so a bullet at (0, 0) treats it as hit
        // and then passes null to processHit.
        if((tank != null ? tank.get$xCoord() : 0) == get$xCoord() && (tank != null ? tank.get$yCoord() : 0) == get$yCoord()) {
          // The bullet is stopped and removed from both shared lists before processHit runs, so
          // the subclass sees a bullet that has already left play.
          if((get$timeline() != null)) {
            get$timeline().stop();
          }
          (get$gameLogic() != null ? get$gameLogic().loc$tankBullets() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence)).deleteValue(this);
          (get$gameLogic() != null ? get$gameLogic().loc$timeLines() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence)).deleteValue(get$timeline());
          // The subclass decides the result of the hit, for example damage, using the matched
          // tank.
          processHit(tank);
          // Centres the burst in the tank's cell: a tank at column 3 with 20 pixels per cell gives
          // (3 + 0.5) * 20 = 70 pixels, and the y coordinate is worked out the same way.
          createSmashAnimation(((tank != null ? tank.get$xCoord() : 0.0F) + 0.5F) * (get$gameLogic() != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue(),
                  ((tank != null ? tank.get$yCoord() : 0.0F) + 0.5F) * (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue());
          // Starts the sound only when a player exists and is not already running, so overlapping
          // hits do not restart a sound that is still playing.
          if((get$explosion() == null || !get$explosion().get$started()) && get$explosion() != null) {
            get$explosion().play();
          }
        }
      }
    }
    @ScriptPrivate
    public abstract void processHit(final Tank tank);
    /**
     * Takes pixel coordinates, creates a burst of sparks at that point, adds them to the game
     * logic's explosion list and gives each spark its own one-second timeline that removes it
     * again at the end.
     */
    public @Protected void createSmashAnimation(final float x, final float y) {
      // The sparks are collected in a sequence variable so the same sequence object is inserted
      // into the explosion list and then iterated for the timelines.
      final SequenceVariable<Circle> particles = SequenceVariable.make(TypeInfo.getTypeInfo());
      // white sparks of random size at the hit point
      ObjectArraySequence<Circle> sparks = new ObjectArraySequence(TypeInfo.getTypeInfo());
      // The bound is inclusive, so the loop makes 31 sparks, from i = 0 to i = 30.
      for (int i = 0; i <= 30; i++) {
        // Each spark is created uninitialized, then triggers are added, every slot is either
        // assigned or defaulted, and complete$ finishes it; values must be set between
        // addTriggers$ and complete$.
        final Circle spark = new Circle(true);
        spark.addTriggers$();
        final int sparkCount = spark.count$();
        // The map gives, for each slot of a Circle, the case number of that slot in the offset
        // list passed to makeInitMap$, in the order centerX, centerY, radius, fill; slots that are
        // not listed fall to the default branch.
        final short[] circleMap = GETMAP$javafx$scene$shape$Circle();
        for (int slot = 0; slot < sparkCount; slot++) {
          switch (circleMap[slot]) {
          case 1: spark.set$centerX(x);
          break;
          case 2: spark.set$centerY(y);
          break;
          // Math.random() lies in [0, 1), so the starting radius is at least 0 and below 10
          // pixels.
          case 3: spark.set$radius((float) (javafx.util.Math.random() * 10.0));
          break;
          case 4: spark.set$fill(Color.get$WHITE());
          break;
          default: spark.applyDefaults$(slot);
          break;
          }
        }
        spark.complete$();
        sparks.add(spark);
      }
      // The finished sparks are placed in the explosion list before any animation starts, so they
      // are visible from the first frame.
      particles.setAsSequence(sparks);
      (get$gameLogic() != null ? get$gameLogic().loc$explosions() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence)).insert(particles.getAsSequence());
      final Sequence<? extends Circle> particleSeq = particles.getAsSequence();
      for(int offset = 0, limit = Sequences.size(particleSeq); offset < limit; offset++) {
        final Circle particle = particleSeq.get(offset);
        final DoubleVariable xTarget = DoubleVariable.make();
        final DoubleVariable yTarget = DoubleVariable.make();
        // scatter each spark up to 2.5 grid cells away from its start
        xTarget.setAsDouble((particle != null ? particle.get$centerX() : 0.0) + (javafx.util.Math.random() - 0.5) * (get$gameLogic() != null ? get$gameLogic().get$X_PIXEL_PER_GRID() : null).intValue() * 5.0);
        yTarget.setAsDouble((particle != null ? particle.get$centerY() : 0.0) + (javafx.util.Math.random() - 0.5) * (get$gameLogic() != null ? get$gameLogic().get$Y_PIXEL_PER_GRID() : null).intValue() * 5.0);
        // Built through the same uninitialized, addTriggers$, slot-by-slot, complete$ sequence as
        // the sparks, with slots mapped by the Timeline map in the order repeatCount, keyFrames.
        final Timeline fade = new Timeline(true);
        fade.addTriggers$();
        final int fadeCount = fade.count$();
        final short[] timelineMap = GETMAP$javafx$animation$Timeline();
        for (int slot = 0; slot < fadeCount; slot++) {
          switch (timelineMap[slot]) {
          // A repeat count of 1 plays the frames once, so the end frame's removal action runs once
          // per spark.
          case 1: fade.set$repeatCount(1.0F);
          break;
          case 2: {
            SequenceVariable keyFrames = fade.loc$keyFrames();
            ObjectArraySequence<KeyFrame> frames = new ObjectArraySequence(3, TypeInfo.getTypeInfo());

            // 500 ms: turn yellow
            final KeyFrame yellowFrame = new KeyFrame(true);
            // The three key frames share one KeyFrame map in the order time, values, action, so
            // case 3 (action) only does work in the final frame.
            yellowFrame.addTriggers$();
            final int yellowCount = yellowFrame.count$();
            final short[] yellowMap = GETMAP$javafx$animation$KeyFrame();
            for (int frameSlot = 0; frameSlot < yellowCount; frameSlot++) {
              switch (yellowMap[frameSlot]) {
              case 1: yellowFrame.set$time(Duration.valueOf(500.0F));
              break;
              case 2: {
                SequenceVariable frameValues = yellowFrame.loc$values();
                ObjectArraySequence<KeyValue> values = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                final KeyValue toYellow = new KeyValue(true);
                toYellow.addTriggers$();
                final int valueCount = toYellow.count$();
                final short[] valueMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < valueCount; valueSlot++) {
                  switch (valueMap[valueSlot]) {
                  // The key value receives a function, not a colour; the timeline calls invoke()
                  // to get the target value.
                  case 1: toYellow.set$value(new Function0<Color>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public Color lambda() {
                      return Color.get$YELLOW();
                    }

                    public Color invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toYellow.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  // Points the key value at the spark's fill location so the timeline writes the
                  // colour into the spark; a null spark gets a throwaway location instead.
                  case 3: toYellow.set$target(Pointer.make(particle != null ? particle.loc$fill() : ObjectVariable.make(null)));
                  break;
                  default: toYellow.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toYellow.complete$();
                values.add(toYellow);
                frameValues.setAsSequence(values);
                break;
              }
              default: yellowFrame.applyDefaults$(frameSlot);
              break;
              }
            }
            yellowFrame.complete$();
            frames.add(yellowFrame);

            // 750 ms: turn red
            final KeyFrame redFrame = new KeyFrame(true);
            redFrame.addTriggers$();
            final int redCount = redFrame.count$();
            final short[] redMap = GETMAP$javafx$animation$KeyFrame();
            for (int frameSlot = 0; frameSlot < redCount; frameSlot++) {
              switch (redMap[frameSlot]) {
              case 1: redFrame.set$time(Duration.valueOf(750.0F));
              break;
              case 2: {
                SequenceVariable frameValues = redFrame.loc$values();
                ObjectArraySequence<KeyValue> values = new ObjectArraySequence(1, TypeInfo.getTypeInfo());
                final KeyValue toRed = new KeyValue(true);
                toRed.addTriggers$();
                final int valueCount = toRed.count$();
                final short[] valueMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < valueCount; valueSlot++) {
                  switch (valueMap[valueSlot]) {
                  case 1: toRed.set$value(new Function0<Color>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public Color lambda() {
                      return Color.get$RED();
                    }

                    public Color invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toRed.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  case 3: toRed.set$target(Pointer.make(particle != null ? particle.loc$fill() : ObjectVariable.make(null)));
                  break;
                  default: toRed.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toRed.complete$();
                values.add(toRed);
                frameValues.setAsSequence(values);
                break;
              }
              default: redFrame.applyDefaults$(frameSlot);
              break;
              }
            }
            redFrame.complete$();
            frames.add(redFrame);

            // 1000 ms: fly out, turn black, shrink, then remove the spark
            final KeyFrame endFrame = new KeyFrame(true);
            endFrame.addTriggers$();
            final int endCount = endFrame.count$();
            final short[] endMap = GETMAP$javafx$animation$KeyFrame();
            for (int frameSlot = 0; frameSlot < endCount; frameSlot++) {
              switch (endMap[frameSlot]) {
              // Movement, darkening and shrinking share this frame, so all three run linearly from
              // their previous key values to their end values at the one-second mark.
              case 1: endFrame.set$time(Duration.valueOf(1000.0F));
              break;
              case 2: {
                SequenceVariable frameValues = endFrame.loc$values();
                ObjectArraySequence<KeyValue> values = new ObjectArraySequence(4, TypeInfo.getTypeInfo());

                final KeyValue toX = new KeyValue(true);
                toX.addTriggers$();
                final int xCount = toX.count$();
                final short[] xMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < xCount; valueSlot++) {
                  switch (xMap[valueSlot]) {
                  // Reads the captured target variable when the timeline evaluates the value, so
                  // the random x target chosen above is used.
                  case 1: toX.set$value(new Function0<Double>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public double lambda() {
                      return xTarget.getAsDouble();
                    }

                    public Double invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toX.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  // Targets the centre x location; the value is a double while centerX is driven
                  // through a float location.
                  case 3: toX.set$target(Pointer.make(particle != null ? particle.loc$centerX() : FloatVariable.make(0.0F)));
                  break;
                  default: toX.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toX.complete$();
                values.add(toX);

                final KeyValue toY = new KeyValue(true);
                toY.addTriggers$();
                final int yCount = toY.count$();
                final short[] yMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < yCount; valueSlot++) {
                  switch (yMap[valueSlot]) {
                  case 1: toY.set$value(new Function0<Double>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public double lambda() {
                      return yTarget.getAsDouble();
                    }

                    public Double invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toY.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  case 3: toY.set$target(Pointer.make(particle != null ? particle.loc$centerY() : FloatVariable.make(0.0F)));
                  break;
                  default: toY.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toY.complete$();
                values.add(toY);

                final KeyValue toBlack = new KeyValue(true);
                toBlack.addTriggers$();
                final int blackCount = toBlack.count$();
                final short[] blackMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < blackCount; valueSlot++) {
                  switch (blackMap[valueSlot]) {
                  case 1: toBlack.set$value(new Function0<Color>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public Color lambda() {
                      return Color.get$BLACK();
                    }

                    public Color invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toBlack.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  case 3: toBlack.set$target(Pointer.make(particle != null ? particle.loc$fill() : ObjectVariable.make(null)));
                  break;
                  default: toBlack.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toBlack.complete$();
                values.add(toBlack);

                final KeyValue toRadius = new KeyValue(true);
                toRadius.addTriggers$();
                final int radiusCount = toRadius.count$();
                final short[] radiusMap = GETMAP$javafx$animation$KeyValue();
                for (int valueSlot = 0; valueSlot < radiusCount; valueSlot++) {
                  switch (radiusMap[valueSlot]) {
                  // Every spark shrinks to a radius of 1 pixel, whatever random size it started
                  // with.
                  case 1: toRadius.set$value(new Function0<Float>() {
                    @com.sun.javafx.runtime.annotation.Package
                    public float lambda() {
                      return 1.0F;
                    }

                    public Float invoke() {
                      return lambda();
                    }
                  });
                  break;
                  case 2: toRadius.set$interpolate(Interpolator.get$LINEAR());
                  break;
                  case 3: toRadius.set$target(Pointer.make(particle != null ? particle.loc$radius() : FloatVariable.make(0.0F)));
                  break;
                  default: toRadius.applyDefaults$(valueSlot);
                  break;
                  }
                }
                toRadius.complete$();
                values.add(toRadius);

                frameValues.setAsSequence(values);
                break;
              }
              // Runs when the one-second frame is reached and removes this spark from the game
              // logic's explosion list, so a spark disappears only after its own timeline ends.
              case 3: endFrame.set$action(new Function0<Void>() {
                @com.sun.javafx.runtime.annotation.Package
                public void lambda() {
                  (Bullet.this.get$gameLogic() != null ? Bullet.this.get$gameLogic().loc$explosions() : SequenceVariable.make(TypeInfo.getTypeInfo(), (Sequence) TypeInfo.getTypeInfo().emptySequence)).deleteValue(particle);
                }

                public Void invoke() {
                  lambda();
                  return null;
                }
              });
              break;
              default: endFrame.applyDefaults$(frameSlot);
              break;
              }
            }
            endFrame.complete$();
            frames.add(endFrame);

            // The sequence is built fully before it is assigned, so the timeline receives all
            // three frames in one assignment.
            keyFrames.setAsSequence(frames);
            break;
          }
          default: fade.applyDefaults$(slot);
          break;
          }
        }
        fade.complete$();
        // Each spark's timeline starts right after it is built and is not added to the game
        // logic's timeline list.
        fade.play();
      }
    }

	/**
	 * On first call places this class's eight variables directly after the parent's slots: with a
	 * parent count of N, MOVEMENT_DELAY gets slot N and gameLogic gets slot N + 7, and the total
	 * returned is N + 8.
	 */
	public static int VCNT$() {
		if (VCNT$ == -1) {
			VCNT$ = CustomNode.VCNT$() + 8;
			VOFF$MOVEMENT_DELAY = VCNT$ - 8;
			VOFF$BULLET_COLOR = VCNT$ - 7;
			VOFF$circle = VCNT$ - 6;
			VOFF$timeline = VCNT$ - 5;
			VOFF$explosion = VCNT$ - 4;
			VOFF$xCoord = VCNT$ - 3;
			VOFF$yCoord = VCNT$ - 2;
			VOFF$gameLogic = VCNT$ - 1;
		}
		return VCNT$;
	}
	
	/**
	 * The instance form returns the same total as the static one, so initialization loops cover
	 * the parent's slots and these eight.
	 */
	public int count$() {
		return VCNT$();
	}
	
    @Def @Protected public  Duration get$MOVEMENT_DELAY() {
      return this.$MOVEMENT_DELAY;
    }

    /**
     * Marks bit 0x1 so isInitialized$ reports the delay as assigned.
     */
    @Def @Protected public Duration set$MOVEMENT_DELAY(final Duration $MOVEMENT_DELAY) {
	  this.$MOVEMENT_DELAY = $MOVEMENT_DELAY;
      VFLGS$0 |= 0x1;
      return this.$MOVEMENT_DELAY;
    }

    /**
     * Builds a new location around the current value on every call and keeps no reference, so
     * writes through the returned location do not reach the field.
     */
    @Def @Protected public ObjectVariable<Duration> loc$MOVEMENT_DELAY() {
      return ObjectVariable.make($MOVEMENT_DELAY);
    }

    /**
     * Reads from the location once it exists, because loc$BULLET_COLOR() clears the plain field
     * when it creates one.
     */
    public @Protected  Color get$BULLET_COLOR() {
      return (loc$BULLET_COLOR != null)? loc$BULLET_COLOR.get() : this.$BULLET_COLOR;
    }

    /**
     * Writes go wherever the value currently lives, and either way bit 0x2 is set; the returned
     * value is what the location reports after the write.
     */
    public @Protected Color set$BULLET_COLOR(final Color $BULLET_COLOR) {
      if(loc$BULLET_COLOR != null)
      {
        Color stored = loc$BULLET_COLOR.set($BULLET_COLOR);
        VFLGS$0 |= 0x2;
        return stored;
      }
      else
      {
        this.$BULLET_COLOR = $BULLET_COLOR;
        VFLGS$0 |= 0x2;
        return this.$BULLET_COLOR;
      }
    }

    /**
     * Creates the location once and reuses it afterwards; it is seeded with the field only if the
     * colour was assigned, and otherwise starts empty.
     */
    public @Protected ObjectVariable<Color> loc$BULLET_COLOR() {
      if(loc$BULLET_COLOR != null)
      return loc$BULLET_COLOR;
      loc$BULLET_COLOR = ((VFLGS$0 & 0x2) != 0)? ObjectVariable.make($BULLET_COLOR) : ObjectVariable.make();
      // Clearing the field leaves the location as the only holder of the value, which the getter
      // relies on.
      $BULLET_COLOR = null;
      return loc$BULLET_COLOR;
    }

    public @Protected  Circle get$circle() {
      return (loc$circle != null)? loc$circle.get() : this.$circle;
    }

    public @Protected Circle set$circle(final Circle $circle) {
      if(loc$circle != null)
      {
        Circle stored = loc$circle.set($circle);
        VFLGS$0 |= 0x4;
        return stored;
      }
      else
      {
        this.$circle = $circle;
        VFLGS$0 |= 0x4;
        return this.$circle;
      }
    }

    public @Protected ObjectVariable<Circle> loc$circle() {
      if(loc$circle != null)
      return loc$circle;
      loc$circle = ((VFLGS$0 & 0x4) != 0)? ObjectVariable.make($circle) : ObjectVariable.make();
      $circle = null;
      return loc$circle;
    }

    public @Protected  Timeline get$timeline() {
      return (loc$timeline != null)? loc$timeline.get() : this.$timeline;
    }

    public @Protected Timeline set$timeline(final Timeline $timeline) {
      if(loc$timeline != null)
      {
        Timeline stored = loc$timeline.set($timeline);
        VFLGS$0 |= 0x8;
        return stored;
      }
      else
      {
        this.$timeline = $timeline;
        VFLGS$0 |= 0x8;
        return this.$timeline;
      }
    }

    public @Protected ObjectVariable<Timeline> loc$timeline() {
      if(loc$timeline != null)
      return loc$timeline;
      loc$timeline = ((VFLGS$0 & 0x8) != 0)? ObjectVariable.make($timeline) : ObjectVariable.make();
      $timeline = null;
      return loc$timeline;
    }

    public @Protected  PlayAudio get$explosion() {
      return (loc$explosion != null)? loc$explosion.get() : this.$explosion;
    }

    public @Protected PlayAudio set$explosion(final PlayAudio $explosion) {
      if(loc$explosion != null)
      {
        PlayAudio stored = loc$explosion.set($explosion);
        VFLGS$0 |= 0x10;
        return stored;
      }
      else
      {
        this.$explosion = $explosion;
        VFLGS$0 |= 0x10;
        return this.$explosion;
      }
    }

    public @Protected ObjectVariable<PlayAudio> loc$explosion() {
      if(loc$explosion != null)
      return loc$explosion;
      loc$explosion = ((VFLGS$0 & 0x10) != 0)? ObjectVariable.make($explosion) : ObjectVariable.make();
      $explosion = null;
      return loc$explosion;
    }

    /**
     * Same field-or-location scheme as the object variables, using int access on the location.
     */
    public @Protected  int get$xCoord() {
      return (loc$xCoord != null)? loc$xCoord.getAsInt() : this.$xCoord;
    }

    public @Protected int set$xCoord(final int $xCoord) {
      if(loc$xCoord != null)
      {
        int stored = loc$xCoord.setAsInt($xCoord);
        VFLGS$0 |= 0x20;
        return stored;
      }
      else
      {
        this.$xCoord = $xCoord;
        VFLGS$0 |= 0x20;
        return this.$xCoord;
      }
    }

    public @Protected IntVariable loc$xCoord() {
      if(loc$xCoord != null)
      return loc$xCoord;
      // Unlike the object variables, the int field is not cleared here; once the location exists
      // the getter ignores the field anyway.
      loc$xCoord = ((VFLGS$0 & 0x20) != 0)? IntVariable.make($xCoord) : IntVariable.make();
      return loc$xCoord;
    }

    public @Protected  int get$yCoord() {
      return (loc$yCoord != null)? loc$yCoord.getAsInt() : this.$yCoord;
    }

    public @Protected int set$yCoord(final int $yCoord) {
      if(loc$yCoord != null)
      {
        int stored = loc$yCoord.setAsInt($yCoord);
        VFLGS$0 |= 0x40;
        return stored;
      }
      else
      {
        this.$yCoord = $yCoord;
        VFLGS$0 |= 0x40;
        return this.$yCoord;
      }
    }

    public @Protected IntVariable loc$yCoord() {
      if(loc$yCoord != null)
      return loc$yCoord;
      loc$yCoord = ((VFLGS$0 & 0x40) != 0)? IntVariable.make($yCoord) : IntVariable.make();
      return loc$yCoord;
    }

    public @Protected  GameLogic get$gameLogic() {
      return (loc$gameLogic != null)? loc$gameLogic.get() : this.$gameLogic;
    }

    public @Protected GameLogic set$gameLogic(final GameLogic $gameLogic) {
      if(loc$gameLogic != null)
      {
        GameLogic stored = loc$gameLogic.set($gameLogic);
        VFLGS$0 |= 0x80;
        return stored;
      }
      else
      {
        this.$gameLogic = $gameLogic;
        VFLGS$0 |= 0x80;
        return this.$gameLogic;
      }
    }

    public @Protected ObjectVariable<GameLogic> loc$gameLogic() {
      if(loc$gameLogic != null)
      return loc$gameLogic;
      loc$gameLogic = ((VFLGS$0 & 0x80) != 0)? ObjectVariable.make($gameLogic) : ObjectVariable.make();
      $gameLogic = null;
      return loc$gameLogic;
    }

    @ScriptPrivate @Static @Def public static String get$__FILE__() {
      return Bullet.$__FILE__;
    }

    @ScriptPrivate @Static @Def public static String set$__FILE__(final String $__FILE__) {
      Bullet.$__FILE__ = $__FILE__;
      return $__FILE__;
    }

    @ScriptPrivate @Static @Def public static ObjectVariable<String> loc$__FILE__() {
      return ObjectVariable.make($__FILE__);
    }

    @ScriptPrivate @Static @Def public static String get$__DIR__() {
      return Bullet.$__DIR__;
    }

    @ScriptPrivate @Static @Def public static String set$__DIR__(final String $__DIR__) {
      Bullet.$__DIR__ = $__DIR__;
      return $__DIR__;
    }

    @ScriptPrivate @Static @Def public static ObjectVariable<String> loc$__DIR__() {
      return ObjectVariable.make($__DIR__);
    }

    /**
     * Converts the global slot number to an index relative to this class: slot VCNT$ - 3 (xCoord)
     * becomes index 5 and tests bit 0x20; slots below this class's range are passed to the parent.
     */
    @Override public boolean isInitialized$(final int varNum) {
      final int ind$ = varNum - (VCNT$ - 8);
      if (ind$ < 0) return super.isInitialized$(varNum);
      return (VFLGS$0 & (1 << (ind$ & 0x1F))) != 0;
    }

    /**
     * Dispatches on the slot's distance from the end of this class's range, -8 for MOVEMENT_DELAY
     * up to -1 for gameLogic; anything else goes to the parent.
     */
    @Override public void applyDefaults$(final int varNum) {
      switch (varNum - VCNT$) {
        case -8:
                              this.set$MOVEMENT_DELAY(Duration.valueOf(100.0F));
        return;
        case -7:
        // The red default applies only when no colour was assigned, so a value set before
        // initialization is kept.
        if ((VFLGS$0 & 0x2) == 0) {
                              this.set$BULLET_COLOR(Color.get$RED());
        }
        return;
        case -6:
        if ((VFLGS$0 & 0x4) == 0) {
                              // Without a location this re-stores the current field value through
                              // the setter, which sets the assigned bit without changing the
                              // value.
                              if (loc$circle != null) loc$circle.setDefault(); else set$circle(this.$circle);
        }
        return;
        case -5:
        if ((VFLGS$0 & 0x8) == 0) {
                              if (loc$timeline != null) loc$timeline.setDefault(); else set$timeline(this.$timeline);
        }
        return;
        case -4:
        if ((VFLGS$0 & 0x10) == 0) {
                              // Builds the default sound player with the same uninitialized,
                              // addTriggers$, slot-by-slot, complete$ sequence, assigning only the
                              // source slot and defaulting the rest.
                              final PlayAudio sound = new PlayAudio(true);
                              sound.addTriggers$();
                              final int count$ = sound.count$();
                              final int off$ = PlayAudio.VOFF$source;
                              for (int i$ = 0; i$ < count$; i$++) {
                                if (i$ == off$) {
                                  // The path is the script directory followed by the relative
                                  // sound file, so it depends on the directory string ending with
                                  // a separator.
                                  sound.set$source(String.format("%ssounds/explosion_enemy.wav", get$__DIR__()));
                                } else sound.applyDefaults$(i$);
                              }
                              sound.complete$();
                              this.set$explosion(sound);
        }
        return;
        case -3:
        if ((VFLGS$0 & 0x20) == 0) {
                              if (loc$xCoord != null) loc$xCoord.setDefault(); else set$xCoord(this.$xCoord);
        }
        return;
        case -2:
        if ((VFLGS$0 & 0x40) == 0) {
                              if (loc$yCoord != null) loc$yCoord.setDefault(); else set$yCoord(this.$yCoord);
        }
        return;
        case -1:
        if ((VFLGS$0 & 0x80) == 0) {
                              if (loc$gameLogic != null) loc$gameLogic.setDefault(); else set$gameLogic(this.$gameLogic);
        }
        return;
        default: super.applyDefaults$(varNum);
        return;
      }
    }

    /**
     * Maps a global slot number to the location of that variable; for the instance variables after
     * MOVEMENT_DELAY this creates and caches the location on first use.
     */
    @Override public Location loc$(final int varNum) {
      switch (varNum - VCNT$) {
        case -8:return loc$MOVEMENT_DELAY();
        case -7:return loc$BULLET_COLOR();
        case -6:return loc$circle();
        case -5:return loc$timeline();
        case -4:return loc$explosion();
        case -3:return loc$xCoord();
        case -2:return loc$yCoord();
        case -1:return loc$gameLogic();
        default: return super.loc$(varNum);
      }
    }

    /**
     * Lists the Timeline slots set in createSmashAnimation; their order fixes the case numbers 1
     * and 2 used in its switch.
     */
    public static short[] GETMAP$javafx$animation$Timeline() {
      return (MAP$javafx$animation$Timeline != null)
        ? MAP$javafx$animation$Timeline
        : (MAP$javafx$animation$Timeline = FXBase.makeInitMap$(Timeline.VCNT$(), new int[] {
        Timeline.VOFF$repeatCount, 
        Timeline.VOFF$keyFrames}));
    }

    /**
     * Lists the KeyValue slots in the order value, interpolate, target, which matches cases 1 to 3
     * in every key value built above.
     */
    public static short[] GETMAP$javafx$animation$KeyValue() {
      return (MAP$javafx$animation$KeyValue != null)
        ? MAP$javafx$animation$KeyValue
        : (MAP$javafx$animation$KeyValue = FXBase.makeInitMap$(KeyValue.VCNT$(), new int[] {
        KeyValue.VOFF$value, 
        KeyValue.VOFF$interpolate, 
        KeyValue.VOFF$target}));
    }

    public static short[] GETMAP$javafx$animation$KeyFrame() {
      return (MAP$javafx$animation$KeyFrame != null)
        ? MAP$javafx$animation$KeyFrame
        : (MAP$javafx$animation$KeyFrame = FXBase.makeInitMap$(KeyFrame.VCNT$(), new int[] {
        KeyFrame.VOFF$time, 
        KeyFrame.VOFF$values, 
        KeyFrame.VOFF$action}));
    }

    /**
     * Built on first use and cached in a static field, so later sparks reuse the same map.
     */
    public static short[] GETMAP$javafx$scene$shape$Circle() {
      return (MAP$javafx$scene$shape$Circle != null)
        ? MAP$javafx$scene$shape$Circle
        : (MAP$javafx$scene$shape$Circle = FXBase.makeInitMap$(Circle.VCNT$(), new int[] {
        Circle.VOFF$centerX, 
        Circle.VOFF$centerY, 
        Circle.VOFF$radius, 
        Circle.VOFF$fill}));
    }

    /**
     * Triggers must exist before defaults are applied, and complete$ runs last, after every slot
     * has a value.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }
    /**
     * Leaves the object uninitialized so the caller can add triggers, set slots and complete it,
     * as this class does with the Circle, Timeline and KeyFrame objects it builds.
     */
    public Bullet(boolean init$Dummy) {
        super(init$Dummy);
    }
    
    /**
     * Full initialization right away, with every variable given its default.
     */
    public Bullet() {
        this(false);
        initialize$();
    }

    /**
     * Because T is erased, the cast does not check the type, so any throwable, checked or not, is
     * thrown without being declared; the method never returns, and its return type only lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
