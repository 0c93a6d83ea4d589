/*
 * Describes one store product that kotlinx.serialization can read and write. TextDecoration fields
 * use the serializer listed in the file-level UseSerializers annotation.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.TextDecorationSerializer::class)

package app.remote.model

import app.model.LocalizedText
import app.model.VipType
import androidx.compose.ui.text.style.TextDecoration
import kotlinx.serialization.Serializable

/**
 * Only scope has a default, so input may omit it and it becomes all_features.
 */
@Serializable
data class ProductDTO(
    val id: Int,
    val title: LocalizedText,
    val price: String,
    val vipType: VipType,
    val priceDescription: LocalizedText?,
    val priceDescriptionDecoration: TextDecoration,
    val tag: LocalizedText?,
    val scope: String = "all_features",
    val purchaseButtonText: LocalizedText,
    val purchasedButtonText: LocalizedText,
    val buttonEnable: Boolean
) {
    companion object
}
