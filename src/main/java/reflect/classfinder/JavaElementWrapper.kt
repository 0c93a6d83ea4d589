/*
 * Holds a JavaElement; toString gives this class's name, a colon, then the element.
 */
package reflect.classfinder

import ld.EmptyTypeAnnotations
import reflect.util.JavaElement

class JavaElementWrapper(val javaElement: JavaElement) : EmptyTypeAnnotations {
    override fun toString(): String = JavaElementWrapper::class.java.name + ": " + javaElement
}
