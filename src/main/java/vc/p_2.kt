package vc

// The code uses this name raw (as Java would); Java callers import kotlin.jvm.functions.Function2.
typealias p_2 = kotlin.jvm.functions.Function2<Any?, Any?, Any?>
