/*
 * Joins the badge wall screen to its data and draws it. The invoke operator on BadgeDependencies
 * turns the current character id into a flow of owned badges and runs the query again whenever the
 * badge table changes. The other invoke operators supply the language tag and the full image
 * addresses. The composables draw the top bar and then either an empty-state message or a lazy
 * list of year headers and badge items, taken from BadgeListScreenState.
 */
package badges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.badge.usecase.BadgeDependencies
import app.helper.LocaleProvider
import app.helper.ServiceUrlProvider
import app.mapper.LocalizedTextMapper
import app.model.LocalizedText
import app.model.OwnedBadge
import app.prefs.LocalizedEntityDao
import app.theme.ThemeAccess
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime
import melsaro.ui.components.MelsaroTopBar
import studio.galvelio.melsaro.R
import kotlinx.datetime.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** The current character's badges, newest first, read again on each change of the badge table. */
@OptIn(ExperimentalCoroutinesApi::class)
internal operator fun BadgeDependencies.invoke(): Flow<List<OwnedBadge>> {
    // The badge query and the name lookup both run on the repository's own database.
    val database = ownedBadgeRepository.database
    val names = LocalizedEntityDao(database, LocalizedTextMapper())
    // flatMapLatest drops the previous character's table watch when the id changes, so rows of an
    // old character stop coming after a switch.
    return getCharacterIdFlowUseCase.getCharacterIdFlow().flatMapLatest { characterId ->
        database.invalidationTracker.createFlow("OWNED_BOSS_CHALLENGE_BADGE_ENTITY").map {
            // A null character id is queried as an empty string. A badge whose name id has no
            // stored text gets LocalizedText.EMPTY. The create time is turned into a date in the
            // device's current time zone, so a badge made near midnight can fall on a different
            // day in another zone.
            database.shopItemDao().getOwnedBadges(characterId.orEmpty()).map { badge ->
                OwnedBadge(
                    id = badge.challengeId,
                    createDate = badge.createTime.toLocalDateTime(TimeZone.currentSystemDefault()).date,
                    badgeName = names.getById(badge.nameId) ?: LocalizedText.EMPTY,
                    badgeImage = badge.imageUrl,
                )
            }
        }
    }
}

/** The language tag the texts are shown in. */
internal operator fun LocaleProvider.invoke(): String = getLanguageTag()

/** The full address of a badge image (none without a path). */
internal operator fun ServiceUrlProvider.invoke(path: String?): String? = path?.let(::buildServiceUrl)

/**
 * The badge name is resolved for the given language tag, which comes from LocaleProvider's invoke.
 */
internal fun OwnedBadge.title(languageTag: String): String = badgeName.localize(languageTag)

/**
 * This is the stored image path, not a full address; ServiceUrlProvider's invoke builds the
 * address from it.
 */
internal val OwnedBadge.icon: String? get() = badgeImage

/** The date in the language's medium form. */
internal fun LocalDate.format(languageTag: String): String =
    DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.forLanguageTag(languageTag)).format(toJavaLocalDate())

/**
 * The top bar shows the badge wall title, and its back arrow calls onBack.
 */
@Composable
internal fun BadgeListTopBar(onBack: () -> Unit) = MelsaroTopBar(onNavigationClick = onBack, title = stringResource(R.string.boss_challenge_badge_wall))

/** The badges, one row each (a year header above its badges); without badges, how to earn one. */
@Composable
internal fun BadgeListContent(state: BadgeListScreenState, contentPadding: PaddingValues) {
    // With no rows, the two-line message is drawn and the function returns early, so the
    // LazyColumn is never composed.
    if (state.data.isEmpty()) {
        Column(Modifier.fillMaxSize().padding(contentPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.boss_challenge_badge_wall_emtpy_title), color = ThemeAccess.colors.onViewBackground, style = ThemeAccess.typography.title3)
            Text(stringResource(R.string.boss_challenge_badge_wall_emtpy_description), color = ThemeAccess.colors.captionGray, style = ThemeAccess.typography.caption1)
        }
        return
    }
    // The outer padding keeps the list clear of the scaffold's bars, and the inner 16dp pads the
    // scrolled content itself.
    LazyColumn(
        Modifier.fillMaxSize().padding(contentPadding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The rows get no key, so they are tracked by position. The when covers only Header and
        // Item, so a row of any other BadgeListItem subclass draws nothing.
        items(state.data) { row ->
            when (row) {
                is Header -> Text(row.year.toString(), color = ThemeAccess.colors.onViewBackground, style = ThemeAccess.typography.title3)
                is Item -> Column(Modifier.fillMaxWidth()) {
                    // Item already carries its title and date as text, so nothing is formatted
                    // here.
                    Text(row.title, color = ThemeAccess.colors.onViewBackground, style = ThemeAccess.typography.content)
                    Text(row.createDateFormat, color = ThemeAccess.colors.captionGray, style = ThemeAccess.typography.caption1)
                }
            }
        }
    }
}
