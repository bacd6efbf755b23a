/*
 * It has a single method, so a lambda or a method reference such as Runnable::run can serve as
 * one.
 */
package core;

/**
 * One value handed on, e.g. a page name to a tracker or a runnable to a UI thread.
 */
public interface Callback<T> {
    void call(T value);
}
