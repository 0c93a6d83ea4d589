package app.flow3

import app.task.TaskRepository

/**
 * タスクリポジトリを保持するユースケースです。
 */
public class GetTaskRepositoryUseCase(
    public val taskRepository: TaskRepository
) {
}
