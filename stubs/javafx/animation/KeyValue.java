// Stand-in for the JavaFX 1.x runtime: the value a target variable reaches at a key frame.
package javafx.animation;

import com.sun.javafx.functions.Function0;
import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.Pointer;
import com.sun.javafx.runtime.location.ObjectVariable;

public class KeyValue extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$value;
    public static int VOFF$interpolate;
    public static int VOFF$target;
    final ObjectVariable<Function0<?>> value = var$(ObjectVariable.make());
    final ObjectVariable<Interpolator> interpolate = var$(ObjectVariable.make(Interpolator.get$LINEAR()));
    final ObjectVariable<Pointer> target = var$(ObjectVariable.make());

    public KeyValue(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 3;
            VOFF$value = VCNT$ - 3;
            VOFF$interpolate = VCNT$ - 2;
            VOFF$target = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Function0<?> set$value(Function0<?> newValue) {
        return value.set(newValue);
    }

    public Interpolator set$interpolate(Interpolator newValue) {
        return interpolate.set(newValue);
    }

    public Pointer set$target(Pointer newValue) {
        return target.set(newValue);
    }
}
