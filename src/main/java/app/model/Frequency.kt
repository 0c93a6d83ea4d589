/*
 * Gives TaskFrequency a second name, so it keeps the same serializer.
 */
package app.model

typealias Frequency = TaskFrequency
