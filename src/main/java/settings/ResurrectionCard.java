/*
 * Implements a two-argument invoke with two bodies chosen by variant. Variant 0 shows a single
 * text from the string id in value, using the theme's caption style and accent colour. Any other
 * variant builds a row with a use_revival_card label, the resurrection_card drawable and value
 * printed as a number. Both bodies run only when composerImpl.T returns true, call W otherwise,
 * and return fc.h0_2.a.
 */
package settings;

import app.ui.a9;

import app.theme.MelsaroColors;
import app.theme.MelsaroTypography;
import app.theme.ThemeAccess;

import e0.d2_2;
import e0.p2_2;
import e0.w1_2;
import e0.y1_2;

import e1.t1_2;
import e1.z2_2;

import studio.galvelio.melsaro.R;

public final class ResurrectionCard implements vc.p_2 {
  /**
   * Selects the body in invoke: 0 for the text alone, any other number for the row.
   */
  public final int variant;
  /**
   * A string resource id when variant is 0, and otherwise the number printed at the end of the
   * row.
   */
  public final int value;

  /**
   * Takes value before variant, the reverse of the field order.
   */
  public ResurrectionCard(int value, int variant) {
    this.variant = variant;
    this.value = value;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.variant) {
      case 0:
        {
          e1.p_2 composer = (e1.p_2) composerArg;
          int changed = (Integer) changedArg;
          // shouldRun is false only when the low two bits of changed equal 2: changed 6 (binary
          // 110) gives false, and 7 gives true.
          boolean shouldRun = (changed & 3) != 2;
          int changedBit = changed & 1;
          e1.u_2 composerImpl = (e1.u_2) composer;
          if (composerImpl.T(changedBit, shouldRun)) {
            // Text of the string resource held in value
            String text = n9.b_2.C(composerImpl, this.value);
            d3.o0_2 style = ((MelsaroTypography) composerImpl.j(ThemeAccess.typography)).caption;
            long color = ((MelsaroColors) composerImpl.j(ThemeAccess.colors)).accent;
            q2.u_2 modifierArg = q2.d_2.a;
            a9.b(text, new p2_2(modifierArg), color, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composerImpl, 0, 0, 131064);
          } else {
            composerImpl.W();
          }
          return fc.h0_2.a;
        }
      default:
        {
          e1.p_2 composer = (e1.p_2) composerArg;
          int changed = (Integer) changedArg;
          boolean shouldRun = (changed & 3) != 2;
          int changedBit = changed & 1;
          e1.u_2 composerImpl = (e1.u_2) composer;
          if (composerImpl.T(changedBit, shouldRun)) {
            // Row with the label, the card image and the remaining count held in value
            s1.i_2 alignment = s1.c_2.k;
            y1_2 rowPolicy = w1_2.a(e0.h_2.a, alignment, composerImpl, 48);
            long keyHash = composerImpl.T;
            // Folds the long composerImpl.T into an int by XORing its high 32 bits onto its low
            // 32; for example, 0x0000000100000002 gives 3.
            int compositeKey = (int) (keyHash ^ keyHash >>> 32);
            t1_2 locals = composerImpl.l();
            s1.o_2 modifier = s1.o_2.b;
            s1.r_2 materialized = s1.a_2.c(composerImpl, modifier);
            s2.f_2 nodeFactory = s2.g_2.b;
            composerImpl.h0();
            if (composerImpl.S) {
              composerImpl.k(nodeFactory);
            } else {
              composerImpl.r0();
            }
            e1.v_2.H(composerImpl, rowPolicy, s2.g_2.f);
            e1.v_2.H(composerImpl, locals, s2.g_2.e);
            e1.v_2.x(composerImpl, compositeKey, s2.g_2.g);
            e1.v_2.D(composerImpl, s2.g_2.h);
            e1.v_2.H(composerImpl, materialized, s2.g_2.d);
            // The label and the count both use the body style, while variant 0 uses caption.
            String label = n9.b_2.C(composerImpl, R.string.use_revival_card);
            z2_2 typographyLocal = ThemeAccess.typography;
            a9.b(label, null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                ((MelsaroTypography) composerImpl.j(typographyLocal)).body, composerImpl, 0, 0, 131070);
            y.n_2.b(m7.g0_2.w(R.drawable.resurrection_card, 0, composerImpl),
                n9.b_2.C(composerImpl, R.string.resurrection_card_name),
                d2_2.o(e0.c_2.G(modifier, 8, 0.0F, 0.0F, 0.0F, 14), 36), null, null, 0.0F, null, composerImpl, 392,
                120);
            // value is printed as plain decimal digits, so 3 shows as "3" and a negative number
            // keeps its minus sign.
            String countText = String.valueOf(this.value);
            d3.o0_2 countStyle = ((MelsaroTypography) composerImpl.j(typographyLocal)).body;
            a9.b(countText, e0.c_2.G(modifier, 4, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                null, countStyle, composerImpl, 48, 0, 131068);
            composerImpl.p(true);
          } else {
            composerImpl.W();
          }
          return fc.h0_2.a;
        }
    }
  }
}
