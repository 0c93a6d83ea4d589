/*
 * Converts a DateTime into a DateTimeIntermediate holding separate date and time parts, and
 * rebuilds a DateTime from those parts. The descriptor comes from the constructor.
 */
package app.koin.modules

import app.fields.FieldContainer
import app.format.FieldDescriptor
import time.DateTime

/** Converts [DateTime] values to and from a [DateTimeIntermediate]. */
class ValueSerializer(@JvmField val descriptor: FieldDescriptor) : AbstractCodec<DateTime>() {

    override fun getDescriptor(): FieldDescriptor = descriptor

    override fun createEmptyIntermediate(): FieldContainer {
        return CodecDefaults.emptyIntermediate
    }

    override fun toIntermediate(value: DateTime): FieldContainer {
        return DateTimeIntermediate().apply {
            date.populateFrom(value.date)
            time.populateFrom(value.time)
        }
    }

    override fun fromIntermediate(intermediate: FieldContainer): DateTime {
        // This cast throws for any container that is not a DateTimeIntermediate, such as one not
        // produced by toIntermediate.
        val local = intermediate as DateTimeIntermediate
        return DateTime(
            local.date.build(),
            local.time.build()
        )
    }
}
