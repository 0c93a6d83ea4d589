/*
 * Bundles the badge DAO and the character-id use case for constructor injection.
 */
package app.badge.usecase

import app.prefs.BadgeDao
import app.usecase.GetCharacterIdFlowUseCase

class BadgeDependencies(
    val ownedBadgeRepository: BadgeDao,
    val getCharacterIdFlowUseCase: GetCharacterIdFlowUseCase
)
