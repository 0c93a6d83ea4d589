/*
 * Enumerates two genders, each with a numeric id: Male is 1 and Female is 2.
 */
package studio.melsaro.data.model

import navigation.Destination
import kotlinx.serialization.Serializable

@Destination
@Serializable
enum class Gender(val id: Int) {
    Male(1), Female(2);

    companion object {
    }
}
