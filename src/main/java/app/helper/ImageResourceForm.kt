package app.helper

/** ImageResource under the argument names ModelDrawableResolver passes. */
internal fun ImageResource(
    itemDrawable: Int?,
    modelInfrontDrawable: Int?,
    modelBackDrawable: Int?,
) = app.model.ImageResource(itemDrawable, modelInfrontDrawable, modelBackDrawable)
