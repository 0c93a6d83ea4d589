package belrirel

import kotlinx.collections.immutable.ImmutableList

/**
 * One item per DayOfWeek; empty until preferences first emit.
 */
data class BelriRelScreenState(
	val data: ImmutableList<BelriRelScreenState.SettingItem>
)
