package app.metadata;

import names.ClassId;
import reflect.classfinder.ClassFileReader;

/**
 * Creates a new member visitor for the class id and reader it is given.
 */
public interface VisitorFactory {
    MemberVisitor createVisitor(ClassId classId, ClassFileReader reader);
}
