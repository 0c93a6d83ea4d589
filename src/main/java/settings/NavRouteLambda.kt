/*
 * Implements a four-argument function object that renders one of three composable destinations,
 * chosen by the integer given at construction. The five stored arguments are cast back to the
 * types each branch needs, so a caller must supply those types or the cast fails when the object
 * is invoked. In every branch the third invocation argument is the composer, and only the shared
 * character branch reads the first, second and fourth. The settings branch remembers one
 * navigation callable per target, keyed on the controller, and hands them all to the settings
 * screen. The character branch emits its layout nodes directly, and the remaining branch forwards
 * to a sub screen.
 */
package settings

import account.AccountNavigation
import androidx.navigation.NavController
import animation.AnimatedContentScope
import animation.EnterExit
import animation.ResizeMode
import animation.SharedTransitionScope
import beian.BeianNavigation
import callbacks.LoginFunctionReference
import kotlin.reflect.KFunction
import lambdas.ControllerBiCallback
import lambdas.RowWeight
import layout.Arrangement
import layout.ColumnLayout
import layout.Padding
import layout.RowLayout
import layout.Size
import login.LoginNavigation
import material.Divider
import material.IndexedCallback
import modifiers.Modifiers
import app.navigation.NavActionFunction
import navhost.ControllerCallback
import node.UiNodeSetters
import outline.LayoutOutline
import references.NavFunctionReference
import res.Resources
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.Updater
import screens.SubScreens
import share.ShareComponents
import share.ShareDetail
import share.ShareUiState
import sharecharacter.ShareCharacterNavigation
import shared.SharedBounds
import skinmode.SkinModeNavigation
import startday.StartDayOfWeekNavigation
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.setting.survival.SurvivalModeNavigation
import text.Strings
import theme.AppColors
import theme.AppTheme
import app.ui6.Alignment
import app.ui6.ComposedModifier
import app.ui6.Modifier
import widgetpreview.WidgetPreviewNavigation

/**
 * Composable content lambdas of several destinations, selected by [kind]:
 * 0 is the settings screen, 1 the shared character content, anything else a sub screen.
 */
