/*
 * Holds a single shared float size constant, DEFAULT_SIZE.
 */
package app.taskdetail;

public abstract class Dimens {
    public static final float DEFAULT_SIZE = 40f;
}
