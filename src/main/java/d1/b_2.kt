package d1

/** The window size class (material3's WindowSizeClass): the width class and the height class, 0 compact, 1 medium, 2 expanded. */
class b_2(val widthSizeClass: Int, val heightSizeClass: Int)
