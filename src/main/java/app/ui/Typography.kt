/*
 * Holds fifteen text styles copied from c1.d0_2 when an instance is built, plus fifteen emphasized
 * fields that each point to the same object as their base style. Nothing is passed in, so the
 * styles come only from what c1.d0_2 holds at construction. equals, hashCode and toString all walk
 * the same thirty fields in declaration order, so a field added to one must be added to all three.
 */
package app.ui

/**
 * Two instances built while c1.d0_2 holds the same objects compare equal and hash alike, since
 * every field is read from there.
 */
class Typography {
    /**
     * The c1.d0_2 letters run a to c for body, d to f for display, g to i for headline, j to l for
     * label and m to o for title, so their order differs from the order here.
     */
    val displayLarge: d3.o0_2 = c1.d0_2.d
    val displayMedium: d3.o0_2 = c1.d0_2.e
    val displaySmall: d3.o0_2 = c1.d0_2.f
    val headlineLarge: d3.o0_2 = c1.d0_2.g
    val headlineMedium: d3.o0_2 = c1.d0_2.h
    val headlineSmall: d3.o0_2 = c1.d0_2.i
    val titleLarge: d3.o0_2 = c1.d0_2.m
    val titleMedium: d3.o0_2 = c1.d0_2.n
    val titleSmall: d3.o0_2 = c1.d0_2.o
    val bodyLarge: d3.o0_2 = c1.d0_2.a
    val bodyMedium: d3.o0_2 = c1.d0_2.b
    val bodySmall: d3.o0_2 = c1.d0_2.c
    val labelLarge: d3.o0_2 = c1.d0_2.j
    val labelMedium: d3.o0_2 = c1.d0_2.k
    val labelSmall: d3.o0_2 = c1.d0_2.l

    // 强调样式与对应的基础样式相同
    val displayLargeEmphasized: d3.o0_2 = displayLarge
    /**
     * Property initializers run top to bottom, so each emphasized field must stay below the base
     * field it copies. Moved above it, it would read that field before it is set and get null.
     */
    val displayMediumEmphasized: d3.o0_2 = displayMedium
    val displaySmallEmphasized: d3.o0_2 = displaySmall
    val headlineLargeEmphasized: d3.o0_2 = headlineLarge
    val headlineMediumEmphasized: d3.o0_2 = headlineMedium
    val headlineSmallEmphasized: d3.o0_2 = headlineSmall
    val titleLargeEmphasized: d3.o0_2 = titleLarge
    val titleMediumEmphasized: d3.o0_2 = titleMedium
    val titleSmallEmphasized: d3.o0_2 = titleSmall
    val bodyLargeEmphasized: d3.o0_2 = bodyLarge
    val bodyMediumEmphasized: d3.o0_2 = bodyMedium
    val bodySmallEmphasized: d3.o0_2 = bodySmall
    val labelLargeEmphasized: d3.o0_2 = labelLarge
    val labelMediumEmphasized: d3.o0_2 = labelMedium
    val labelSmallEmphasized: d3.o0_2 = labelSmall

