package app.dispatch2

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role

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
