/*
 * Keeps one process-wide debug flag in a static field, read and written through a static getter
 * and setter; it starts out false.
 */
package com.lorretor.android.powercookiemonster;

/**
 * Switches for the cookie monster; with debug mode on, every cookie sync is logged.
 */
public class FuzzyConfig {

    private static boolean sDebugMode;

    public static boolean getDebugMode() {
        return sDebugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }
}