class NavRouteLambda(
    val kind: Int,
    val fifthArg: Function<*>,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Fixes the kind at 2, so invoke takes the sub screen branch. Each parameter lands in the slot
     * of the same name whatever its position in this list, and the types declared here are the
     * ones that branch casts back to.
     */
    constructor(
        thirdArg: () -> Any?,
        firstArg: (Any?, Any?) -> Any?,
        secondArg: NavFunctionReference,
        fifthArg: NavFunctionReference,
        fourthArg: () -> Any?,
    ) : this(2, fifthArg, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Every branch returns Unit, so the only effect is what gets composed through p3. For example,
     * kind 0 selects the settings branch, kind 1 the character branch, and 2 or any other value,
     * such as -1 or 7, the sub screen branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Sentinel for a slot that has never been written. Each rememberedValue result is compared
        // to it by identity to detect the first composition.
        val empty = ComposerDefaults.Empty
        when (kind) {
            0 ->
                {
                    // These casts throw ClassCastException if this instance was built with other
                    // argument types while its kind is 0.
                    val controller = firstArg as NavController
                    val navAction = secondArg as NavActionFunction
                    val thirdCallback = thirdArg as () -> Any?
                    val fourthCallback = fourthArg as () -> Any?
                    val fifthCallback = fifthArg as (Any?, Any?, Any?) -> Any?
                    val composer = p3 as ComposerImpl

                    // Each block below reads the next remembered slot in turn, so adding, removing
                    // or reordering blocks shifts every later slot. A reference is rebuilt when
                    // the controller instance has changed or its slot is still empty, which keeps
                    // every callback bound to the current controller.
                    val startDayChanged = composer.changed(controller)
                    var startDayValue = composer.rememberedValue()
                    if (startDayChanged || startDayValue === empty) {
                        // The controller is bound into the reference. The screen later receives it
                        // cast to a no-argument function, so the object must satisfy both that
                        // function type and KFunction.
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            StartDayOfWeekNavigation::class.java,
                            "navigateToBelriRel",
                            "navigateToBelriRel(Landroidx/navigation/NavController;)V",
                            1,
                            9,
                        )
                        // Storing the new reference lets the next recomposition find it and skip
                        // rebuilding while the controller stays the same.
                        composer.updateRememberedValue(reference)
                        startDayValue = reference
                    }
                    // Typed as KFunction here and cast again to a function type at the call below,
                    // and both casts must hold for the same object.
                    val navigateToBelriRel = startDayValue as KFunction<*>

                    val accountChanged = composer.changed(controller)
                    var accountValue = composer.rememberedValue()
                    if (accountChanged || accountValue === empty) {
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            AccountNavigation::class.java,
                            "navigateToAccountScreen",
                            "navigateToAccountScreen(Landroidx/navigation/NavController;)V",
                            1,
                            10,
                        )
                        composer.updateRememberedValue(reference)
                        accountValue = reference
                    }
                    val navigateToAccountScreen = accountValue as KFunction<*>

                    val survivalChanged = composer.changed(controller)
                    var survivalValue = composer.rememberedValue()
                    if (survivalChanged || survivalValue === empty) {
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            SurvivalModeNavigation::class.java,
                            "navigateToSurvivalModeScreen",
                            "navigateToSurvivalModeScreen(Landroidx/navigation/NavController;)V",
                            1,
                            11,
                        )
                        composer.updateRememberedValue(reference)
                        survivalValue = reference
                    }
                    val navigateToSurvivalMode = survivalValue as KFunction<*>

                    val shareChanged = composer.changed(controller)
                    var shareValue = composer.rememberedValue()
                    if (shareChanged || shareValue === empty) {
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            ShareCharacterNavigation::class.java,
                            "navigateToShareCharacterScreen",
                            "navigateToShareCharacterScreen(Landroidx/navigation/NavController;)V",
                            1,
                            12,
                        )
                        composer.updateRememberedValue(reference)
                        shareValue = reference
                    }
                    val navigateToShareCharacter = shareValue as KFunction<*>

                    val widgetChanged = composer.changed(controller)
                    var widgetValue = composer.rememberedValue()
                    if (widgetChanged || widgetValue === empty) {
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            WidgetPreviewNavigation::class.java,
                            "navigateToWidgetPreviewScreen",
                            "navigateToWidgetPreviewScreen(Landroidx/navigation/NavController;)V",
                            1,
                            13,
                        )
                        composer.updateRememberedValue(reference)
                        widgetValue = reference
                    }
                    val navigateToWidgetPreview = widgetValue as KFunction<*>

                    val loginChanged = composer.changed(controller)
                    var loginValue = composer.rememberedValue()
                    if (loginChanged || loginValue === empty) {
                        // The target takes a function-typed parameter besides the controller, as
                        // its signature string shows, so a LoginFunctionReference is built instead
                        // of a NavFunctionReference. Its slot is cast straight to a no-argument
                        // function.
                        val reference = LoginFunctionReference(
                            0,
                            controller,
                            LoginNavigation::class.java,
                            "navigateToLoginScreen",
                            "navigateToLoginScreen(Landroidx/navigation/NavController;Lkotlin/jvm/functions/Function1;)V",
                            1,
                            8,
                        )
                        composer.updateRememberedValue(reference)
                        loginValue = reference
                    }
                    val navigateToLoginScreen = loginValue as () -> Any?

                    val skinChanged = composer.changed(controller)
                    var skinValue = composer.rememberedValue()
                    if (skinChanged || skinValue === empty) {
                        // Unlike the neighbouring blocks, the new reference is assigned to the
                        // slot variable before it is stored, with the same effect.
                        skinValue = NavFunctionReference(
                            0,
                            controller,
                            SkinModeNavigation::class.java,
                            "navigateToSkinMode",
                            "navigateToSkinMode(Landroidx/navigation/NavController;)V",
                            1,
                            14,
                        )
                        composer.updateRememberedValue(skinValue)
                    }
                    val navigateToSkinMode = skinValue as KFunction<*>

                    val beianChanged = composer.changed(controller)
                    var beianValue = composer.rememberedValue()
                    if (beianChanged || beianValue === empty) {
                        val reference = NavFunctionReference(
                            0,
                            controller,
                            BeianNavigation::class.java,
                            "navigateToBeian",
                            "navigateToBeian(Landroidx/navigation/NavController;)V",
                            1,
                            15,
                        )
                        composer.updateRememberedValue(reference)
                        beianValue = reference
                    }
                    val navigateToBeian = beianValue as KFunction<*>

                    val biCallbackChanged = composer.changed(controller)
                    var biCallbackValue = composer.rememberedValue()
                    if (biCallbackChanged || biCallbackValue === empty) {
                        // Unlike the blocks above, this is a two-argument callback built from the
                        // controller rather than a reference. It reaches the screen as its fifth
                        // argument.
                        biCallbackValue = ControllerBiCallback(controller, 27)
                        composer.updateRememberedValue(biCallbackValue)
                    }
                    val controllerBiCallback = biCallbackValue as (Any?, Any?) -> Any?

                    val callbackChanged = composer.changed(controller)
                    var callbackValue = composer.rememberedValue()
                    if (callbackChanged || callbackValue === empty) {
                        // Callback built from the controller that reaches the screen as its eighth
                        // argument.
                        callbackValue = ControllerCallback(controller, 2)
                        composer.updateRememberedValue(callbackValue)
                    }
                    // The argument order differs from the order in which the values were
                    // remembered. The screen's parameter positions decide which action each
                    // callback serves, so swapping two lines here rewires those actions. The
                    // stored navAction and the three constructor callbacks pass through untouched.
                    SettingTextTag.SettingScreen(
                        navigateToBelriRel as () -> Any?,
                        navigateToSkinMode as () -> Any?,
                        navigateToAccountScreen as () -> Any?,
                        navigateToLoginScreen,
                        controllerBiCallback,
                        navigateToSurvivalMode as () -> Any?,
                        navigateToShareCharacter as () -> Any?,
                        callbackValue as () -> Any?,
                        navigateToBeian as () -> Any?,
                        navigateToWidgetPreview as () -> Any?,
                        navAction,
                        thirdCallback,
                        fourthCallback,
                        fifthCallback,
                        null,
                        null,
                        composer,
                        0,
                    )
                    return Unit
                }

            // p2 picks between the detail card of one character and the character picker list. p1
            // supplies the animated content scope that both layouts pass to their shared element
            // calls.
            1 ->
                {
                    // Nullable, and when it is null the detail mode renders nothing.
                    val detail = firstArg as ShareDetail?
                    val sharedScope = secondArg as SharedTransitionScope
                    val itemScope = thirdArg as SharedTransitionScope
                    val uiState = fourthArg as ShareUiState
                    val onSelect = fifthArg as (Any?) -> Any?
                    val animatedScope = p1 as AnimatedContentScope
                    val showDetail = p2 as Boolean
                    // Change flags from the caller, shifted into the positions the child
                    // composables expect.
                    val changed = p4 as Int
                    val centerHorizontally = Alignment.CenterHorizontally
                    val modifier = Modifier.Companion
                    if (showDetail) {
                        val composer = p3 as ComposerImpl
                        // Outer replace group for the detail mode. The list mode opens its group
                        // with a different key, so the two layouts are not matched as the same
                        // group when p2 flips.
                        composer.startReplaceGroup(-1790060911)
                        if (detail == null) {
                            // A null detail opens and at once closes an empty group under its own
                            // key, so switching between null and non-null detail replaces the
                            // content instead of reusing its slots.
                            composer.startReplaceGroup(-1790060912)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1790060911)
                            val character = detail.character
                            // Full-width bounds shared through sharedScope and keyed by a text
                            // built from the character id and a fixed string. The card fades in
                            // and out and scales its content to the animating bounds.
                            val cardModifier = Modifiers.decorate(
                                SharedBounds.sharedBounds(
                                    sharedScope,
                                    Size.fillMaxWidth(modifier, 1.0f),
                                    sharedScope.rememberSharedContentState(
                                        Strings.concat(character.id, "ShareBound_"),
                                        composer,
                                    ),
                                    animatedScope,
                                    EnterExit.fadeIn(null, 3),
                                    EnterExit.fadeOut(null, 3),
                                    ResizeMode.scaleToBounds(),
                                ),
                                null,
                                0L,
                                null,
                                composer,
                                7,
                            )
                            // The same 12 serves both as the gap between column children and as
                            // the second padding value.
                            val spacing = 12f
                            val paddedModifier = Padding.padding(cardModifier, 16f, spacing)
                            val columnPolicy = ColumnLayout.measurePolicy(
                                Arrangement.spacedBy(spacing),
                                centerHorizontally,
                                composer,
                                6,
                            )
                            // Reads the composite key hash at this point, before the node is
                            // started.
                            val columnHash = composer.compositeKeyHash
                            // Folds the 64-bit hash into an Int by XOR-ing its high half into its
                            // low half. For example, 0x0000_0001_0000_0002 becomes
                            // 0x0000_0001_0000_0003, and toInt keeps the low 32 bits, which is 3.
                            val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                            val columnLocalMap = composer.currentCompositionLocalMap()
                            // Resolves any composed modifier elements against this composer before
                            // the modifier is stored on the node.
                            val columnModifier = ComposedModifier.materialize(composer, paddedModifier)
                            val constructor = UiNodeSetters.Constructor
                            // A new node is created only while the composer is inserting.
                            // Otherwise the node already at this position is reused and the
                            // setters below update it.
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            val setMeasurePolicy = UiNodeSetters.SetMeasurePolicy
                            // The measure policy, locals, key hash and modifier are written in
                            // this order. setIfChanged writes the key hash only when it differs,
                            // and the deferred key-hash setter follows it.
                            Updater.set(composer, columnPolicy, setMeasurePolicy)
                            val setLocals = UiNodeSetters.SetResolvedCompositionLocals
                            Updater.set(composer, columnLocalMap, setLocals)
                            val setKeyHash = UiNodeSetters.SetCompositeKeyHash
                            Updater.setIfChanged(composer, columnKeyHash, setKeyHash)
                            val applyKeyHash = UiNodeSetters.ApplyOnDeferredSetCompositeKeyHash
                            Updater.applyDeferred(composer, applyKeyHash)
                            val setModifier = UiNodeSetters.SetModifier
                            Updater.set(composer, columnModifier, setModifier)
                            // The card gets the bare modifier, because its width and padding come
                            // from the enclosing column.
                            ShareComponents.CharacterCard(
                                character,
                                modifier,
                                itemScope,
                                animatedScope,
                                composer,
                                changed shl 9 and 0x1c00 or 0x30,
                            )
                            // One-unit divider whose colour is read from the theme colors
                            // composition local.
                            Divider.horizontal(
                                null,
                                1f,
                                (composer.consume(AppTheme.LocalColors) as AppColors).dividerColor,
                                composer,
                                48,
                                1,
                            )
                            // Full-width row for the three statistics, with children placed from
                            // the start and aligned to the top.
                            val rowModifier = Size.fillMaxWidth(modifier, 1.0f)
                            val rowPolicy = RowLayout.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                            val rowHash = composer.compositeKeyHash
                            val rowKeyHash = (rowHash xor (rowHash ushr 32)).toInt()
                            val rowLocalMap = composer.currentCompositionLocalMap()
                            val rowMaterialized = ComposedModifier.materialize(composer, rowModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set(composer, rowPolicy, setMeasurePolicy)
                            Updater.set(composer, rowLocalMap, setLocals)
                            // Writes the row's key hash with the same setter and deferred setter
                            // that the column used in two separate calls.
                            LayoutOutline.setKeyHashAndApply(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                            Updater.set(composer, rowMaterialized, setModifier)
                            // clockDays chooses the plural form and is also the format argument.
                            // For example, clockDays 3 selects the form for 3 and displays 3.
                            val clockLabel = Resources.string(composer, R.string.task_has_been_clock_for_days)
                            val clockDays = detail.clockDays
                            ShareComponents.StatItem(
                                clockLabel,
                                Resources.plural(R.plurals.how_many_times_format, clockDays, arrayOf<Any?>(clockDays), composer),
                                RowWeight.weight(modifier, 1.0f),
                                null,
                                null,
                                composer,
                                0,
                            )
                            val damageLabel = Resources.string(composer, R.string.boss_challenge_total_damage)
                            val totalDamage = detail.totalDamage
                            // Plural selection takes an Int, so totalDamage is converted only for
                            // choosing the form, while the unconverted value is the one formatted.
                            ShareComponents.StatItem(
                                damageLabel,
                                Resources.plural(R.plurals.damage_unit, totalDamage.toInt(), arrayOf<Any?>(totalDamage), composer),
                                RowWeight.weight(modifier, 1.0f),
                                null,
                                null,
                                composer,
                                0,
                            )
                            // Third statistic, weighted 1 like the other two, so the row splits
                            // into three equal shares.
                            ShareComponents.ExtraStatItem(
                                detail.extraLabel,
                                detail.extraValue,
                                RowWeight.weight(modifier, 1.0f),
                                null,
                                null,
                                composer,
                                0,
                            )
                            kotlinx.serialization.json.internal.a_2.A(composer, true, true, false)
                        }
                        composer.end(false)
                    } else {
                        // Picker list mode, a centred column of character options spaced 6 apart.
                        val composer = p3 as ComposerImpl
                        composer.startReplaceGroup(-1787063149)
                        val arrangement = Arrangement.spacedBy(6f)
                        val listModifier = Padding.paddingDefault(modifier, 0.0f, 4f, 0.0f, 0.0f, 13)
                        val columnPolicy = ColumnLayout.measurePolicy(arrangement, centerHorizontally, composer, 6)
                        // The same key-hash fold as in the detail column.
                        val columnHash = composer.compositeKeyHash
                        val columnKeyHash = (columnHash xor (columnHash ushr 32)).toInt()
                        val columnLocalMap = composer.currentCompositionLocalMap()
                        val columnModifier = ComposedModifier.materialize(composer, listModifier)
                        val constructor = UiNodeSetters.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        Updater.set(composer, columnPolicy, UiNodeSetters.SetMeasurePolicy)
                        Updater.set(composer, columnLocalMap, UiNodeSetters.SetResolvedCompositionLocals)
                        Updater.setIfChanged(composer, columnKeyHash, UiNodeSetters.SetCompositeKeyHash)
                        Updater.applyDeferred(composer, UiNodeSetters.ApplyOnDeferredSetCompositeKeyHash)
                        Updater.set(composer, columnModifier, UiNodeSetters.SetModifier)
                        // Replace group around the loop, so the number of options can change
                        // between compositions.
                        composer.startReplaceGroup(-2036392169)
                        // An empty list emits no options. If selectedIndex matches no index, no
                        // option is marked selected.
                        uiState.characters.forEachIndexed { index, character ->
                            val selected = uiState.selectedIndex == index
                            // Uses or instead of || so both change checks run on every pass and
                            // keep the slot reads aligned. The handler is rebuilt when onSelect is
                            // a new instance or the index has changed.
                            val callbackChanged = composer.changedInstance(onSelect) or composer.changed(index)
                            var onClick = composer.rememberedValue()
                            if (callbackChanged || onClick === empty) {
                                // Handler bound to this index and onSelect, stored for the next
                                // composition.
                                onClick = IndexedCallback(index, 4, onSelect)
                                composer.updateRememberedValue(onClick)
                            }
                            ShareComponents.CharacterOption(
                                selected,
                                character,
                                Modifiers.clickable(modifier, onClick as () -> Any?),
                                itemScope,
                                animatedScope,
                                composer,
                                changed shl 12 and 0xe000,
                            )
                        }
                        kotlinx.serialization.json.internal.a_2.A(composer, false, true, false)
                    }
                    return Unit
                }

            else ->
                {
                    // These casts mirror the secondary constructor's parameter types, so instances
                    // built through it reach this point without a ClassCastException.
                    val onBack = thirdArg as () -> Any?
                    val onResult = firstArg as (Any?, Any?) -> Any?
                    val firstReference = secondArg as NavFunctionReference
                    val secondReference = fifthArg as NavFunctionReference
                    val onConfirm = fourthArg as () -> Any?
                    val composer = p3 as Composer
                    // Passes the five stored values straight through with the composer, and p1, p2
                    // and p4 are ignored.
                    SubScreens.SubScreen(
                        onBack,
                        onResult,
                        firstReference,
                        secondReference,
                        onConfirm,
                        null,
                        composer,
                        196608,
                    )
                    return Unit
                }
        }
    }
}
