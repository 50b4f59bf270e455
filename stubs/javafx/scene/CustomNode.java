// Stand-in for the JavaFX 1.x runtime: a node that shows what its create() returns.
package javafx.scene;

import java.util.List;

public abstract class CustomNode extends Node {
    private Node child;

    public CustomNode(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return Node.VCNT$();
    }

    protected abstract Node create();

    /** create() runs once, when the node is complete. */
    @Override
    public void complete$() {
        super.complete$();
        child = create();
    }

    @Override
    List<Node> children$() {
        return child == null ? List.of() : List.of(child);
    }
}
