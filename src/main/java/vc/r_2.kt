package vc

// The code uses this name raw (as Java would); Java callers import kotlin.jvm.functions.Function4.
typealias r_2 = kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?>
