package vc

// The code uses this name raw (as Java would); Java callers import kotlin.jvm.functions.Function0.
typealias a_2 = kotlin.jvm.functions.Function0<Any?>
