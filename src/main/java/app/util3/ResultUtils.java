package app.util3;

/**
 * Checks the value a suspended call was resumed with.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    // A failed result is rethrown as its exception; any other value passes.
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
