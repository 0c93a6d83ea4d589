/*
 * Holds the account screen's list of section items for display.
 */
package app.account.ui

import kotlinx.collections.immutable.ImmutableList

data class AccountScreenState(
    val data: ImmutableList<SectionItem>,
)
