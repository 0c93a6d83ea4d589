package io.ktor.client.plugins.logging

/**
 * Provides a default [LoggingConfig].
 */
val Logging: () -> LoggingConfig = ::LoggingConfig
