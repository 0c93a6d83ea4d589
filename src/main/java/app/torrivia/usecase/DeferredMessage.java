/*
 * A single Function0 class serving three unrelated deferred actions, chosen by the constructor
 * through id and stored in the generic first, second and third fields plus flag. For id 0, invoke
 * builds a check-in log message. For id 1, it runs a callback and then calls a two-argument
 * function with the negated flag and a stored state value. For any other id it delegates to
 * ProtoBufSchemaGenerator.k.
 */
package app.torrivia.usecase;

import app.model.TaskType;
import e1.d1_2;
import kotlinx.datetime.LocalDate;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.protobuf.schema.ProtoBufSchemaGenerator;

public final class DeferredMessage implements Function0 {

    /**
     * Set only by the constructors to 0, 1 or 2. invoke casts first, second and third according to
     * it, so their types must match the constructor that ran.
     */
    public final int id;

    public final Object first;

    public final Object second;

    public final Object third;

    public final boolean flag;

    public DeferredMessage(UUID uuid, LocalDate checkInDate, TaskType taskType, boolean z) {
        this.first = uuid;
        this.second = checkInDate;
        this.third = taskType;
        this.flag = z;
        this.id = 0;
    }

    /**
     * For id 1, the two-argument function goes into second and the state object goes into third.
     */
    public DeferredMessage(Function0 callback, Function2 function2, boolean z, d1_2 state) {
        this.id = 1;
        this.first = callback;
        this.second = function2;
        this.flag = z;
        this.third = state;
    }

    /**
     * For id 2, the first and second strings plus the descriptor are handed on unchanged, together
     * with flag.
     */
    public DeferredMessage(String str, boolean z, String str2, SerialDescriptor serialDescriptor) {
        this.id = 2;
        this.first = str;
        this.flag = z;
        this.second = str2;
        this.third = serialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "1. taskId: " + ((UUID) this.first) + ", checkInDate: " + ((LocalDate) this.second) + ", taskType: " + ((TaskType) this.third) + ", checkInOrUndoCheckIn: " + this.flag;
            case 1:
                ((Function0) this.first).invoke();
                // The flag is negated before the call, so a true flag sends false as the first
                // argument. The second argument is the state's current value read as a Boolean.
                boolean z = !this.flag;
                ((Function2) this.second).invoke(Boolean.valueOf(z), Boolean.valueOf(((Boolean) ((d1_2) this.third).getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                return ProtoBufSchemaGenerator.k((String) this.first, this.flag, (String) this.second, (SerialDescriptor) this.third);
        }
    }
}
