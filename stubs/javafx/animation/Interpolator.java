// Stand-in for the JavaFX 1.x runtime: how a KeyValue's target moves between two frames.
package javafx.animation;

public class Interpolator {
    private static final Interpolator LINEAR = new Interpolator();

    public static Interpolator get$LINEAR() {
        return LINEAR;
    }

    /** Numbers move linearly; any other value (a colour) changes when the frame is reached. */
    Object interpolate(Object from, Object to, double fraction) {
        if (from instanceof Number && to instanceof Number) {
            double start = ((Number) from).doubleValue();
            return start + (((Number) to).doubleValue() - start) * fraction;
        }
        // JavaFX 1.x fades a Color, which is Interpolatable, between frames; here it jumps at the
        // frame.
        return fraction >= 1.0 ? to : from;
    }
}
