/*
 * Gives app.mapper.OwnedBadgeExtraParser a second name, OwnedBadgeMapper, in this package.
 */
package mapper

typealias OwnedBadgeMapper = app.mapper.OwnedBadgeExtraParser
