// Stand-in for the JavaFX 1.x runtime: what a Stage shows.
package javafx.scene;

import java.util.List;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;

public class Scene extends FXBase {
    public static int VCNT$ = -1;
    public static int VOFF$content;
    private final SequenceVariable<Node> content = var$(SequenceVariable.make(TypeInfo.getTypeInfo()));

    public Scene(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = FXBase.VCNT$() + 1;
            VOFF$content = VCNT$ - 1;
        }
        return VCNT$;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    /** The top-level nodes, bottom first. */
    public List<Node> roots$() {
        return Group.list$(content.getAsSequence());
    }
}
