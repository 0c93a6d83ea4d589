package app.dispatch2

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import app.text.AppText

/**
 * The semantics keys the merged bodies of app/ui/DatabaseAction write, by the names they use. The key written under
 * TestTag holds the error description (TextFieldContent's error state hands it its default error message); Progress
 * is the traversal index, the one float key; ContentDescription takes a list of texts.
 */
object SemanticsKeys {
    val ContentDescription: SemanticsPropertyKey<List<AppText>> = SemanticsProperties.Text
    val Progress: SemanticsPropertyKey<Float> = SemanticsProperties.TraversalIndex
    val TestTag: SemanticsPropertyKey<String> = SemanticsProperties.Error
}

/** Sets the live region mode by its number (0 polite, 1 assertive). */
fun SemanticsScope.putInt(mode: Int) {
    liveRegion = if (mode == 0) LiveRegionMode.Polite else LiveRegionMode.Assertive
}

/** Sets the role by its number (0 button ... 5 image ... 8 carousel). */
fun SemanticsScope.putIndex(index: Int) {
    role = listOf(
        Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList,
        Role.ValuePicker, Role.Carousel,
    )[index]
}

fun SemanticsScope.putString(description: String) {
    contentDescription = description
}

fun SemanticsScope.putText(title: String) {
    paneTitle = title
}