    /**
     * Returns true at once for the same reference and false for any other type; the field checks
     * then stop at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Typography) {
            return false
        }
        // Each emphasized field equals its base field, so every base comparison is repeated by its
        // emphasized partner with the same outcome.
        return (displayLarge == other.displayLarge &&
                displayMedium == other.displayMedium &&
                displaySmall == other.displaySmall &&
                headlineLarge == other.headlineLarge &&
                headlineMedium == other.headlineMedium &&
                headlineSmall == other.headlineSmall &&
                titleLarge == other.titleLarge &&
                titleMedium == other.titleMedium &&
                titleSmall == other.titleSmall &&
                bodyLarge == other.bodyLarge &&
                bodyMedium == other.bodyMedium &&
                bodySmall == other.bodySmall &&
                labelLarge == other.labelLarge &&
                labelMedium == other.labelMedium &&
                labelSmall == other.labelSmall &&
                displayLargeEmphasized == other.displayLargeEmphasized &&
                displayMediumEmphasized == other.displayMediumEmphasized &&
                displaySmallEmphasized == other.displaySmallEmphasized &&
                headlineLargeEmphasized == other.headlineLargeEmphasized &&
                headlineMediumEmphasized == other.headlineMediumEmphasized &&
                headlineSmallEmphasized == other.headlineSmallEmphasized &&
                titleLargeEmphasized == other.titleLargeEmphasized &&
                titleMediumEmphasized == other.titleMediumEmphasized &&
                titleSmallEmphasized == other.titleSmallEmphasized &&
                bodyLargeEmphasized == other.bodyLargeEmphasized &&
                bodyMediumEmphasized == other.bodyMediumEmphasized &&
                bodySmallEmphasized == other.bodySmallEmphasized &&
                labelLargeEmphasized == other.labelLargeEmphasized &&
                labelMediumEmphasized == other.labelMediumEmphasized &&
                labelSmallEmphasized == other.labelSmallEmphasized)
    }

    /**
     * Folds the thirty field hashes in the same order as equals as result = 31 * result + next,
     * with Int arithmetic wrapping on overflow. With only two fields hashing to 1 and 2 this would
     * give 31 * 1 + 2 = 33.
     */
    override fun hashCode(): Int {
        var result = displayLarge.hashCode()
        result = 31 * result + displayMedium.hashCode()
        result = 31 * result + displaySmall.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + titleLarge.hashCode()
        result = 31 * result + titleMedium.hashCode()
        result = 31 * result + titleSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        result = 31 * result + labelLarge.hashCode()
        result = 31 * result + labelMedium.hashCode()
        result = 31 * result + labelSmall.hashCode()
        // The emphasized hashes equal their base hashes, yet they still change the result because
        // each step multiplies by 31 first.
        result = 31 * result + displayLargeEmphasized.hashCode()
        result = 31 * result + displayMediumEmphasized.hashCode()
        result = 31 * result + displaySmallEmphasized.hashCode()
        result = 31 * result + headlineLargeEmphasized.hashCode()
        result = 31 * result + headlineMediumEmphasized.hashCode()
        result = 31 * result + headlineSmallEmphasized.hashCode()
        result = 31 * result + titleLargeEmphasized.hashCode()
        result = 31 * result + titleMediumEmphasized.hashCode()
        result = 31 * result + titleSmallEmphasized.hashCode()
        result = 31 * result + bodyLargeEmphasized.hashCode()
        result = 31 * result + bodyMediumEmphasized.hashCode()
        result = 31 * result + bodySmallEmphasized.hashCode()
        result = 31 * result + labelLargeEmphasized.hashCode()
        result = 31 * result + labelMediumEmphasized.hashCode()
        result = 31 * result + labelSmallEmphasized.hashCode()
        // Equal instances give equal results, because this and equals read the same fields.
        return result
    }

    /**
     * Lists all thirty fields by name and value in declaration order, each rendered through its
     * own toString().
     */
    override fun toString(): String {
        return "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium," +
                "displaySmall=$displaySmall, headlineLarge=$headlineLarge, " +
                "headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
                "titleLarge=$titleLarge, titleMedium=$titleMedium, " +
                "titleSmall=$titleSmall, bodyLarge=$bodyLarge, bodyMedium=$bodyMedium, " +
                "bodySmall=$bodySmall, labelLarge=$labelLarge, labelMedium=$labelMedium, " +
                "labelSmall=$labelSmall, " +
                "displayLargeEmphasized=$displayLargeEmphasized, " +
                "displayMediumEmphasized=$displayMediumEmphasized, " +
                "displaySmallEmphasized=$displaySmallEmphasized, " +
                "headlineLargeEmphasized=$headlineLargeEmphasized, " +
                "headlineMediumEmphasized=$headlineMediumEmphasized, " +
                "headlineSmallEmphasized=$headlineSmallEmphasized, " +
                "titleLargeEmphasized=$titleLargeEmphasized, " +
                "titleMediumEmphasized=$titleMediumEmphasized, " +
                "titleSmallEmphasized=$titleSmallEmphasized, " +
                "bodyLargeEmphasized=$bodyLargeEmphasized, " +
                "bodyMediumEmphasized=$bodyMediumEmphasized, " +
                "bodySmallEmphasized=$bodySmallEmphasized, " +
                "labelLargeEmphasized=$labelLargeEmphasized, " +
                "labelMediumEmphasized=$labelMediumEmphasized, " +
                "labelSmallEmphasized=$labelSmallEmphasized)"
    }
}
