package app.remote.model

import app.model.RewardType
import kotlinx.datetime.LocalDate
import kotlin.time.Instant
import java.util.UUID

/** The pushed reward log under the name the reward-log push query (SelectListQuery) builds it by. */
typealias RewardLog = RewardLogDTO

/** A RewardLogDTO by the argument names SelectListQuery passes (always named, so the type comes first). */
fun RewardLog(
    type: RewardType,
    key: UUID,
    dateTime: Instant,
    date: LocalDate,
    id: UUID?,
    value: Long?,
    name: String,
): RewardLogDTO = RewardLogDTO(key, dateTime, type, date, id, value, name)
