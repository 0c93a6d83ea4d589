package navigation

import app.completetask.CompleteTaskItemUiModel

/** Opens what a tapped completed task leads to (its detail). */
typealias NavBlock = (CompleteTaskItemUiModel) -> Unit
