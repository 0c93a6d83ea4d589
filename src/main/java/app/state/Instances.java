/*
 * Holds one eagerly created Instances object in a static field.
 */
package app.state;

public final class Instances {
    public static final Instances instances;

    static {
        instances = new Instances();
    }
}
