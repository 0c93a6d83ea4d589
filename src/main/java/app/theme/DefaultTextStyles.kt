package app.theme

/** The default (non-pixel) typography, under the name the screens read. */
val DefaultTextStyles: MelsaroTypography
    get() = DefaultMelsaroTypography
