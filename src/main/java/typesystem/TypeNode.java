/*
 * Forms a singly linked chain in which each node holds one KotlinType and a reference to the next
 * node.
 */
package typesystem;

import types.KotlinType;

public final class TypeNode {
    public final KotlinType descriptor;
    public final TypeNode next;

    public TypeNode(KotlinType kotlinType, TypeNode typeNode) {
        this.descriptor = kotlinType;
        this.next = typeNode;
    }
}
