/*
 * A titled group of content items that is itself a section item.
 */
package app.account.ui

import kotlinx.collections.immutable.ImmutableList

data class Section(
    val items: ImmutableList<ContentItem>,
    val title: Int,
) : SectionItem()
