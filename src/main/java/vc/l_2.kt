package vc

// The code uses this name raw (as Java would); Java callers import kotlin.jvm.functions.Function1.
typealias l_2 = kotlin.jvm.functions.Function1<Any?, Any?>
