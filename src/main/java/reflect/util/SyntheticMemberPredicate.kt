/*
 * Behaves the same as SyntheticMemberFunction. It reports Member.isSynthetic with the signature
 * isSynthetic()Z, and invoke returns whether the given member is synthetic.
 */
package reflect.util

import java.lang.reflect.Member

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object SyntheticMemberPredicate: FunctionReference(1), (Member) -> Boolean {
    override val name = "isSynthetic"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(Member::class.java)

    override fun getSignature(): String =
        "isSynthetic()Z"

    override fun invoke(p: Member): Boolean = p.isSynthetic
}
