package app.account.ui

import immutable.ReadOnlyList

/**
 * Holds an empty list until the combined user and settings flow first emits.
 */
data class AccountScreenState(
    val data: ReadOnlyList<SectionItem>,
)
