/*
 * Holds two long size constants computed once at class load by n9.c_2.a, from 50, 50 and 60, 70.
 */
package app.flow2;

public abstract class Sizes {

    public static final long squareSize;
    public static final long wideSize;

    static {
        squareSize = n9.c_2.a(50, 50);
        wideSize = n9.c_2.a(60, 70);
    }
}
