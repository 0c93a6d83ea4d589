/*
 * An event asking to save the profile's gender and name.
 */
package settings

import studio.melsaro.data.model.Gender

class UpdateProfile(
    val gender: Gender,
    val name: String
) : SettingEvent()
