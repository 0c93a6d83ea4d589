package vc

// Java callers import kotlin.jvm.functions.Function0.
typealias Function0<R> = kotlin.jvm.functions.Function0<R>
