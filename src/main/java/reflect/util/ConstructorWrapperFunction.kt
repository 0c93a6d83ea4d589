/*
 * Function-reference object for ConstructorWrapper's constructor: it reports the name <init>, the
 * owner ConstructorWrapper and a JVM descriptor taking a Constructor, and each invoke builds a new
 * ConstructorWrapper around its argument.
 */
package reflect.util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object ConstructorWrapperFunction: FunctionReference(
    1
), (Constructor<*>) -> ConstructorWrapper {
    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(
            ConstructorWrapper::class.java
        )

    override fun getSignature(): String =
        "<init>(Ljava/lang/reflect/Constructor;)V"

    override fun invoke(p: Constructor<*>): ConstructorWrapper =
        ConstructorWrapper(p)
}
