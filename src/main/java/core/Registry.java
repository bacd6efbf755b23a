/*
 * INSTANCE holds a set of keys created lazily; add prepares it and then inserts, so duplicates
 * collapse and the set exists after the first add. Validator.check reads whatever set the caller
 * passes, so that set must already be prepared. apply only calls editor.apply.
 */
package core;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * What has been set up once in this process (ad modes, formats, placements), and the place
 * where preference edits are stored.
 */
public final class Registry {
    public static final Registry INSTANCE = new Registry();

    /** The registered keys; null until prepare(). */
    public Set<Object> state;

    private Registry() {}

    public void prepare() {
        if (state == null) {
            state = new HashSet<>();
        }
    }

    public void add(Object key) {
        prepare();
        state.add(key);
    }

    /**
     * Writes the edit in the background.
     */
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static class Validator {
        /**
         * Whether the key is registered in the prepared state.
         */
        public static boolean check(Set<Object> state, Object key) {
            return state.contains(key);
        }
    }
}
