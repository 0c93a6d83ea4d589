/*
 * Supplies one MelsaroShapes instance, created when the class loads and shared by every reader.
 */
package app.theme;

public abstract class MelsaroDefaults {
    public static final MelsaroShapes shapes = new MelsaroShapes();
}
