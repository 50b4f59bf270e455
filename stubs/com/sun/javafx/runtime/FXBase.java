// Stand-in for the JavaFX 1.x runtime: the base of every script object.
package com.sun.javafx.runtime;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.location.Location;

/**
 * Objects are built in steps: the (boolean) constructor, addTriggers$(), one applyDefaults$(i) or
 * set for each slot, then complete$(). The stand-in classes keep their variables as locations
 * registered in slot order with var$, so loc$(int) finds them by number; compiled subclasses
 * number their own variables after these and answer loc$ for them first.
 */
public class FXBase implements FXObject {
    private final List<Location> slots$ = new ArrayList<>();

    public FXBase(boolean dummy) {
    }

    public static int VCNT$() {
        return 0;
    }

    public int count$() {
        return VCNT$();
    }

    public void addTriggers$() {
    }

    public void applyDefaults$() {
        for (int i = 0, n = count$(); i < n; i++) {
            applyDefaults$(i);
        }
    }

    /** A stand-in variable holds its default from construction on. */
    public void applyDefaults$(int varNum) {
    }

    public boolean isInitialized$(int varNum) {
        return false;
    }

    public void complete$() {
    }

    public Location loc$(int varNum) {
        return slots$.get(varNum);
    }

    protected <L extends Location> L var$(L location) {
        slots$.add(location);
        return location;
    }

    /** Maps each slot to its position in offsets plus one, and every other slot to 0. */
    public static short[] makeInitMap$(int count, int[] offsets) {
        short[] map = new short[count];
        for (int i = 0; i < offsets.length; i++) {
            map[offsets[i]] = (short) (i + 1);
        }
        return map;
    }
}
