/*
 * Serializable product record with a price string, localized labels, a VipType and a
 * TextDecoration, which the file-level TextDecorationSerializer encodes.
 */
@file:kotlinx.serialization.UseSerializers(studio.melsaro.data.model.serializer.TextDecorationSerializer::class)

package app.remote.model

import app.model.LocalizedText
import app.model.VipType
import kotlinx.serialization.Serializable
import androidx.compose.ui.text.style.TextDecoration

/**
 * scope defaults to all_features, so input without that key still decodes; nullable fields without
 * defaults must still be present, even if their value is null.
 */
@Serializable
data class Product(
    val id: String,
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

}
