/*
 * Each thread is named "StateStore " followed by the store's cloudClient.cacheName, so each
 * store's worker can be told apart in thread dumps and logs.
 */
package app.cache.sync;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the one worker thread of a StateStore's executor, on which its cloud reads and commits run.
 */
public class StateThreadFactory implements ThreadFactory {
    public final StateStore store;

    public StateThreadFactory(StateStore store) {
        this.store = store;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "StateStore " + store.cloudClient.cacheName);
        // The worker does not keep the process alive by itself.
        thread.setDaemon(true);
        return thread;
    }
}
