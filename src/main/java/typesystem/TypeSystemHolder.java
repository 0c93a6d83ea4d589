/*
 * Adds a shared TypeSystemSingletons constant on top of TypeSystemRoot.
 */
package typesystem;

public interface TypeSystemHolder extends TypeSystemRoot {
    TypeSystemSingletons instance = TypeSystemSingletons.INSTANCE;
}
