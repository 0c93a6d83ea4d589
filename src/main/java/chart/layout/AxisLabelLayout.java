/*
 * Computes a layout value from packed constraints for a given line count, using a base size plus a
 * per-line step. Both come from a one-line and a two-line sample and are cached on the instance.
 * The constructor leaves the cache as NaN and derives lineFont from font and textPaint. The first
 * computeOffset call fills the cache, and later calls reuse it; only the third value passed to
 * b_2.a depends on lineCount.
 */
package chart.layout;

import app.text.f0_2;
import app.text.o0_2;
import h3.i_2;
import p3.a_2;
import p3.b_2;
import p3.d_2;
import p3.m_2;

public final class AxisLabelLayout {
    public static AxisLabelLayout instance;
    public final m_2 textPaint;
    public final d_2 measurer;
    public final i_2 layoutBounds;
    public final o0_2 font;
    public final o0_2 lineFont;
    /**
     * NaN until the first computeOffset call. It then holds the two-line sample value minus the
     * one-line value, which is added once for each line beyond the first.
     */
    public float stepSize;
    public float baseSize;

    public final long computeOffset(int lineCount, long constraints) {
        float baseWidth = baseSize;
        float width = this.stepSize;
        boolean needsMeasurement = Float.isNaN(baseWidth) || Float.isNaN(width);
        if (needsMeasurement) {
            // Measure a one-line and a two-line sample once and cache the base size and per-line step
            d_2 measurer = this.measurer;
            float w0 = f0_2.a(
                    TextMetrics.SAMPLE_TEXT,
                    lineFont,
                    b_2.b(0, 0, 15),
                    measurer,
                    layoutBounds,
                    1,
                    96
            ).b();

            float w1 = f0_2.a(
                    TextMetrics.DOUBLE_SAMPLE_TEXT,
                    lineFont,
                    b_2.b(0, 0, 15),
                    measurer,
                    layoutBounds,
                    2,
                    96
            ).b();
            // If either sample value is NaN, the cache stays unfilled and the next call measures
            // again.
            baseWidth = w0;
            width = w1 - w0;
            this.baseSize = w0;
            this.stepSize = width;
        }

        int height;
        // For a count other than 1, the result is round(base + (lineCount - 1) * step), clamped to
        // 0..a_2.g(constraints). With base 20 and step 16, a lineCount of 3 gives 52, and a
        // lineCount of 0 gives 4. A single line takes a_2.i(constraints) unchanged.
        if (lineCount != 1) {
            int calc = Math.round(baseWidth + (float) (lineCount - 1) * width);
            if (calc < 0) {
                calc = 0;
            }
            if (calc > a_2.g(constraints)) {
                calc = a_2.g(constraints);
            }
            height = calc;
        } else {
            height = a_2.i(constraints);
        }

        return b_2.a(
                a_2.j(constraints),
                a_2.h(constraints),
                height,
                a_2.g(constraints)
        );
    }

    public AxisLabelLayout(m_2 textPaint, o0_2 font, d_2 measurer, i_2 layoutBounds) {
        this.textPaint = textPaint;
        this.font = font;
        this.measurer = measurer;
        this.layoutBounds = layoutBounds;
        this.lineFont = f0_2.h(font, textPaint);
        this.stepSize = Float.NaN;
        this.baseSize = Float.NaN;
    }
}
