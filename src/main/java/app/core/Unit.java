package app.core;

/**
 * Kotlin's Unit under the name the callers import.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
