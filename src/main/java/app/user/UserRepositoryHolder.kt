/*
 * Holds the LocalAuthStore that serves as the user repository.
 */
package app.user

import app.prefs.LocalAuthStore

class UserRepositoryHolder(
    val userRepository: LocalAuthStore
)
