/*
 * Function reference to Member.isSynthetic with arity 1. Its metadata reports the owner Member and
 * the signature isSynthetic()Z, and invoke returns the given member's isSynthetic flag.
 */
package reflect.util

import java.lang.reflect.Member

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object SyntheticMemberFunction: FunctionReference(
    /* arity = */ 1
), (Member) -> Boolean {
    override val name = "isSynthetic"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(
            Member::class.java
        )

    override fun getSignature(): String = "isSynthetic()Z"

    override fun invoke(p: Member): Boolean = p.isSynthetic
}
