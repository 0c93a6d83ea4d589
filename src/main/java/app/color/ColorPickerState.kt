package app.color

/** A store page's items, under the name StorePageItem reads them by. */
typealias ColorPickerState = kotlinx.collections.immutable.ImmutableList<studio.melsaro.ui.Item>
