/*
 * Provides a one-line sample string and a two-line copy joined by a newline, which AxisLabelLayout
 * uses for sampling.
 */
package chart.layout;

import app.parse.IntParser;

public abstract class TextMetrics {
    public static final String SAMPLE_TEXT = IntParser.repeat(10, "H");

    public static final String DOUBLE_SAMPLE_TEXT = SAMPLE_TEXT + "\n" + SAMPLE_TEXT;
}
