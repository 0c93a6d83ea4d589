/*
 * Function-reference object for FieldWrapper's one-argument constructor. Its name, owner and JVM
 * signature describe that constructor, and each invoke wraps the given Field in a new
 * FieldWrapper.
 */
package reflect.util

import java.lang.reflect.Field

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object FieldWrapperFunction: FunctionReference(
    1
), (Field) -> FieldWrapper {
    override val name: String
        get() = "<init>"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(
            FieldWrapper::class.java
        )

    override fun getSignature(): String =
        "<init>(Ljava/lang/reflect/Field;)V"

    override fun invoke(p: Field): FieldWrapper =
        FieldWrapper(p)
}
