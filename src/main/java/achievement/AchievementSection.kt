package achievement

/**
 * One section of the achievement list.
 */
abstract class AchievementSection
