/*
 * Draws the share card: a cat picture overlapping the top of a card that shows an image, a title,
 * an optional subtitle, three day counts and an app footer. ShareCatContent reads all its data
 * from a ShareTaskUiState and takes colours and typography as arguments rather than reading them
 * from composition locals. StatRow lays out each count as a label above its value.
 */
package share

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import modifiers.outlined
import shapes.CardShape
import studio.galvelio.melsaro.R
import theme.CaptionTextStyle
import app.theme.MelsaroColors
import app.theme.MelsaroTypography
import theme.LocalHabicatDimens

@Composable
fun ShareCatContent(
    melsaroColors: MelsaroColors, state: ShareTaskUiState, melsaroTypography: MelsaroTypography,
    modifier: Modifier = Modifier
) {
    // The Box stacks the cat picture over the card. The card starts 78dp down, so the 100dp
    // picture overlaps its top edge by 22dp.
    Box(modifier = modifier.fillMaxWidth()) {
        // zIndex(2f) draws the cat above the Column, even though the Column comes later in the
        // Box.
        Image(
            painter = painterResource(R.drawable.share_cat),
            contentDescription = "share cat image",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 16.dp)
                .size(100.dp)
                .zIndex(2f)
        )
        // The padding before background keeps the 78dp gap outside the card fill. The padding
        // after it is the card's inner spacing.
        Column(
            modifier = Modifier
                .padding(top = 78.dp)
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .background(melsaroColors.cardBackground, CardShape(4.dp, 1))
                .padding(horizontal = 12.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painter = painterResource(state.catImage), contentDescription = state.title, modifier = Modifier.size(86.dp))
            Text(
                text = state.title,
                modifier = Modifier.padding(top = 8.dp),
                color = melsaroColors.primaryText,
                textAlign = TextAlign.Center,
                style = melsaroTypography.headline.copy(lineHeight = 30.sp)
            )
            // When subtitle is null, the subtitle line is left out and takes no space.
            state.subtitle?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 8.dp),
                    color = melsaroColors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = melsaroTypography.body.copy(lineHeight = 20.sp)
                )
            }
            // Each StatRow gets weight(1f), so the three counts share the row width equally.
            Row(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .outlined(LocalHabicatDimens.current.borderWidth, melsaroColors.border)
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // insistDays is already an Int and serves as both the plural quantity and the
                // format argument.
                StatRow(
                    stringResource(R.string.have_insisted),
                    pluralStringResource(R.plurals.time_format_for_days, state.insistDays, state.insistDays),
                    melsaroColors,
                    melsaroTypography,
                    Modifier.weight(1f)
                )
                // pluralStringResource needs an Int, so the Long counts are narrowed with toInt.
                val completedDays = state.completedDays.toInt()
                StatRow(
                    stringResource(R.string.complete_task_days_in_total),
                    pluralStringResource(R.plurals.time_format_for_days, completedDays, completedDays),
                    melsaroColors,
                    melsaroTypography,
                    Modifier.weight(1f)
                )
                val maxContinuousDays = state.maxContinuousDays.toInt()
                StatRow(
                    stringResource(R.string.maximum_continuous_complete_task_days),
                    pluralStringResource(R.plurals.time_format_for_days, maxContinuousDays, maxContinuousDays),
                    melsaroColors,
                    melsaroTypography,
                    Modifier.weight(1f)
                )
            }
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The app icon is clipped to 4dp rounded corners after it is sized to 20dp.
                Image(
                    painter = painterResource(R.drawable.share_app_icon),
                    contentDescription = "app icon",
                    modifier = Modifier
                        .size(20.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
                // The footer is the fixed word FROM followed by the app name from resources.
                Text(
                    text = "FROM ${stringResource(R.string.app_name)}",
                    modifier = Modifier.padding(start = 4.dp),
                    color = melsaroColors.secondaryText,
                    style = CaptionTextStyle
                )
            }
        }
    }
}

/**
 * A one-line label above a one-line value. Either one is cut with an ellipsis when it is too wide.
 */
@Composable
fun StatRow(
    title: String,
    subTitle: String,
    colors: MelsaroColors,
    melsaroTypography: MelsaroTypography,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) {
    // The caller's modifier comes first so its weight sets the slot, and fillMaxWidth then fills
    // that slot.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            title,
            color = colors.secondaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = melsaroTypography.label
        )
        Text(
            subTitle,
            color = colors.primaryText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = melsaroTypography.body
        )
    }
}
