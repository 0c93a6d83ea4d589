package repository

/** The task repository (its database) under the name the statistics use case imports. */
typealias TaskRepository = app.prefs.TaskDao
