package app.task

/** The task store (app.prefs.TaskDao) under the name GetTaskRepositoryUseCase imports. */
typealias TaskRepository = app.prefs.TaskDao
