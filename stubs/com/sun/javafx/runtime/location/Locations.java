// Stand-in for the JavaFX 1.x runtime: helpers that make locations from other locations.
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;

public class Locations {
    /** The same location, seen as one of a wider type. */
    @SuppressWarnings("unchecked")
    public static <T> ObjectLocation<T> upcast(TypeInfo<T> type, ObjectLocation<? extends T> location) {
        return (ObjectLocation<T>) location;
    }

    /**
     * A location that follows the variable in slot varNum of the object that selector holds, and
     * holds the type's default while selector holds null.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObjectLocation<T> makeBoundSelect(TypeInfo<T> type,
            ObjectLocation<? extends FXObject> selector, int varNum) {
        ObjectVariable<T> select = ObjectVariable.make();
        Runnable update = () -> {
            FXObject object = selector.get();
            select.set(object == null ? type.defaultValue : ((ObjectLocation<T>) object.loc$(varNum)).get());
        };
        Runnable follow = () -> {
            FXObject object = selector.get();
            if (object != null) {
                object.loc$(varNum).addDependent(update);
            }
        };
        selector.addDependent(follow);
        selector.addDependent(update);
        follow.run();
        update.run();
        return select;
    }
}
