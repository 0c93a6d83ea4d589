/*
 * Renders the configuration screen for a single-task widget. ConfigureScreen collects the view
 * model's state flow and passes it, with the caller's callbacks, to ConfigureContent.
 * ConfigureContent puts a top bar and the configure body in a Scaffold, and the body hosts a live
 * preview of the widget. The preview draws the widget's background, text colour, optional moon
 * icon, title and optional description from the state, resolving colour providers against the
 * current Context. ConfigurePrompt is a separate card with the app icon, app name and a configure
 * hint, and it reads no state.
 */
package app.widget.singletask

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.aldaza.SingleAldaZaState
import app.theme.AppColors
import app.theme.AppElevations
import app.theme.AppTypography
import app.ui.widgetCardBackground
import app.widget.background.toColorProvider
import app.widget.configure.WidgetConfigureBody
import app.widget.configure.WidgetConfigureTopBar
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R

@Composable
fun ConfigurePrompt(modifier: Modifier) {
    val typography = AppTypography.current
    // The caller's modifier decides the card's size and placement; this only adds the rounded
    // fill, and the content is centred vertically at the start edge.
    Box(
        modifier = modifier.background(Color(0xFF7046FA), RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.CenterStart,
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.widget_app_icon),
                    contentDescription = "app icon",
                    modifier = Modifier.size(36.dp)
                )
                Text(
                    text = stringResource(R.string.app_name),
                    style = typography.title2,
                    color = Color.Gray,
                    modifier = Modifier.padding(start = 10.dp),
                )
            }
            Text(
                text = stringResource(R.string.click_to_configure_widget),
                style = typography.label,
                color = Color.Gray,
                modifier = Modifier.padding(top = 8.dp),
            )
        }
    }
}

/**
 * The view model comes from Koin by default, and tests or previews can pass their own instance.
 */
@Composable
fun ConfigureScreen(
    onBack: () -> Unit,
    save: () -> Unit,
    onSelectTask: (appWidgetId: Int, state: SingleAldaZaState) -> Unit,
    onCancel: () -> Unit,
    viewModel: SingleAldaZaConfigureViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, but the view model shares the flow
    // eagerly, so the latest value is ready again when collection resumes.
    val state by viewModel.state.collectAsStateWithLifecycle()
    ConfigureContent(
        state = state,
        onBack = onBack,
        onSave = save,
        onSelectTask = { onSelectTask(viewModel.appWidgetId, state) },
        onCancel = onCancel,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * This function is stateless and takes already-collected state, so it can be previewed or tested
 * without a view model.
 */
@Composable
fun ConfigureContent(
    state: SingleAldaZaState,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onSelectTask: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppColors.current
    Scaffold(
        modifier = modifier,
        topBar = { WidgetConfigureTopBar(onBack = onBack, onSave = onSave) },
        containerColor = colors.frameFore
    ) { innerPadding ->
        WidgetConfigureBody(
            onSelectTask = onSelectTask,
            onCancel = onCancel,
            modifier = Modifier.padding(innerPadding),
        ) {
            AldaZaPreview(
                modifier = Modifier,
                state = state,
            )
        }
    }
}

/**
 * The preview mirrors the widget's look, using colours from the state and not from the app theme.
 */
@Composable
private fun AldaZaPreview(
    state: SingleAldaZaState,
    modifier: Modifier,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .widgetCardBackground(
                shape = RoundedCornerShape(20.dp),
                color = state.background.toColorProvider().getColor(context),
                elevation = AppElevations.current.card,
            )
            .padding(16.dp)
    ) {
        Column {
            // moonIcon is a nullable drawable resource; when it is null no image is drawn, and the
            // title then sits at the top of the card.
            state.moonIcon?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "moon",
                    modifier = Modifier.size(48.dp)
                )
            }
            // The title is limited to one line and the description to two, so long text is cut off
            // instead of growing the card.
            Text(
                text = state.title,
                modifier = Modifier.padding(top = 12.dp),
                style = AppTypography.current.title2,
                color = state.textColorProvider().getColor(context),
                maxLines = 1,
            )
            state.description?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 6.dp),
                    style = AppTypography.current.caption2,
                    color = state.textColorProvider().getColor(context),
                    maxLines = 2,
                )
            }
        }
    }
}
