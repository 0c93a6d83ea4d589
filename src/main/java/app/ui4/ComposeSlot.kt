/*
 * Dispatches on the `variant` fixed at construction to one of 30 small two-argument bodies, so a
 * single class can serve as many distinct callbacks. Most variants treat the first argument as a
 * Composer and the second as an Int change mask. They cast the composer to ComposerImpl and ask
 * shouldExecute whether to emit; then they either draw one element, such as a resource text, a
 * frame, a button, a hint or a stats row, or call skipToGroupEnd. Variants 6, 7, 25 and 27 take
 * other argument types and return a formatted string, a lazy-list key or a two-element list.
 * Variants 12 and 24 open and close a replace group and return a GroupValue. Any variant not
 * listed, including negatives and values above 28, falls to the final branch, which draws the
 * widget-configure title.
 */
package app.ui4

import app.bounds.BoundsHolder
import app.widget2.WidgetContent
import app.core.StringResources
import app.dispatch.Orientation
import app.dispatch3.LazyItemKey
import app.dispatch3.LazyItemScope
import app.lambda.OrientedFloat
import app.layout.GroupValue
import app.layout.PaddingModifiers
import app.login.ui.AppUtils
import app.model.Health
import app.model.IconItem
import app.model.Level2
import app.model.ModelAction
import app.modifier.ModifierCompanion
import app.padding.PaddingValues
import app.runtime.Composer
import app.runtime.ComposerEmpty
import app.runtime.ComposerImpl
import app.strings.StringUtils
import app.theme.MelsaroTypography
import app.theme.ThemeAccess
import app.time.TimeUtils
import app.ui.BasicText
import app.ui5.DiceButton
import app.ui5.IconLabel
import app.ui5.PlaceholderBox
import app.ui5.StatsRow
import app.ui5.StatusViews
import app.ui5.TopBar
import app.util.CollectionUtils
import app.widget.WidgetFrame
import java.util.Locale
import studio.galvelio.melsaro.R

/**
 * A variant number picks the body that every call on this instance runs, so one instance always
 * behaves the same way. Arguments of the wrong type for that variant fail at the `as` casts with a
 * ClassCastException before anything is drawn.
 */
