package app.account.ui

import immutable.list.AbstractImmutableList

/**
 * A titled group of content items, used as one entry in the screen's section list.
 */
data class Section(
    val items: AbstractImmutableList<ContentItem>,
    val title: Int,
) : SectionItem()
