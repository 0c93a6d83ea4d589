package badges

/**
 * One row of the badge list: a year [Header] or a badge [Item].
 */
abstract class BadgeListItem
