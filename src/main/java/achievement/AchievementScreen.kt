/*
 * Shows the achievement list. AchievementRoute reads the view model's state and passes it to the
 * stateless AchievementScreen. The screen walks the state's sections in order and draws only the
 * NotAcquiredSection ones: one AchievementItem row per item, then a note with the section's hidden
 * count when it is above zero. Tapping that note opens the VIP screen. All rows share one
 * LazyColumn, with 16 dp of padding and 12 dp between rows.
 */
package achievement

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeAccess
import melsaro.ui.components.MelsaroTopBar
import org.koin.compose.viewmodel.koinViewModel
import studio.galvelio.melsaro.R
import theme.LocalAppColors

/** The achievement list as the nav graph opens it; the hidden achievements' note opens the VIP screen. */
@Composable
fun AchievementRoute(
    onBack: () -> Unit,
    navigateToVipScreen: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AchievementViewModel = koinViewModel(),
) {
    // Collection follows the lifecycle, so the state updates only while the screen is at least
    // started. Each new value recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    AchievementScreen(modifier, onBack, navigateToVipScreen, state)
}

/** The achievements not acquired yet, one row each; the hidden ones left out are counted below them. */
@Composable
fun AchievementScreen(modifier: Modifier, onBack: () -> Unit, navigateToVipScreen: () -> Unit, state: AchievementScreenState) {
    Scaffold(
        modifier = modifier,
        topBar = { MelsaroTopBar(onNavigationClick = onBack, title = stringResource(R.string.achievement_wall)) },
        containerColor = LocalAppColors.current.background,
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            for (section in state.data) {
                // Sections of any other type are skipped here, so they add no rows.
                if (section !is NotAcquiredSection) continue
                // Keys share one LazyColumn across all sections, so an achievement id must not
                // appear twice in the whole list.
                items(section.items, key = { it.id }) { AchievementItem(it) }
                // A section with zero hidden items adds no note row.
                if (section.hiddenItemCount > 0) {
                    item { HiddenAchievementsNote(section.hiddenItemCount, navigateToVipScreen) }
                }
            }
        }
    }
}

/** One achievement: its image, name, what earns it and, once acquired, the day. */
@Composable
fun AchievementItem(item: Item) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The image has no content description, so accessibility services treat it as decoration.
        Image(painterResource(item.image), null, Modifier.size(48.dp))
        // The weight gives the text column the width left over, which keeps the date at the row's
        // right end.
        Column(Modifier.weight(1f)) {
            Text(stringResource(item.title), color = ThemeAccess.colors.onViewBackground, style = ThemeAccess.typography.content)
            Text(stringResource(item.subTitle), color = ThemeAccess.colors.captionGray, style = ThemeAccess.typography.caption1)
        }
        // A null or empty date string adds no date text, and the row then shows only the image and
        // the two texts.
        if (!item.dateFormatString.isNullOrEmpty()) {
            Text(item.dateFormatString, color = ThemeAccess.colors.captionGray, style = ThemeAccess.typography.caption1)
        }
    }
}

/** How many hidden achievements are left out, and that VIP shows them. */
@Composable
fun HiddenAchievementsNote(count: Int, navigateToVipScreen: () -> Unit) {
    // The whole row is clickable, so tapping either text opens the VIP screen.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = navigateToVipScreen),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The hidden count is the format argument of this string.
        Text(stringResource(R.string.remaining_item_hides_the_achievement, count), color = ThemeAccess.colors.captionGray, style = ThemeAccess.typography.caption1)
        Text(stringResource(R.string.hidden_achievment_will_be_shown_when_vip_is_unlocked), color = ThemeAccess.colors.accent, style = ThemeAccess.typography.caption1)
    }
}
