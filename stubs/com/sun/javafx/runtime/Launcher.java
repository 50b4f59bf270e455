// Stand-in for the JavaFX 1.x runtime: the launcher. It loads the script class named by its first
// argument and calls its javafx$run$ with the other arguments, on the Swing event thread.
package com.sun.javafx.runtime;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import com.sun.javafx.runtime.sequence.ObjectArraySequence;
import com.sun.javafx.runtime.sequence.Sequence;

public class Launcher {
    public static void main(String[] args) throws Exception {
        Class<?> script = Class.forName(args[0]);
        ObjectArraySequence<String> rest = new ObjectArraySequence<>(TypeInfo.getTypeInfo());
        Arrays.stream(args, 1, args.length).forEach(rest::add);
        SwingUtilities.invokeAndWait(() -> {
            try {
                script.getMethod("javafx$run$", Sequence.class).invoke(null, rest);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
