/*
 * Publishes one e1.f0_2 built on the singleton Instance, whose invoke supplies the default value.
 */
package app.ui;

public abstract class DefaultProvider {
    public static final e1.f0_2 Default;

    static {
        Instance instance = Instance.Instance;
        Default = new e1.f0_2(instance);
    }
}
