/*
 * Loads and shows the share card. ShareViewModel decodes the route, loads check-in dates, turns
 * them into card counts in uiState, and saves a picture of the card on request. ShareScreen
 * collects both flows, records where the card sits in the root, and passes those bounds with the
 * view to save. The card appears only after loading finishes, because uiState starts as null.
 */
package share

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.media.ShareImageSaver
import app.prefs.TaskDao
import app.theme.LocalMelsaroColors
import app.theme.LocalMelsaroTypography
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import app.usecase.GetCharacterIdFlowUseCase
import capture.BitmapRequest
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.datetime.toJavaLocalDate
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.ui.main.share.ShareScreenDestination
import studio.melsaro.data.repository.local.AppDataBase

/** What the share card shows: days since the first check-in, days with a check-in, the longest run of such days. */
data class ShareTaskUiState(
    val catImage: Int,
    val title: String,
    val subtitle: String?,
    val insistDays: Int,
    val completedDays: Long,
    val maxContinuousDays: Long,
)

// The theme's colours and text styles under the names the share card reads them.
internal val MelsaroColors.cardBackground: Color get() = frameFore
internal val MelsaroColors.primaryText: Color get() = onFrameFore
internal val MelsaroColors.secondaryText: Color get() = captionGray
internal val MelsaroColors.border: Color get() = gray4
/**
 * The share card reads headline and body as these theme styles.
 */
internal val MelsaroTypography.headline: TextStyle get() = title1
internal val MelsaroTypography.body: TextStyle get() = content

/** The share screen of the character (no task id) or of one task; saves the card as a picture. */
class ShareViewModel(
    savedStateHandle: SavedStateHandle,
    private val context: Context,
    private val database: AppDataBase,
    private val taskDao: TaskDao,
    private val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase,
    private val shareImageSaver: ShareImageSaver,
) : ViewModel() {
    /**
     * Decoded once, when the view model is created, from the navigation arguments held in the
     * saved state.
     */
    private val destination = savedStateHandle.toRoute<ShareScreenDestination>()
    val uiState = MutableStateFlow<ShareTaskUiState?>(null)
    /** Null until a save ended; then whether the picture was saved. */
    val saved = MutableStateFlow<Boolean?>(null)

    init {
        // Loading starts as soon as the view model exists, and uiState stays null until it
        // completes.
        viewModelScope.launch { uiState.value = load() }
    }

    private suspend fun load(): ShareTaskUiState {
        val taskId = destination.taskUUID
        // Without a task id no task is looked up, so the title falls back to the share_results
        // string and there is no subtitle.
        val task = taskId?.let { taskDao.getTaskById(it) }
        // Takes only the first emission of the character id; a null id becomes an empty string.
        val characterId = getCharacterIdFlowUseCase.getCharacterIdFlow().first().orEmpty()
        // With no taskId all of the character's logs count, otherwise only that task's logs. Logs
        // without a check-in date are dropped, and toSortedSet removes repeated dates, so a day
        // with several check-ins counts once and dates come in ascending order.
        val dates = database.taskLogDao().getAllTaskLogsSorted(characterId)
            .filter { taskId == null || it.taskId == taskId }
            .mapNotNull { it.checkInDate?.toJavaLocalDate() }.toSortedSet()
        var run = 0L
        var longest = 0L
        var previous: LocalDate? = null
        for (date in dates) {
            // A run grows only when a date is exactly one day after the previous one. For the 1st,
            // 2nd, 3rd, 5th and 6th of a month, run goes 1, 2, 3, 1, 2 and longest ends at 3.
            run = if (previous?.plusDays(1) == date) run + 1 else 1
            longest = maxOf(longest, run)
            previous = date
        }
        // The first check-in day counts itself: a first date of yesterday gives 2, today gives 1,
        // and no dates gives 0.
        val insistDays = dates.firstOrNull()?.let { ChronoUnit.DAYS.between(it, LocalDate.now()).toInt() + 1 } ?: 0
        // completedDays is the number of distinct check-in dates.
        return ShareTaskUiState(R.drawable.running, task?.title ?: context.getString(R.string.share_results), task?.subTitle, insistDays, dates.size.toLong(), longest)
    }

    fun save(request: BitmapRequest) {
        // The result goes into saved; the screen shows failure text only when it is false.
        viewModelScope.launch { saved.value = shareImageSaver.canSaveImage(request) }
    }
}

@Composable
fun ShareScreen(dismiss: () -> Unit, viewModel: ShareViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val saved by viewModel.saved.collectAsState()
    val colors = LocalMelsaroColors.current
    val typography = LocalMelsaroTypography.current
    val view = LocalView.current
    // cardBounds stays Rect.Zero until the card is first laid out, so a click before then passes
    // empty bounds.
    var cardBounds by remember { mutableStateOf(Rect.Zero) }
    Column(Modifier.fillMaxSize().background(colors.viewBackground).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
        SettingsTopBar(dismiss)
        state?.let {
            // The bounds are updated on every placement, including when scrolling moves the card,
            // so they follow the card's current position.
            ShareCatContent(colors, it, typography, Modifier.padding(16.dp).onGloballyPositioned { c -> cardBounds = c.boundsInRoot() })
        }
        Text(
            stringResource(R.string.save_picture),
            Modifier.clickable { viewModel.save(BitmapRequest(view, cardBounds)) }.padding(16.dp),
            color = colors.accent,
            style = typography.content2
        )
        // Null (no save finished yet) and true both show nothing.
        if (saved == false) {
            Text(stringResource(R.string.save_picture_to_album_failed), color = colors.captionGray, style = typography.caption1)
        }
    }
}
