/*
 * Eight shared h_2 constants. Each is built from null, an o_2 wrapping g_2.G of a size (10, 12,
 * 13, 14, 15 or 18), a y5.c_2 of 400, 500 or 700, and 57. All are created once when the class is
 * first initialized.
 */
package widget.style;

import app.util3.g_2;

import p3.o_2;

import y5.h_2;

public abstract class FontStyles {
    public static final h_2 regular10 = new h_2(null,
            new o_2(g_2.G(10)),
            new y5.c_2(400), 57);

    public static final h_2 bold10 = new h_2(null,
            new o_2(g_2.G(10)),
            new y5.c_2(700), 57);

    public static final h_2 bold18 = new h_2(null,
            new o_2(g_2.G(18)),
            new y5.c_2(700), 57);

    public static final h_2 medium15 = new h_2(null,
            new o_2(g_2.G(15)),
            new y5.c_2(500), 57);

    public static final h_2 medium14 = new h_2(null,
            new o_2(g_2.G(14)),
            new y5.c_2(500), 57);

    public static final h_2 regular13 = new h_2(null,
            new o_2(g_2.G(13)),
            new y5.c_2(400), 57);

    public static final h_2 regular12 = new h_2(null,
            new o_2(g_2.G(12)),
            new y5.c_2(400), 57);

    /**
     * Built from exactly the same arguments as regular10, but it is a separate object, so
     * reference comparison between the two is false.
     */
    public static final h_2 caption10 = new h_2(null,
            new o_2(g_2.G(10)),
            new y5.c_2(400), 57);
}
