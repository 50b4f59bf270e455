// Stand-in for the JavaFX 1.x runtime: a node made of other nodes, drawn in order.
package javafx.scene;

import java.util.ArrayList;
import java.util.List;

import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.Sequence;

public class Group extends Node {
    public static int VCNT$ = -1;
    public static int VOFF$content;
    private final SequenceVariable<Node> content = var$(SequenceVariable.make(TypeInfo.getTypeInfo()));

    public Group(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            VCNT$ = Node.VCNT$() + 1;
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

    @Override
    List<Node> children$() {
        return list$(content.getAsSequence());
    }

    static List<Node> list$(Sequence<? extends Node> nodes) {
        List<Node> list = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            list.add(nodes.get(i));
        }
        return list;
    }
}
