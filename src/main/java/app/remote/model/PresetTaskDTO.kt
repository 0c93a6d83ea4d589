/*
 * Carries one preset task as a serializable value: its id, title and subtitle ids, icon name, task
 * type and required check-in count. Equality, hashing and text are written out by hand over the
 * same six fields. A field added to the constructor must be added to all three, or equal objects
 * may hash apart.
 */
package app.remote.model

import app.model.TaskType
import kotlinx.serialization.Serializable

@Serializable
class PresetTaskDTO(
	/** 预设任务id */
    public val id: Long,
    public val titleId: Long,
    public val subTitleId: Long,
    public val iconName: String,
    public val taskType: TaskType,
    public val totalCheckInCount: Int
) {
  /**
   * Identity returns true at once; otherwise two instances are equal only when all six fields
   * match.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresetTaskDTO) return false

    if (id != other.id) return false
    if (titleId != other.titleId) return false
    if (subTitleId != other.subTitleId) return false
    if (iconName != other.iconName) return false
    if (taskType != other.taskType) return false
    if (totalCheckInCount != other.totalCheckInCount) return false

    return true
  }

  /**
   * Each Long is folded to an Int by xor-ing its high half into its low half, then fields combine
   * as 31 * result + next. For example, id 0x100000002 gives 0x100000003, whose low 32 bits are 3.
   */
  public override fun hashCode(): Int {
    var result: Int = (id xor (id ushr 32)).toInt()
    result = 31 * result + (titleId xor (titleId ushr 32)).toInt()
    result = 31 * result + (subTitleId xor (subTitleId ushr 32)).toInt()
    result = 31 * result + iconName.hashCode()
    result = 31 * result + taskType.hashCode()
    result = 31 * result + totalCheckInCount
    return result
  }

  /**
   * Output has the form PresetTaskDTO(id=1, titleId=2, ...), with a comma and space between pairs.
   */
  public override fun toString(): String {
    val result = StringBuilder()
    result.append("PresetTaskDTO")
    result.append('(')
    result.append("id")
    result.append('=')
    result.append(this.id)
    result.append(',')
    result.append(' ')
    result.append("titleId")
    result.append('=')
    result.append(this.titleId)
    result.append(',')
    result.append(' ')
    result.append("subTitleId")
    result.append('=')
    result.append(this.subTitleId)
    result.append(',')
    result.append(' ')
    result.append("iconName")
    result.append('=')
    result.append(this.iconName)
    result.append(',')
    result.append(' ')
    result.append("taskType")
    result.append('=')
    result.append(this.taskType)
    result.append(',')
    result.append(' ')
    result.append("totalCheckInCount")
    result.append('=')
    result.append(this.totalCheckInCount)
    result.append(')')
    return result.toString()
  }
}
