/*
 * Exposes one shared EmptyHolder instance; the class has no state.
 */
package app.coroutines;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
