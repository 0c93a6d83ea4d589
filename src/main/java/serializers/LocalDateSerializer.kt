package serializers

/**
 * The ISO forms the app writes dates and notification times in ("2024-03-07", "09:05").
 */
typealias LocalDateSerializer = kotlinx.datetime.serializers.LocalDateIso8601Serializer
typealias NotificationTimeSerializer = kotlinx.datetime.serializers.LocalTimeIso8601Serializer
