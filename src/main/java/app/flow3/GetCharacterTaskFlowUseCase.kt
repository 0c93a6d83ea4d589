package app.flow3

import app.task.TaskRepository
import app.usecase.GetCharacterIdFlowUseCase

/**
 * タスクリポジトリとキャラクターIDフローのユースケースを保持します。
 */
public class GetCharacterTaskFlowUseCase(
    public val taskRepository: TaskRepository,
    public val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
) {
}
