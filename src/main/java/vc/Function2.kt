package vc

// Java callers import kotlin.jvm.functions.Function2.
typealias Function2<P1, P2, R> = kotlin.jvm.functions.Function2<P1, P2, R>
