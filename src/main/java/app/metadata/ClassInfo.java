/*
 * Describes a reflected class. toString prints the simple name ClassInfo followed by the type,
 * while describe prints the class id taken from the type descriptor of its Java class.
 */
package app.metadata;

import app.sync.dao.SyncDaoKt;
import common.Describable;
import reflect.classfinder.ReflectedClass;
import reflect.util.TypeDescriptorMapper;

public final class ClassInfo implements Describable {
    public final ReflectedClass type;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ClassInfo.class.getSimpleName()).append(": ").append(this.type);
        return sb.toString();
    }

    public ClassInfo(ReflectedClass type, int abiStability) {
        // abiStability goes through SyncDaoKt.requireNonNullMessage, together with its name,
        // before the type is stored.
        SyncDaoKt.requireNonNullMessage(abiStability, "abiStability");
        this.type = type;
    }

    public String describe() {
        StringBuilder sb = new StringBuilder();
        // A class id whose asString is a/b/Foo gives Class 'a/b/Foo'.
        sb.append("Class '").append(TypeDescriptorMapper.descriptorOf(this.type.javaClass).classId().asString()).append('\'');
        return sb.toString();
    }
}
