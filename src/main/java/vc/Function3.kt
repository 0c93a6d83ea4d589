package vc

// Java callers import kotlin.jvm.functions.Function3.
typealias Function3<P1, P2, P3, R> = kotlin.jvm.functions.Function3<P1, P2, P3, R>
