package vc

// The code uses this name raw (as Java would); Java callers import kotlin.jvm.functions.Function3.
typealias q_2 = kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>
