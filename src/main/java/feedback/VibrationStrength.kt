/*
 * Lists the three strengths a vibrate call can ask for, with Normal as the default.
 */
package feedback

enum class VibrationStrength {
    Lower,
    Normal,
    Medium,
}
