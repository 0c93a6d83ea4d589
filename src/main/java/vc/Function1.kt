package vc

// Java callers import kotlin.jvm.functions.Function1.
typealias Function1<P1, R> = kotlin.jvm.functions.Function1<P1, R>
