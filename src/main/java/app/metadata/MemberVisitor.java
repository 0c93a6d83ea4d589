/*
 * Visitor callbacks for functions, properties, subtypes, calls and values; visitFunction returns a
 * ChildVisitor and visitSubtype returns a nested MemberVisitor.
 */
package app.metadata;

import flags.Flags;
import names.ClassId;
import names.MemberName;

public interface MemberVisitor {
    ChildVisitor visitFunction(MemberName name);

    void visitProperty(MemberName name, Flags flags);

    MemberVisitor visitSubtype(ClassId classId, MemberName name);

    void visitCall(MemberName name, ClassId classId, MemberName memberName);

    void visitValue(MemberName name, Object value);

    void end();
}
