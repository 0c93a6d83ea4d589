package belrirel

import app.model.FirstDayOfWeek
import kotlinx.collections.immutable.ImmutableList

/**
 * One item per FirstDayOfWeek option; empty until preferences first emit.
 */
data class BelriRelScreenState(
	val data: ImmutableList<BelriRelScreenState.SettingItem>
) {
	/** One option: the day the week starts on, its title, and whether it is the stored one. */
	data class SettingItem(
		val dayOfWeek: FirstDayOfWeek,
		val title: String,
		val isSelected: Boolean
	)
}
