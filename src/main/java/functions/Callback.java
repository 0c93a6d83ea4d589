package functions;

/**
 * A callback without arguments, as the compiled-form classes name a Function0 (a Kotlin lambda
 * passed where one is asked for converts to it).
 */
public interface Callback extends kotlin.jvm.functions.Function0<Object> {
}
