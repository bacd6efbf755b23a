package com.zalnonex.wordduel;

/**
 * Switches read at run time.
 */
public final class Flags {
    /** When set, WordDuelActivity tracks no page view. */
    public static boolean disableTracking = false;
}
