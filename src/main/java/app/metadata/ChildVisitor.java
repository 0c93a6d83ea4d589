/*
 * Visitor callbacks for literal flags, arguments, bindings and callees; visitCallee returns a
 * MemberVisitor, and end closes the visit.
 */
package app.metadata;

import flags.Flags;
import names.ClassId;
import names.MemberName;

public interface ChildVisitor {
    void visitLiteral(Flags flags);

    void visitArgument(Object argument);

    void visitBinding(ClassId classId, MemberName name);

    MemberVisitor visitCallee(ClassId classId);

    void end();
}
