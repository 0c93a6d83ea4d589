/*
 * Draws icons. A vector image is turned into a remembered painter and handed to the general
 * painter drawer. That drawer adds an optional tint, an optional semantics description and a
 * default size when the painter gives none. Both functions fold per-parameter change bits into a
 * flag word, skip their body when nothing changed, and register a restart block that calls them
 * again with the same arguments.
 */
package app.ui;

public abstract class IconHelpers {
    /**
     * Built once by applying the icon size token to an empty modifier.
     */
    public static final s1.Modifier2 defaultSizeModifier = e0.SizeModifiers.withSize(s1.EmptyModifier.INSTANCE, c1.IconTokens.size);

    public static final void drawVectorPainter(f2.VectorImage painter, String contentDescription, s1.Modifier2 modifier, long containerColor, e1.Composer composer, int i, int i2) {
        s1.Modifier2 modifier2;
        e1.ComposerImpl composerImpl = (e1.ComposerImpl) composer;
        composerImpl.f0(-126890956);
        // Bit 4 or bit 2 records whether painter changed, and bit 32 or bit 16 does the same for
        // contentDescription; both are ORed into the caller's flags in i.
        int i3 = (composerImpl.f(painter) ? 4 : 2) | i | (composerImpl.f(contentDescription) ? 32 : 16);
        int defaultModifier = i2 & 4;
        // If bit 4 of i2 marks modifier as defaulted, 384 is set; otherwise 256 or 128 records
        // whether it changed. Bit 1024 is always set for the color.
        int i4 = (defaultModifier != 0 ? i3 | 384 : i3 | (composerImpl.f(modifier) ? 256 : 128)) | 1024;
        // The body runs unless bit 1 is clear and each of the four parameters carries its
        // unchanged bit: 1170 is 2|16|128|1024, and 1171 adds bit 1.
        if (composerImpl.T(i4 & 1, (i4 & 1171) != 1170)) {
            composerImpl.Y();
            // When bit 1 of i is set and C() is false, defaults are skipped and the given values
            // are kept. Otherwise the modifier falls back to the empty one if defaulted, and the
            // color is always read from the current content color.
            if ((i & 1) != 0 && !composerImpl.C()) {
                composerImpl.W();
            } else {
                if (defaultModifier != 0) {
                    modifier = s1.EmptyModifier.INSTANCE;
                }
                containerColor = ((z1.ColorValue) composerImpl.j(ContextHolder.contentColor)).packed;
            }
            // -7169 clears bits 1024, 2048 and 4096, the color's flag bits, because the color may
            // have been replaced above.
            int i5 = i4 & -7169;
            modifier2 = modifier;
            composerImpl.q();
            // Only the description and modifier bits (112 and 896) are forwarded, plus 8, and an
            // i2 of 0 means drawLabeledPainter applies none of its own defaults.
            drawLabeledPainter(f2.VectorPainters.remember(painter, composerImpl), contentDescription, modifier2, containerColor, composerImpl, (i5 & 112) | 8 | (i5 & 896), 0);
        } else {
            composerImpl.W();
            modifier2 = modifier;
        }
        // When a restart scope exists, its block calls this function again with the resolved
        // modifier and color and the original flags.
        e1.ScopeUpdate scopeUpdateT = composerImpl.t();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new ImageLambda(painter, contentDescription, modifier2, containerColor, i, i2);
        }
    }

    /**
     * Draws painterBox with an optional tint and description. i carries the caller's change bits,
     * and i2 marks defaulted parameters (4 for modifier, 8 for color).
     */
    public static final void drawLabeledPainter(e2.PainterBox painterBox, String contentDescription, s1.Modifier2 modifier, long containerColor, e1.Composer composer, int i, int i2) {
        e1.ComposerImpl composerImpl = (e1.ComposerImpl) composer;
        composerImpl.f0(-2142239481);
        int i3;
        // Bits for a parameter are computed only when the caller's bits for it are zero; otherwise
        // the caller's bits are kept.
        if ((i & 6) == 0) {
            i3 = (composerImpl.h(painterBox) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerImpl.f(contentDescription) ? 32 : 16;
        }
        int defaultModifier = i2 & 4;
        s1.Modifier2 modifier2 = modifier;
        if (defaultModifier != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= composerImpl.f(modifier) ? 256 : 128;
        }
        long color = containerColor;
        if ((i & 3072) == 0) {
            // The color counts as changed (2048) only when it is not defaulted and the composer
            // reports a change.
            i3 |= (i2 & 8) == 0 && composerImpl.e(color) ? 2048 : 1024;
        }
        if (composerImpl.T(i3 & 1, (i3 & 1171) != 1170)) {
            composerImpl.Y();
            s1.Modifier2 sizeModifier = s1.EmptyModifier.INSTANCE;
            if ((i & 1) != 0 && !composerImpl.C()) {
                composerImpl.W();
                // A defaulted color has its flag bits cleared (-7169 removes 1024, 2048 and 4096),
                // so the tint check below asks the composer instead of trusting stale bits.
                if ((i2 & 8) != 0) {
                    i3 &= -7169;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier2 = sizeModifier;
                }
                if ((i2 & 8) != 0) {
                    color = ((z1.ColorValue) composerImpl.j(ContextHolder.contentColor)).packed;
                    i3 &= -7169;
                }
            }
            composerImpl.q();
            // The tint is rebuilt when the color's bits say changed (2048), or when the bits are
            // unsettled and the composer reports a change for color.
            boolean colorChanged = (((i3 & 7168) ^ 3072) > 2048 && composerImpl.e(color)) || (i3 & 3072) == 2048;
            Object objQ = composerImpl.Q();
            if (colorChanged || objQ == e1.ComposerSentinels.empty) {
                // An unspecified color gives no tint; otherwise a TintFilter is built from 5 and
                // the color and stored in the slot.
                objQ = z1.ColorValue.same(color, z1.ColorValue.UNSPECIFIED) ? null : new z1.TintFilter(5, color);
                composerImpl.o0(objQ);
            }
            z1.TintFilter tint = (z1.TintFilter) objQ;
            s1.Modifier2 semanticsModifier;
            if (contentDescription != null) {
                composerImpl.d0(-536990979);
                // The semantics lambda is rebuilt only when the description's bits say changed
                // (32) or the slot is empty.
                boolean descriptionChanged = (i3 & 112) == 32;
                Object objQ2 = composerImpl.Q();
                if (descriptionChanged || objQ2 == e1.ComposerSentinels.empty) {
                    objQ2 = new CharacterQuery(contentDescription, 6);
                    composerImpl.o0(objQ2);
                }
                // Semantics are attached to the empty modifier here, before sizeModifier may be
                // swapped for the default below.
                semanticsModifier = app.dispatch2.SemanticsModifiers.withSemantics(sizeModifier, false, (vc.Function1) objQ2);
                composerImpl.p(false);
            } else {
                composerImpl.d0(-536832197);
                composerImpl.p(false);
                semanticsModifier = sizeModifier;
            }
            // The default size applies when the painter has no usable intrinsic size.
            long intrinsicSize = painterBox.intrinsicSize();
            if (!y1.PackedSize.same(intrinsicSize, 9205357640488583168L)) {
                long size = painterBox.intrinsicSize();
                // The two halves of the packed size are read as floats, and the default size is
                // used only when both are infinite.
                if (Float.isInfinite(Float.intBitsToFloat((int) (size >> 32))) && Float.isInfinite(Float.intBitsToFloat((int) (size & 4294967295L)))) {
                    sizeModifier = defaultSizeModifier;
                }
            } else {
                sizeModifier = defaultSizeModifier;
            }
            // Final chain: caller modifier, then size, then the paint step with the remembered
            // tint, then semantics.
            e0.RowAlignment.place(w1.PainterModifiers.paint(modifier2.then(sizeModifier), painterBox, lambdas.ContentScales.defaultScale, 0.0f, tint, 22).then(semanticsModifier), composerImpl, 0);
        } else {
            composerImpl.W();
        }
        e1.ScopeUpdate scopeUpdateT = composerImpl.t();
        if (scopeUpdateT != null) {
            scopeUpdateT.block = new LabeledPainterUpdate(painterBox, contentDescription, modifier2, color, i, i2);
        }
    }
}
