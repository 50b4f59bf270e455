// Stand-in for the JavaFX 1.x runtime: a point in time of a Timeline, with values and an action.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;

import javafx.lang.Duration;

public class KeyFrame extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$time;
    public static int VOFF$values;
    public static int VOFF$action;
    final ObjectVariable<Duration> time = var$(ObjectVariable.make(Duration.valueOf(0.0)));
    final SequenceVariable<KeyValue> values = var$(SequenceVariable.make(TypeInfo.getTypeInfo()));
    final ObjectVariable<Function0<Void>> action = var$(ObjectVariable.make());

    public KeyFrame(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$time = VCNT$ - 3;
            VOFF$values = VCNT$ - 2;
            VOFF$action = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Duration set$time(Duration newValue) {
        return time.set(newValue);
    }

    public SequenceVariable<KeyValue> loc$values() {
        return values;
    }

    public Function0<Void> set$action(Function0<Void> newValue) {
        return action.set(newValue);
    }

    double millis() {
        return time.get().toMillis();
    }
}
