/*
 * Plays a sound from a URL and exposes two observable properties, the source string and a started
 * flag. Each property lives in a plain field until its loc$ method is first called, and from then
 * on in a location object that the getters and setters use instead. play() sets started, starts a
 * Clip on the source, and clears started on the Swing event thread once the clip stops; any
 * failure is printed to standard error and clears started at once. VCNT$() places both properties
 * in the last two of the variable slots counted by FXBase, and isInitialized$, applyDefaults$ and
 * loc$ find them by their distance from that count.
 */
package brinedor.audio;

import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.swing.SwingUtilities;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

/**
 * Plays the sound at the URL source once. started is true from play() until the sound has ended.
 */
@Public
public class PlayAudio extends FXBase implements FXObject {
    /**
     * -1 means the count has not been worked out yet; the first call to VCNT$() fills it in.
     */
    public static int VCNT$ = -1;
    public static int VOFF$source = 0;
    public static int VOFF$started = 1;
    /**
     * Bit 1 is set once source has been assigned and bit 2 once started has; the loc$ methods,
     * isInitialized$ and applyDefaults$ read these bits.
     */
    int VFLGS$0 = 0;
    @Public
    @SourceName("source")
    public String $source = "";
    @Public
    @SourceName("source")
    public ObjectVariable<String> loc$source;
    @Public
    @SourceName("started")
    public boolean $started = false;
    @Public
    @SourceName("started")
    public BooleanVariable loc$started;

    /**
     * Plays the sound through a Clip. Where no line can be had (no sound device, say), it prints
     * one line on standard error and returns, and the game goes on.
     */
    @Public
    public void play() {
        // If opening or starting fails, the catch block clears the flag again.
        set$started(true);
        try (AudioInputStream stream = AudioSystem.getAudioInputStream(new URL(get$source()))) {
            Clip clip = AudioSystem.getClip();
            // The listener may run off the Swing event thread, so the flag is cleared through
            // invokeLater.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP) {
                    clip.close();
                    SwingUtilities.invokeLater(() -> set$started(false));
                }
            });
            // The listener is added before open and start, so the clip cannot stop before it is
            // registered.
            clip.open(stream);
            clip.start();
        } catch (Exception | LinkageError error) {
            System.err.println("PlayAudio: cannot play " + get$source() + ": " + error);
            set$started(false);
        }
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // If FXBase.VCNT$() returned 3, the count would be 5, source would take slot 3 and
            // started slot 4.
            VCNT$ = FXBase.VCNT$() + 2;
            VOFF$source = VCNT$ - 2;
            VOFF$started = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    @Public
    public String get$source() {
        return loc$source != null ? loc$source.get() : $source;
    }

    @Public
    public String set$source(String value) {
        if (loc$source != null) value = loc$source.set(value); else $source = value;
        VFLGS$0 |= 1;
        return value;
    }

    @Public
    public ObjectVariable<String> loc$source() {
        if (loc$source != null) return loc$source;
        // A value set before this call is carried into the new location; otherwise the location
        // starts at "". The field is then nulled because only the location is read from now on.
        loc$source = (VFLGS$0 & 1) != 0 ? ObjectVariable.makeWithDefault("", $source) : ObjectVariable.makeWithDefault("");
        $source = null;
        return loc$source;
    }

    @Public
    public boolean get$started() {
        return loc$started != null ? loc$started.getAsBoolean() : $started;
    }

    @Public
    public boolean set$started(boolean value) {
        if (loc$started != null) value = loc$started.setAsBoolean(value); else $started = value;
        VFLGS$0 |= 2;
        return value;
    }

    @Public
    public BooleanVariable loc$started() {
        if (loc$started != null) return loc$started;
        loc$started = (VFLGS$0 & 2) != 0 ? BooleanVariable.make($started) : BooleanVariable.make();
        return loc$started;
    }

    @Override
    public boolean isInitialized$(int varNum) {
        // With a count of 5, varNum 4 gives localNum 1 and tests bit 2. A negative localNum
        // belongs to the superclass. This reads the cached field, so VCNT$() must already have
        // run.
        int localNum = varNum - (VCNT$ - 2);
        if (localNum < 0) {
            return super.isInitialized$(varNum);
        }
        return (VFLGS$0 & 1 << (localNum & 0x1f)) != 0;
    }

    @Override
    public void applyDefaults$(int varNum) {
        switch (varNum - VCNT$) {
            case -2:
                if ((VFLGS$0 & 1) == 0) {
                    // An unset source is reset to the location's default, or set to its own field
                    // value, which also sets bit 1.
                    if (loc$source != null) loc$source.setDefault(); else set$source($source);
                }
                return;
            case -1:
                if ((VFLGS$0 & 2) == 0) {
                    set$started(false);
                }
                return;
            default:
                super.applyDefaults$(varNum);
        }
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$) {
            case -2: return loc$source();
            case -1: return loc$started();
            default: return super.loc$(varNum);
        }
    }

    public void initialize$() {
        // Triggers are added before the defaults are applied, and complete$ runs last.
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public PlayAudio() {
        this(false);
        initialize$();
    }

    /**
     * Skips initialize$, so the caller must run the setup steps itself.
     */
    public PlayAudio(boolean dummy) {
        super(dummy);
    }
}
