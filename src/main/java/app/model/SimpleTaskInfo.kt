package app.model

import java.util.UUID

/**
 * 只包含一個 task 的部分資訊
 */
data class SimpleTaskInfo(val id: UUID, val title: String, val icon: String?)
