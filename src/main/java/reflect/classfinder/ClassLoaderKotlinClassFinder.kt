/*
 * Builds a binary class name from a ClassId, loads it through the given ClassLoader, and wraps
 * ClassMapper's result in a ConnectionHolder; if loading or mapping yields null, the lookup
 * returns null.
 */
package reflect.classfinder

import app.dispatch.ConnectionHolder
import je.MetadataVersion
import ke.ClassId
import m7.IconPainters
import app.util3.ClassMapper
import nf.IntParser

class ClassLoaderKotlinClassFinder(val loader: ClassLoader) {
    fun findKotlinClass(classId: ClassId, jvmMetadataVersion: MetadataVersion): ConnectionHolder? {
        val relativeName = classId.relativeClassName().asString()
        val className = IntParser.replace(relativeName, '.', '$')
        // A root-package class gets no prefix; otherwise the package and a dot come first, so
        // package a.b and name C give a.b.C.
        val fullName = if (classId.packageFqName().isRoot()) {
             className
        } else {
             "${classId.packageFqName()}.$className"
        }

        val jcls = IconPainters.loadClassOrNull(loader, fullName)
        if (jcls != null) {
            val meta = ClassMapper.mapClass(jcls)
            if (meta != null) {
                return ConnectionHolder(meta, 12)
            }
        }
        return null
    }
}
