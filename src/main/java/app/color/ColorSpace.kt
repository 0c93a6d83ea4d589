package app.color

/**
 * A named color space, identified by an ID and the bits of its color model.
 *
 * @param name The name of this color space; it must not be empty.
 * @param colorId The ID of this color space, between -1 and 63.
 * @param modelBits Bits from ColorModel
 */
abstract class ColorSpace(val name: String, val colorId: Int, val modelBits: Long) {

    /**
     * Breaking either rule throws IllegalArgumentException from the constructor.
     */
    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        require(colorId in -1..63) { "The id must be between -1 and 63" }
    }

    open val isWideGamut: Boolean
        get() = false

    abstract fun toLuminance(v0: Float, v1: Float, v2: Float): Float

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun toColorLong(v0: Float, v1: Float, v2: Float): Long

    abstract fun transformTo(v0: Float, v1: Float, v2: Float, v3: Float, colorSpace: ColorSpace): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the same concrete class, so subclasses never equal each other even
        // with the same id and name.
        if (other === null || javaClass != other.javaClass) return false

        val colorSpace = other as ColorSpace?
        if (colorId != colorSpace!!.colorId) return false
        if (name != colorSpace.name) return false
        // Models are compared through ColorModel.isSame, not by raw bit equality.
        return ColorModel.isSame(modelBits, colorSpace.modelBits)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = result * 31 + modelBits.hashCode()
        result = result * 31 + colorId
        return result
    }

    /**
     * This is final so every subclass prints "name (id=N, model=...)".
     */
    final override fun toString(): String {
        return name + " (id=" + colorId + ", model=" + ColorModel.describe(modelBits) + ')'
    }
}
