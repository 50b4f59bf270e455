/*
 * Defines an abstract scene node whose visual content is the image view it holds, plus four other
 * instance variables: a movement delay, x and y coordinates and a game logic reference. Each of
 * the five variables lives in a plain field until its location object is requested, and from then
 * on in that location. Bits in VFLGS$0 record which variables have been assigned. Variable slots
 * are numbered after CustomNode's own, and applyDefaults$, loc$ and isInitialized$ pick a variable
 * by that slot number. The no-argument constructor runs initialize$, which adds triggers, applies
 * defaults and completes the node, in that order.
 */
package brinedor;

import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;

import javafx.lang.Duration;

@Public
public  abstract class Tank extends javafx.scene.CustomNode implements com.sun.javafx.runtime.FXObject {

/**
 * A value of -1 means the slot count has not been computed yet; VCNT$() overwrites it and all five
 * VOFF$ offsets on its first call.
 */
public static int VCNT$ = -1;
public static int VOFF$MOVMENT_DELAY = 0;
public static int VOFF$xCoord = 1;
public static int VOFF$yCoord = 2;
public static int VOFF$gameLogic = 3;
public static int VOFF$image = 4;
/**
 * Assignment flags, one bit per variable: 1 MOVMENT_DELAY, 2 xCoord, 4 yCoord, 8 gameLogic, 0x10
 * image; every setter sets its bit.
 */
int VFLGS$0 = 0;

@Protected
@SourceName("image")
public javafx.scene.image.ImageView $image = null;
@Protected
@SourceName("image")
public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.image.ImageView> loc$image;
@Protected
public com.sun.javafx.runtime.location.ObjectVariable<javafx.scene.image.ImageView> loc$image() {
    if (loc$image != null) return loc$image;
    // The location is seeded with the current field value only if the variable was already
    // assigned, otherwise it starts empty; the field is then cleared because the getter and setter
    // use only the location from now on.
    loc$image = (VFLGS$0 & 0x10) != 0 ? com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.image.ImageView>make(this.$image)
    : com.sun.javafx.runtime.location.ObjectVariable.<javafx.scene.image.ImageView>make();
    this.$image = null;
    return loc$image;
}
@Protected
public javafx.scene.image.ImageView get$image()     {
    if (loc$image != null) return loc$image.get();
    return $image;
}
@Protected
public javafx.scene.image.ImageView set$image(javafx.scene.image.ImageView $value) {
    if (loc$image != null) {
        // The setter returns whatever value the location reports back, not necessarily the
        // argument as passed.
        $value = loc$image.set($value);
        VFLGS$0 |= 0x10;
        return $value;
    }
    $image = ($value);
    VFLGS$0 |= 0x10;
    return $image;
}

@SourceName("gameLogic")
@Public
public GameLogic $gameLogic = null;
@SourceName("gameLogic")
@Public
public com.sun.javafx.runtime.location.ObjectVariable<GameLogic> loc$gameLogic;
@Public
public com.sun.javafx.runtime.location.ObjectVariable<GameLogic> loc$gameLogic() {
    if (loc$gameLogic != null) return loc$gameLogic;
    loc$gameLogic = (VFLGS$0 & 8) != 0 ? com.sun.javafx.runtime.location.ObjectVariable.<GameLogic>make(this.$gameLogic)
    : com.sun.javafx.runtime.location.ObjectVariable.<GameLogic>make();
    this.$gameLogic = null;
    return loc$gameLogic;
}
@Public
public GameLogic get$gameLogic()     {
    if (loc$gameLogic != null) return loc$gameLogic.get();
    return $gameLogic;
}
@Public
public GameLogic set$gameLogic(GameLogic $value) {
    if (loc$gameLogic != null) {
        $value = loc$gameLogic.set($value);
        VFLGS$0 |= 8;
        return $value;
    }
    $gameLogic = ($value);
    VFLGS$0 |= 8;
    return $gameLogic;
}

@SourceName("yCoord")
@Public
public int $yCoord = 0;
@SourceName("yCoord")
@Public
public com.sun.javafx.runtime.location.IntVariable loc$yCoord;
@Public
public com.sun.javafx.runtime.location.IntVariable loc$yCoord() {
    if (loc$yCoord != null) return loc$yCoord;
    // Unlike the object variables, the int field is not reset here, but once the location exists
    // the getter and setter ignore it.
    loc$yCoord = (VFLGS$0 & 4) != 0 ? com.sun.javafx.runtime.location.IntVariable.make(this.$yCoord)
    : com.sun.javafx.runtime.location.IntVariable.make();
    return loc$yCoord;
}
@Public
public int get$yCoord()     {
    if (loc$yCoord != null) return loc$yCoord.getAsInt();
    return $yCoord;
}
@Public
public int set$yCoord(int $value) {
    if (loc$yCoord != null) {
        $value = loc$yCoord.setAsInt($value);
        VFLGS$0 |= 4;
        return $value;
    }
    $yCoord = ($value);
    VFLGS$0 |= 4;
    return $yCoord;
}

@SourceName("xCoord")
@Public
public int $xCoord = 0;
@SourceName("xCoord")
@Public
public com.sun.javafx.runtime.location.IntVariable loc$xCoord;
@Public
public com.sun.javafx.runtime.location.IntVariable loc$xCoord() {
    if (loc$xCoord != null) return loc$xCoord;
    loc$xCoord = (VFLGS$0 & 2) != 0 ? com.sun.javafx.runtime.location.IntVariable.make(this.$xCoord)
    : com.sun.javafx.runtime.location.IntVariable.make();
    return loc$xCoord;
}
@Public
public int get$xCoord()     {
    if (loc$xCoord != null) return loc$xCoord.getAsInt();
    return $xCoord;
}
@Public
public int set$xCoord(int $value) {
    if (loc$xCoord != null) {
        $value = loc$xCoord.setAsInt($value);
        VFLGS$0 |= 2;
        return $value;
    }
    $xCoord = ($value);
    VFLGS$0 |= 2;
    return $xCoord;
}

@SourceName("MOVMENT_DELAY")
@Protected
public Duration $MOVMENT_DELAY = Duration.valueOf(0.0);
@SourceName("MOVMENT_DELAY")
@Protected
public com.sun.javafx.runtime.location.ObjectVariable<Duration> loc$MOVMENT_DELAY;
@Protected
public com.sun.javafx.runtime.location.ObjectVariable<Duration> loc$MOVMENT_DELAY() {
    if (loc$MOVMENT_DELAY != null) return loc$MOVMENT_DELAY;
    // This location carries a zero Duration as its default, so setDefault-style resets fall back
    // to zero rather than null.
    loc$MOVMENT_DELAY = (VFLGS$0 & 1) != 0 ? com.sun.javafx.runtime.location.ObjectVariable.<Duration>makeWithDefault(Duration.valueOf(0.0), this.$MOVMENT_DELAY)
    : com.sun.javafx.runtime.location.ObjectVariable.<Duration>makeWithDefault(Duration.valueOf(0.0));
    this.$MOVMENT_DELAY = null;
    return loc$MOVMENT_DELAY;
}
@Protected
public Duration get$MOVMENT_DELAY()     {
    if (loc$MOVMENT_DELAY != null) return loc$MOVMENT_DELAY.get();
    return $MOVMENT_DELAY;
}
@Protected
public Duration set$MOVMENT_DELAY(Duration $value) {
    if (loc$MOVMENT_DELAY != null) {
        $value = loc$MOVMENT_DELAY.set($value);
        VFLGS$0 |= 1;
        return $value;
    }
    $MOVMENT_DELAY = ($value);
    VFLGS$0 |= 1;
    return $MOVMENT_DELAY;
}


@Protected
public javafx.scene.Node create() {
// The node's content is the image view itself, so it is null if image has not been set by the time
// create() runs.
return get$image();
}

public static int VCNT$() {
if (VCNT$ == -1) {
// The count is computed once. If CustomNode reports N slots, this class owns N to N+4, with
// MOVMENT_DELAY at N and image at N+4.
VCNT$ = javafx.scene.CustomNode.VCNT$() + 5;
VOFF$MOVMENT_DELAY = VCNT$ - 5;
VOFF$xCoord = VCNT$ - 4;
VOFF$yCoord = VCNT$ - 3;
VOFF$gameLogic = VCNT$ - 2;
VOFF$image = VCNT$ - 1;
}
return VCNT$;
}
public int count$() {
return VCNT$();
}

@Override
public boolean isInitialized$(int varNum) {
// Rebases the slot to this class's range; a negative result belongs to the parent, and otherwise
// the result is a bit index into VFLGS$0.
varNum -= VCNT$ - 5;
if (varNum < 0) return super.isInitialized$(varNum+(VCNT$ - 5));
return (VFLGS$0 & (1 << (varNum & 31))) != 0;
}
@Override
public void applyDefaults$(int varNum) {
final Tank instance$ = this;
// This reads the VCNT$ field directly, so VCNT$() must already have run. Offsets -5 to -1 are this
// class's slots, and any other value falls through to the parent.
switch (varNum-VCNT$) {
case -5:{
    if ((VFLGS$0&1) == 0) {
        // A delay of Duration.valueOf(50.0F) is applied only when nothing has assigned the delay
        // before defaults run.
        instance$.set$MOVMENT_DELAY(Duration.valueOf(50.0F));
    }}
return;
case -4:{
    if ((VFLGS$0&2) == 0) {
        // Writing the field's current value back through the setter keeps that value and sets the
        // assigned bit.
        if (loc$xCoord != null) { loc$xCoord.setDefault(); } else instance$.set$xCoord(instance$.$xCoord);
    }}
return;
case -3:{
    if ((VFLGS$0&4) == 0) {
        if (loc$yCoord != null) { loc$yCoord.setDefault(); } else instance$.set$yCoord(instance$.$yCoord);
    }}
return;
case -2:{
    if ((VFLGS$0&8) == 0) {
        if (loc$gameLogic != null) { loc$gameLogic.setDefault(); } else instance$.set$gameLogic(instance$.$gameLogic);
    }}
return;
case -1:{
    if ((VFLGS$0&0x10) == 0) {
        if (loc$image != null) { loc$image.setDefault(); } else instance$.set$image(instance$.$image);
    }}
return;
}
super.applyDefaults$(varNum);
}


@Override
public com.sun.javafx.runtime.location.Location loc$(int varNum) {
switch (varNum-VCNT$) {
case -5: return loc$MOVMENT_DELAY();
case -4: return loc$xCoord();
case -3: return loc$yCoord();
case -2: return loc$gameLogic();
case -1: return loc$image();
}
return super.loc$(varNum);
}
public void initialize$() {
addTriggers$();
applyDefaults$();
complete$();
}
public Tank() {
this(false);
 initialize$();
}
/**
 * This constructor does not call initialize$, so whoever calls it must run initialization
 * afterwards.
 */
public Tank(boolean $dummy) {
super($dummy);
}
}
