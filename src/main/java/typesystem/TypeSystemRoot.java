/*
 * Exposes a default GetTaskProgressForDateUseCase constant that is taken from
 * TypeSystemSingletons.defaultState when the interface initializes.
 */
package typesystem;

public interface TypeSystemRoot {
    public static final GetTaskProgressForDateUseCase defaultInstance = createDefaultInstance();

    public static GetTaskProgressForDateUseCase createDefaultInstance() {
        TypeSystemHolder.instance.getClass();
        return TypeSystemSingletons.defaultState;
    }
}
