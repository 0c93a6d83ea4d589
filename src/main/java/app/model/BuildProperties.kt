/*
 * Holds build metadata: an SDK level passed to the constructor, fixed flavor, version and debug
 * values, and the device brand, which Build.BRAND supplies on each access. Each property is a
 * getter, so every read returns the value afresh. The custom equals and hashCode work on these
 * values.
 */
package app.model

import android.os.Build

class BuildProperties(
    val androidSdkInt: Int,
) {
    /**
     * Always false; the annotation silences the constant-condition warning on this getter.
     */
    @get:Suppress("KotlinConstantConditions")
    private val debug get() = false

    val flavor get() = "tencent"

    val brand get() = Build.BRAND

    val versionCode get() = 41

    val versionName get() = "2.1.0"

    override fun toString(): String = buildString {
        append("BuildProperties")
        append("(debug=")
        append(debug)
        append(", flavor=")
        append(flavor)
        append(", brand=")
        append(brand)
        append(", versionCode=")
        append(versionCode)
        append(", versionName=")
        append(versionName)
        append(", androidVersionSdkInt=")
        append(androidSdkInt)
        append(')')
    }

    /**
     * Only the SDK level and brand are compared, because the other properties return fixed values
     * and so match between any two instances.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is BuildProperties -> false
        androidSdkInt != other.androidSdkInt -> false
        brand != other.brand -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = debug.hashCode()
        result = 31 * result + flavor.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + versionCode
        result = 31 * result + versionName.hashCode()
        result = 31 * result + androidSdkInt
        return result
    }
}
