package ej

import kotlin.reflect.KClass

/** Kotlin's class lookup (kotlin.jvm.internal.Reflection) under the compiled code's names. */
object b_2 {
    fun <T : Any> s(javaClass: Class<T>): KClass<T> = javaClass.kotlin
}
