package app.sync.worker

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import app.widget2.AppLaunchEntry
import studio.galvelio.melsaro.R
import widget.style.FontStyles
import widget.style.WidgetColors

/** The locked widget's two lines: the VIP features title and what upgrading unlocks. */
val unlockLabel: @Composable ColumnScope.() -> Unit = {
    val context = LocalContext.current
    Text(context.getString(R.string.pro_features), style = FontStyles.sectionTitle.copy(color = WidgetColors.primaryText))
    Text(
        context.getString(R.string.unlock_app_widget_feature_by_upgrade_vip),
        GlanceModifier,
        FontStyles.description.copy(color = WidgetColors.textSecondary),
    )
}

/** The widget's background drawable alone. */
@Composable
fun WidgetBackground(modifier: GlanceModifier) {
    Box(modifier = modifier.background(ImageProvider(R.drawable.background_widget))) {}
}

/**
 * What a list widget shows to a user without VIP: the unlock icon and [unlockLabel] over
 * [AppLaunchEntry], whose tap opens the app.
 */
@Composable
fun WidgetWithAppLink(modifier: GlanceModifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AppLaunchEntry(GlanceModifier.fillMaxSize())
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(ImageProvider(R.drawable.unlock), "unlock vip", GlanceModifier.size(32.dp))
            Column(modifier = GlanceModifier.padding(start = 2.dp), content = unlockLabel)
        }
    }
}
