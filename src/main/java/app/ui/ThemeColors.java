/*
 * Maps each constant of the c1.c0_2 enum to one d3.o0_2 field of the k9_2 object, which is read
 * through the composer from LocalColors. The lookup goes by ordinal, so reordering the enum
 * constants changes which field each constant yields.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public abstract class ThemeColors {
    public static final e1.z2_2 LocalColors;

    static {
        // LocalColors is built once from an a0.j0_2 factory created with 16.
        a0.j0_2 factory = new a0.j0_2(16);
        LocalColors = new e1.z2_2(factory);
    }

    public static final d3.o0_2 colorOf(c1.c0_2 token, Composer composer) {
        e1.z2_2 local = ThemeColors.LocalColors;
        // Reads the k9_2 through ComposerImpl.j, so colorOf must be called with a Composer that is
        // a ComposerImpl, or the cast throws.
        k9_2 styles = (k9_2) ((ComposerImpl) composer).j(local);
        // Ordinal order does not follow field order: 0 to 2 give j, k and l; 3 to 8 give a to f;
        // 12 to 14 give g to i; and 15 to 17 give y, z and A. For example, ordinal 24 returns B.
        switch (token.ordinal()) {
            case 0: {
                return styles.j;
            }
            case 1: {
                return styles.k;
            }
            case 2: {
                return styles.l;
            }
            case 3: {
                return styles.a;
            }
            case 4: {
                return styles.b;
            }
            case 5: {
                return styles.c;
            }
            case 6: {
                return styles.d;
            }
            case 7: {
                return styles.e;
            }
            case 8: {
                return styles.f;
            }
            case 9: {
                return styles.m;
            }
            case 10: {
                return styles.n;
            }
            case 11: {
                return styles.o;
            }
            case 12: {
                return styles.g;
            }
            case 13: {
                return styles.h;
            }
            case 14: {
                return styles.i;
            }
            case 15: {
                return styles.y;
            }
            case 16: {
                return styles.z;
            }
            case 17: {
                return styles.A;
            }
            case 18: {
                return styles.p;
            }
            case 19: {
                return styles.q;
            }
            case 20: {
                return styles.r;
            }
            case 21: {
                return styles.s;
            }
            case 22: {
                return styles.t;
            }
            case 23: {
                return styles.u;
            }
            case 24: {
                return styles.B;
            }
            case 25: {
                return styles.C;
            }
            case 26: {
                return styles.D;
            }
            case 27: {
                return styles.v;
            }
            case 28: {
                return styles.w;
            }
            case 29: {
                return styles.x;
            }
            default: {
                // Ordinals 30 and above throw androidx.fragment.app.j0_2.
                throw new androidx.fragment.app.j0_2(0);
            }
        }
    }
}
