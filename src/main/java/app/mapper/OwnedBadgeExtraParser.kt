package app.mapper

/** The owned-badge mapper BadgeDao is built with; it reads none of its members. */
class OwnedBadgeExtraParser
