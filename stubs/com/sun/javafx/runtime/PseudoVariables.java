// Stand-in for the JavaFX 1.x runtime: the script pseudo-variables __FILE__, __DIR__ and __PROFILE__.
package com.sun.javafx.runtime;

import java.net.URL;

public class PseudoVariables {
    /** The URL of the class file. */
    public static String get__FILE__(Class<?> scriptClass) {
        URL url = scriptClass.getResource(scriptClass.getSimpleName() + ".class");
        return url == null ? null : url.toString();
    }

    /** The URL of the folder of file, ending in '/'. */
    public static String get__DIR__(String file) {
        return file == null ? null : file.substring(0, file.lastIndexOf('/') + 1);
    }

    /** "desktop", unless the system property javafx.profile names another profile. */
    public static String get__PROFILE__() {
        return System.getProperty("javafx.profile", "desktop");
    }
}
