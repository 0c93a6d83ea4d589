/*
 * Adds a fromId on Gender's companion that hands the id to GenderLookup and returns its nullable
 * result.
 */
package app.mapper

import app.model.GenderLookup
import studio.melsaro.data.model.Gender

internal fun Gender.Companion.fromId(id: Int): Gender? = GenderLookup.fromId(id)
