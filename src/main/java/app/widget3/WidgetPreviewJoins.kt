/*
 * Adapts the app's pinning, user-flow and theme APIs to the names the widget preview calls. The
 * operator invoke extensions let each use case be called like a function. The HabicatColors and
 * HabicatTypography properties read the current Melsaro theme locals, and the composables forward
 * to preview parts, adjusting argument order where needed.
 */
package app.widget3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.helper.ShouldHideGameContentUseCase
import app.helper.UserFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.GameCharacter
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.widget4.SingleAldaZaPinner
import app.widget4.TaskListBigWidgetPinner
import app.widget4.TaskListSmallWidgetPinner
import app.widget4.WidgetPinSupportChecker
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R
import theme.HabicatColors
import theme.HabicatTypography

// The widget preview's use cases, called as functions.
operator fun WidgetPinSupportChecker.invoke(): Boolean = isWidgetPinSupported()
/**
 * Each pinner call just forwards to its request method and returns whatever that method returns.
 */
operator fun SingleAldaZaPinner.invoke() = requestPinSingleAldaZa()
operator fun TaskListBigWidgetPinner.invoke() = requestPinTaskListBigWidget()
operator fun TaskListSmallWidgetPinner.invoke() = requestPinTaskListSmallWidget()
/**
 * Returns whatever getUserFlow returns.
 */
operator fun UserFlowSource.invoke() = getUserFlow()

// The theme's colours and text styles under the names the preview reads.
val HabicatColors.background: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.viewBackground
val HabicatColors.textPrimary: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.frameFore
val HabicatColors.textTertiary: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.captionGray
val HabicatColors.card: Color @Composable @ReadOnlyComposable get() = LocalMelsaroColors.current.dialogBackground
val HabicatTypography.body: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.content
/**
 * subtitle and headline both map to title3, so they render the same.
 */
val HabicatTypography.subtitle: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3
val HabicatTypography.title: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title2
val HabicatTypography.headline: TextStyle @Composable @ReadOnlyComposable get() = LocalMelsaroTypography.current.title3

// The preview's parts under the names WidgetContent calls them.
@Composable
fun LabeledRow(label: String, value: String, showBadge: Boolean, modifier: Modifier = Modifier) =
    labeledRow(label, value, showBadge, modifier)

@Composable
fun SingleAldaZaPreview(modifier: Modifier) = singleTaskPreview(modifier)

@Composable
fun TaskListWidgetPreview(modifier: Modifier) = progressSection(modifier)

/**
 * levelCard takes the modifier first, so the arguments are swapped here.
 */
@Composable
fun LevelCard(characterInfo: GameCharacter, modifier: Modifier) = levelCard(modifier, characterInfo)

/**
 * The navigation icon closes the sheet, under the app-widget title.
 */
@Composable
fun SheetTopBar(onClose: () -> Unit) = MelsaroTopBar(onNavigationClick = onClose, title = stringResource(R.string.app_widget))

/** Whether game content is hidden, as a flow of the stored flag read once. */
val ShouldHideGameContentUseCase.shouldHideGameContent: Flow<Boolean>
    get() = flow { emit(shouldHideGameContent()) }
