// Stand-in for the JavaFX 1.x runtime: an animation of key frames, advanced on the Swing event
// thread by a javax.swing.Timer. Frames are reached in time order on the timer's pulses, never
// inside play(); between two frames each target moves from its value at the frame before (or at
// the cycle's start) to the next frame's value.
package javafx.animation;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Timer;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;

public class Timeline extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$repeatCount;
    public static int VOFF$keyFrames;
    private final FloatVariable repeatCount = var$(FloatVariable.make(1.0f));
    private final SequenceVariable<KeyFrame> keyFrames = var$(SequenceVariable.make(TypeInfo.getTypeInfo()));

    private static final List<Timeline> PLAYING = new ArrayList<>();
    private static final Timer PULSE = new Timer(10, event -> pulse());

    private boolean running;
    private boolean paused;
    /** Counts the starts, so that a pulse sees when an action stopped or restarted this timeline. */
    private int run;
    private int cycle;
    private long cycleStart;
    private double pausedAt;
    private List<KeyFrame> frames;
    private int next;
    private final Map<Location, Object> fromValue = new HashMap<>();
    private final Map<Location, Double> fromTime = new HashMap<>();

    public Timeline(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$repeatCount = VCNT$ - 2;
            VOFF$keyFrames = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public static float get$INDEFINITE() {
        return -1.0f;
    }

    public float set$repeatCount(float newValue) {
        return repeatCount.setAsFloat(newValue);
    }

    public SequenceVariable<KeyFrame> loc$keyFrames() {
        return keyFrames;
    }

    /** Starts over when stopped, goes on when paused, and does nothing while running. */
    public void play() {
        if (paused) {
            paused = false;
            cycleStart = System.nanoTime() - (long) (pausedAt * 1e6);
        } else if (!running) {
            running = true;
            run++;
            cycle = 0;
            startCycle(System.nanoTime());
        } else {
            return;
        }
        PLAYING.add(this);
        PULSE.start();
    }

    public void pause() {
        if (running && !paused) {
            paused = true;
            pausedAt = (System.nanoTime() - cycleStart) / 1e6;
            PLAYING.remove(this);
        }
    }

    public void stop() {
        running = false;
        paused = false;
        PLAYING.remove(this);
    }

    private void startCycle(long start) {
        cycleStart = start;
        frames = new ArrayList<>();
        for (int i = 0; i < keyFrames.getAsSequence().size(); i++) {
            frames.add(keyFrames.getAsSequence().get(i));
        }
        frames.sort(Comparator.comparingDouble(KeyFrame::millis));
        next = 0;
        fromValue.clear();
        fromTime.clear();
        for (KeyFrame frame : frames) {
            for (int i = 0; i < frame.values.getAsSequence().size(); i++) {
                Pointer target = frame.values.getAsSequence().get(i).target.get();
                fromValue.put(target.getLocation(), target.get());
                fromTime.put(target.getLocation(), 0.0);
            }
        }
    }

    private static void pulse() {
        if (Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable)) {
            // the last window has closed: nothing more is shown, so the program may end
            new ArrayList<>(PLAYING).forEach(Timeline::stop);
        }
        long now = System.nanoTime();
        for (Timeline timeline : new ArrayList<>(PLAYING)) {
            timeline.advance(now);
        }
        if (PLAYING.isEmpty()) {
            PULSE.stop();
        }
    }

    private void advance(long now) {
        int thisRun = run;
        while (running && !paused && run == thisRun) {
            double time = (now - cycleStart) / 1e6;
            while (next < frames.size() && frames.get(next).millis() <= time) {
                KeyFrame frame = frames.get(next++);
                for (int i = 0; i < frame.values.getAsSequence().size(); i++) {
                    KeyValue value = frame.values.getAsSequence().get(i);
                    Pointer target = value.target.get();
                    target.set(value.value.get().invoke());
                    fromValue.put(target.getLocation(), target.get());
                    fromTime.put(target.getLocation(), frame.millis());
                }
                if (frame.action.get() != null) {
                    frame.action.get().invoke();
                }
                if (!running || paused || run != thisRun) {
                    return;
                }
            }
            if (next < frames.size()) {
                interpolate(time);
                return;
            }
            double length = frames.isEmpty() ? 0.0 : frames.get(frames.size() - 1).millis();
            cycle++;
            if (length <= 0.0 || repeatCount.getAsFloat() >= 0 && cycle >= repeatCount.getAsFloat()) {
                stop();
                return;
            }
            startCycle(cycleStart + (long) (length * 1e6));
        }
    }

    /** Moves each target toward the next frame that has a value for it. */
    private void interpolate(double time) {
        Set<Location> moved = new HashSet<>();
        for (KeyFrame frame : frames.subList(next, frames.size())) {
            for (int i = 0; i < frame.values.getAsSequence().size(); i++) {
                KeyValue value = frame.values.getAsSequence().get(i);
                Pointer target = value.target.get();
                if (moved.add(target.getLocation())) {
                    double from = fromTime.get(target.getLocation());
                    double fraction = (time - from) / (frame.millis() - from);
                    target.set(value.interpolate.get().interpolate(fromValue.get(target.getLocation()),
                            value.value.get().invoke(), fraction));
                }
            }
        }
    }
}
