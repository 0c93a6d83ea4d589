/*
 * Pairs a Java class with its ClassSource; equals and hashCode use only the class, so the same
 * class from two sources counts as equal.
 */
package reflect.classfinder

import ee.ClassSource
import nf.IntParser

class ReflectedClass(val javaClass: Class<*>, val source: ClassSource) {
    fun classFilePath(): String = IntParser.replace(javaClass.name, '.', '/') + ".class"

    override fun equals(other: Any?): Boolean = other is ReflectedClass && javaClass == other.javaClass

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = ReflectedClass::class.java.name + ": " + javaClass
}
