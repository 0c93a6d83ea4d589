/*
 * Abstract parent of PrimitiveTypeDescriptor that also holds eight shared descriptor constants,
 * one per primitive type, created in its static initializer. Because the constants are instances
 * of the subclass, initializing either class creates them.
 */
package app.metadata;

import primitives.PrimitiveType;

public abstract class PrimitiveTypeConstants {
    public static final PrimitiveTypeDescriptor BOOLEAN;
    public static final PrimitiveTypeDescriptor CHAR;
    public static final PrimitiveTypeDescriptor BYTE;
    public static final PrimitiveTypeDescriptor SHORT;
    public static final PrimitiveTypeDescriptor INT;
    public static final PrimitiveTypeDescriptor FLOAT;
    public static final PrimitiveTypeDescriptor LONG;
    public static final PrimitiveTypeDescriptor DOUBLE;

    public final String toString() {
        // Rendering is delegated to DescriptorRenderer, and the method is final, so subclasses
        // cannot change it.
        return DescriptorRenderer.render(this);
    }

    static {
        // Prepare different constants.
        BOOLEAN = new PrimitiveTypeDescriptor(PrimitiveType.BOOLEAN);
        CHAR = new PrimitiveTypeDescriptor(PrimitiveType.CHAR);
        BYTE = new PrimitiveTypeDescriptor(PrimitiveType.BYTE);
        SHORT = new PrimitiveTypeDescriptor(PrimitiveType.SHORT);
        INT = new PrimitiveTypeDescriptor(PrimitiveType.INT);
        FLOAT = new PrimitiveTypeDescriptor(PrimitiveType.FLOAT);
        LONG = new PrimitiveTypeDescriptor(PrimitiveType.LONG);
        DOUBLE = new PrimitiveTypeDescriptor(PrimitiveType.DOUBLE);
    }
}
