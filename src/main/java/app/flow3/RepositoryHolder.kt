/*
 * Holds a TaskDao under the name repository, so it can be passed as one object.
 */
package app.flow3

import app.prefs.TaskDao

class RepositoryHolder(
    val repository: TaskDao
)
