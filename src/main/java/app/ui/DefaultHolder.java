/*
 * Creates two shared values when the class loads: an e1.f0_2 built from an a0.j0_2 factory, and a
 * ClipModifier over z1.v_2.g with style true. create returns that shared ClipModifier whenever its
 * checks pass, instead of allocating a new one.
 */
package app.ui;

public abstract class DefaultHolder {
    public static final e1.f0_2 LocalDefaults;
    public static final ClipModifier createBorderStroke;

    static {
        a0.j0_2 factory = new a0.j0_2(12);
        LocalDefaults = new e1.f0_2(factory);
        long color;
        createBorderStroke = new ClipModifier(color = z1.v_2.g, true);
        new ClipModifier(color, false);
    }

    public static ClipModifier create(int flags) {
        long color = z1.v_2.g;
        if (p3.f_2.b(Float.NaN, Float.NaN) && z1.v_2.d(color, color)) return createBorderStroke;
        return new ClipModifier(color, true);
    }
}
