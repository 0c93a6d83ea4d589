/*
 * Local tab selection and hide flag, merged into the main screen state.
 */
package app.home

import app.model.TabType

data class TempState(
    val homeBottomTab: TabType,
    val hideGameContent: Boolean
)
