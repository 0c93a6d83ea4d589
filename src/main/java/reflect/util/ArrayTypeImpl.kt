/*
 * Wraps a Java array Type, either a Class whose isArray holds or a GenericArrayType, and resolves
 * its element type up front into the matching ReflectType. Nested arrays therefore build a chain
 * of ArrayTypeImpl instances, one for each dimension.
 */
package reflect.util

import javamodel.JavaArrayType
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class ArrayTypeImpl(
    @JvmField val javaType: Type
) : ReflectType(), JavaArrayType {

    /**
     * Computed once, at construction; any other Type throws IllegalArgumentException here.
     * Example: int[][] yields ArrayTypeImpl(int[]), whose component is PrimitiveTypeImpl(int). A
     * List<String>[] or T[] component falls through to ClassTypeImpl.
     */
    @JvmField
    val componentType: ReflectType = when (javaType) {
        is GenericArrayType -> when (val component =
            javaType.genericComponentType) {
            is Class<*> -> if (component.isPrimitive) {
                PrimitiveTypeImpl(component)
            } else if (component.isArray) {
                ArrayTypeImpl(component)
            } else {
                ClassTypeImpl(component)
            }
            is GenericArrayType -> ArrayTypeImpl(component)
            is WildcardType -> WildcardTypeImpl(component)
            else -> ClassTypeImpl(component)
        }
        is Class<*> -> when {
            javaType.isArray -> {
                val elementClass =
                    javaType.componentType

                when {
                    elementClass.isPrimitive -> PrimitiveTypeImpl(elementClass)
                    elementClass.isArray -> ArrayTypeImpl(elementClass)
                    else -> ClassTypeImpl(elementClass)
                }
            }
            else -> throw IllegalArgumentException(
                "Not an array type (${javaType.javaClass}): $javaType"
            )
        }
        else -> throw IllegalArgumentException(
            "Not an array type (${javaType.javaClass}): $javaType"
        )
    }

    /**
     * Array types report no annotations here; the collection is always empty.
     */
    override val annotations: Collection<*> = emptyList<Any>()

    override fun getJavaType(): Type = javaType
}