class ComposeSlot(
    val variant: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Every composable branch returns Unit, while variants 6, 7, 12, 24, 25 and 27 return a value,
     * so callers must know which kind of variant they hold before using the result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                // shouldExecute receives bit 0 of the mask and whether its low two bits differ
                // from 2. For example, changed = 2 gives (0, false), changed = 0 gives (0, true)
                // and changed = 3 gives (1, true).
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.why_should_do_this), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    // Each call takes exactly one path: it either emits the element or asks the
                    // composer to skip to the end of the current group, never both.
                    impl.skipToGroupEnd()
                }
                // The `run` block yields Unit, so the composable branches hand Unit back through
                // the Any? return type.
                Unit
            }
        }
        1 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This follows the same pattern as variant 0, but passes different integer
                    // arguments to the text call (2, 1, 24960 and 241662 in place of zeros and
                    // 262142), so this text is set up differently from the other plain-text
                    // variants.
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.encouraging_sentence), null, 0L, 0L, 0L, null,
                        null, 0L, 2, false, 1, 0, null, null, impl, 0, 24960, 241662,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        2 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Like variants 0, 3, 4, 5, 21 and 26, this shows one string resource, with
                    // every other text argument left at the values shared by those variants.
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.description_your_habit), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        3 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.add_habit_title_hint), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        4 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.task_daily_reminder), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        5 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.select_task_type), null, 0L, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        6 -> {
            // The first argument is not used here; only the second decides the output.
            @Suppress("UNCHECKED_CAST") val hour = p1 as Int
            @Suppress("UNCHECKED_CAST") val value = p2 as Int
            // This zero-pads to at least two digits using the default locale, so 7 gives "07", 12
            // gives "12" and 123 stays "123".
            String.format(Locale.getDefault(), "%02d", value)
        }
        7 -> {
            @Suppress("UNCHECKED_CAST") val minute = p1 as Int
            @Suppress("UNCHECKED_CAST") val value = p2 as Int
            // This uses the same two-digit formatting as variant 6, again driven only by the
            // second argument.
            String.format(Locale.getDefault(), "%02d", value)
        }
        8 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The frequency resource is split around the literal "%1$s" placeholder, and
                    // this variant shows the piece before it. For example, "A %1$s B" yields "A "
                    // here; variant 9 shows " B". The padding passes 8f as the third of its four
                    // values.
                    BasicText.text(
                        StringUtils.split(
                            StringResources.stringResource(impl, R.string.task_frequency_x_days_per_week),
                            arrayOf("%1\$s"), 0, 6,
                        ).get(
                            0
                        ) as String,
                        PaddingModifiers.padding(
                            ModifierCompanion.instance,
                            0.0f,
                            0.0f,
                            8f,
                            0.0f,
                            11,
                        ),
                        0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 48, 0, 262140,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        9 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This shows the piece after the "%1$s" placeholder, with 8f as the first
                    // padding value, so the text sits on the other side of whatever is placed
                    // between the two pieces.
                    BasicText.text(
                        StringUtils.split(
                            StringResources.stringResource(impl, R.string.task_frequency_x_days_per_week),
                            arrayOf("%1\$s"), 0, 6,
                        ).get(
                            1
                        ) as String,
                        PaddingModifiers.padding(
                            ModifierCompanion.instance,
                            8f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                        ),
                        0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 48, 0, 262140,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        10 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This repeats variant 8 for the per-month resource: the text before the
                    // placeholder, with 8f as the third padding value.
                    BasicText.text(
                        StringUtils.split(
                            StringResources.stringResource(impl, R.string.task_frequency_x_days_per_month),
                            arrayOf("%1\$s"), 0, 6,
                        ).get(
                            0
                        ) as String,
                        PaddingModifiers.padding(
                            ModifierCompanion.instance,
                            0.0f,
                            0.0f,
                            8f,
                            0.0f,
                            11,
                        ),
                        0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 48, 0, 262140,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        11 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This repeats variant 9 for the per-month resource: the text after the
                    // placeholder, with 8f as the first padding value.
                    BasicText.text(
                        StringUtils.split(
                            StringResources.stringResource(impl, R.string.task_frequency_x_days_per_month),
                            arrayOf("%1\$s"), 0, 6,
                        ).get(
                            1
                        ) as String,
                        PaddingModifiers.padding(
                            ModifierCompanion.instance,
                            8f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14,
                        ),
                        0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 48, 0, 262140,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        12 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            p2 as Int
            val impl = composer as ComposerImpl
            // The group is opened and closed immediately, with nothing emitted in between, and
            // GroupValue(0) is returned to the caller. Variant 24 does the same with its own group
            // key.
            impl.startReplaceGroup(-1801967074)
            val groupValue = GroupValue(0)
            impl.end(false)
            groupValue
        }
        13 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The frame receives null for its first argument and
                    // WidgetContent.defaultContent as the content to place.
                    WidgetFrame(null, 0, 0, WidgetContent.defaultContent, impl, 3072, 7)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        14 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The same frame, but given padding of 12dp as the first and third values and
                    // 0dp as the second and fourth, together with paddedContent.
                    WidgetFrame(
                        PaddingValues(
                            AppUtils.dp(12f),
                            AppUtils.dp(0.0f),
                            AppUtils.dp(12f),
                            AppUtils.dp(0.0f),
                        ),
                        0,
                        0,
                        WidgetContent.paddedContent,
                        impl,
                        3072,
                        6,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        15 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The click action is created once and kept across recompositions
                    var onClick = impl.rememberedValue()
                    // The check compares by identity against the composer's empty sentinel, so
                    // only the very first pass builds the action, and every later pass reuses the
                    // stored object.
                    if (onClick === ComposerEmpty.instance) {
                        onClick = ModelAction(13)
                        impl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    DiceButton(null, onClick as () -> Unit, impl, 48, 1)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        16 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val hint = StringResources.stringResource(impl, R.string.random_name_if_you_cannot_decide)
                    // The hint text is read from resources on every executing pass and handed to
                    // drawHint.
                    StatusViews.drawHint(hint, null, impl, 384)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        17 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The indicator is drawn with a fixed 0.0f and 0L, so it does not reflect any
                    // live value.
                    StatusViews.drawIndicator(0.0f, 0L, impl, 384)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        18 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This draws the placeholder box with null as its first argument.
                    PlaceholderBox.draw(null, impl, 48)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        19 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label always shows the gemstone drawable with the fixed text "145".
                    IconLabel(R.drawable.gemstone, "145", null, null, impl, 48, 12)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        20 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The click action is created once and kept across recompositions
                    var onClick = impl.rememberedValue()
                    if (onClick === ComposerEmpty.instance) {
                        // The remember pattern is the same as in variant 15, but here the action
                        // is passed to TopBar instead of DiceButton.
                        onClick = ModelAction(13)
                        impl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TopBar(null, onClick as () -> Unit, impl, 48, 1)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        21 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This shows the settings string with the default text arguments shared by the
                    // plain-text variants.
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.setting), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        22 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                // When executing, this variant emits nothing; it only skips the group on the
                // non-executing path.
                if (!impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        23 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The stats row gets fixed values: Level2(2, 0L), Health(2L, 10L) and 10L.
                    StatsRow(
                        Level2(2, 0L),
                        Health(2L, 10L),
                        10L,
                        null,
                        impl,
                        438,
                        8,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        24 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            p2 as Int
            val impl = composer as ComposerImpl
            // This matches variant 12 except for the group key; it returns GroupValue(0).
            impl.startReplaceGroup(-665808777)
            val groupValue = GroupValue(0)
            impl.end(false)
            groupValue
        }
        25 -> {
            @Suppress("UNCHECKED_CAST") val scope = p1 as LazyItemScope
            @Suppress("UNCHECKED_CAST") val item = p2 as IconItem
            // Neither argument is used, so every call returns a key built from TimeUtils.pack(1),
            // whatever the item.
            LazyItemKey(TimeUtils.pack(1))
        }
        26 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.pick_color), null, 0L, 0L, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        27 -> {
            @Suppress("UNCHECKED_CAST") val boundsHolder = p1 as BoundsHolder
            @Suppress("UNCHECKED_CAST") val oriented = p2 as OrientedFloat
            // This packs the current float and whether the orientation equals Vertical into a
            // list. For example, 0.5f with Horizontal gives [0.5, false]. The orientation value is
            // cast to Orientation, so any other type there throws.
            CollectionUtils.listOf(
                oriented.floatState.floatValue(),
                oriented.orientationState.value as Orientation == Orientation.Vertical,
            )
        }
        28 -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This text takes its style from title2 of the typography read through
                    // consume(localTypography), and it passes 131070 as the final argument instead
                    // of 262142.
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.agree), null, 0L, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        (impl.consume(ThemeAccess.localTypography) as MelsaroTypography).title2,
                        impl, 0, 0, 131070,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST") val composer = p1 as Composer
            @Suppress("UNCHECKED_CAST") val changed = p2 as Int
            run {
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // This catches every variant not matched above, so any out-of-range number
                    // still draws this title rather than failing.
                    BasicText.text(
                        StringResources.stringResource(impl, R.string.app_widget_configure_title), null, 0L, 0L, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, impl, 0, 0, 262142,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
