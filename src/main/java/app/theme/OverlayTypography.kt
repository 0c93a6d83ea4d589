package app.theme

/** The text styles drawn over pictures (the chest screen's gemstone count): the pixel font. */
val OverlayTypography: MelsaroTypography = PixelMelsaroTypography
