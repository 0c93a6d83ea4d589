/*
 * Composable body for one widget item. When allowed to run, it draws the item's page content in a
 * padded ContentBox. It then draws a checked icon if the item is checked, or an "x" count label if
 * currentClocksNumber is above zero. Padding and icon width scale with iconSize. Each choice opens
 * replaceable groups that matching endGroup calls close, so every path leaves the composer at the
 * same nesting.
 */
package app.widget2;

import app.login.ui.AppUtils;
import app.ops.ResourceImage;
import app.pager.PageContentLambda;
import app.aldaza.SingleAldaZaState;
import app.util3.AppUtils2;
import app.util3.KoinLazyFactory;

import runtime.Composer;
import runtime.ComposerImpl;

import lang.Unit;

import melsaro.ui.ComposeHelpers;

import composable.ComposableLambdaKt;

import icons.IconPainters;

import app.ops.Parser;

import studio.galvelio.melsaro.R;

import spacing.Dp;
import spacing.Padding;
import spacing.ParserBuilder;
import spacing.ParserOptions;

import functions.Function2;

import widget.style.FontStyles;

import textstyle.TextStyleFactory;

import context.LocalContext;

public final class WidgetCountContent implements Function2 {
    public final float iconSize;
    public final SingleAldaZaState item;
    public final int count;

    public WidgetCountContent(float iconSize, SingleAldaZaState item, int count) {
        this.iconSize = iconSize;
        this.item = item;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composable, Object obj) {
        Composer composable2 = (Composer) composable;
        int intValue = (Integer) obj;
        boolean z = (intValue & 3) != 2;
        int i = intValue & 1;

        ComposerImpl composerImpl = (ComposerImpl) composable2;
        if (composerImpl.shouldExecute(i, z)) {
            // A new parser is built from LocalContext on every run. Its padding call produces the
            // ContentBox's first argument.
            Parser parserBuilderBuild = new ParserBuilder(LocalContext.INSTANCE).build(new ParserOptions(LocalContext.INSTANCE));
            float size = this.iconSize;
            // Padding is four times iconSize on all four sides, so iconSize 2 gives 8 on each
            // edge.
            Dp dp = AppUtils.dp(4 * size);
            SingleAldaZaState item1 = this.item;
            AppUtils2.ContentBox(parserBuilderBuild.padding(new Padding(dp, dp, dp, dp)), null, ComposableLambdaKt.composableLambda(-1575185525, new PageContentLambda(this.count, item1), composerImpl), composerImpl, 384, 2);
            boolean z2 = item1.checked;
            int currentClocksNumber = item1.currentClocksNumber;
            if (z2) {
                // Each branch opens its own replaceable group with a distinct key, so checked and
                // unchecked content never share slots.
                composerImpl.startReplaceableGroup(-1357475419);
                // Icon width is 18 times iconSize, so iconSize 2 gives 36. "checked" is passed as
                // the icon's description.
                IconPainters.Icon(new ResourceImage(R.drawable.appwidget_checked), "checked", ComposeHelpers.withFixedWidth(18 * size), 0, null, composerImpl, 48, 24);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-1357166969);
                // A count of zero or below draws nothing but still opens and closes an empty
                // group, so both inner cases nest the same way.
                if (currentClocksNumber > 0) {
                    composerImpl.startReplaceableGroup(-1357109030);
                    // The label is "x" followed by the count, such as "x3" for 3, styled with
                    // bold10 and the item's background style.
                    KoinLazyFactory.Text("x" + currentClocksNumber, null, TextStyleFactory.create(FontStyles.bold10, item1.getBackgroundStyle(), null, 126), 0, composerImpl, 0, 10);
                } else {
                    composerImpl.startReplaceableGroup(-1360100747);
                }
                // The first endGroup closes the inner count-or-empty group and the second closes
                // the outer unchecked group.
                composerImpl.endGroup(false);
                composerImpl.endGroup(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
