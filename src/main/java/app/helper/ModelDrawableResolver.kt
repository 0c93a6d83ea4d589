/*
 * Looks up to three drawable ids for a model name (the plain name, then the name with "_model" and
 * with "_model_back" appended) and packs them into an ImageResource.
 */
package app.helper

import app.model.ImageResource

class ModelDrawableResolver(
    private val getDrawableResByNameUseCase: DrawableResolver
) {
    /**
     * Resolves the drawable resources needed to render the model
     * based on the provided [modelName].
     */
    fun resolveModelDrawables(modelName: String?): ImageResource {
        // A null modelName skips every lookup, so all three ids come back null.
        val itemDrawableId = modelName?.let { getDrawableResByNameUseCase.findDrawableId(it) }
        // For modelName "hat" this asks for "hat_model", and the next line asks for
        // "hat_model_back".
        val modelDrawableId = modelName?.let { getDrawableResByNameUseCase.findDrawableId("${it}_model") }
        val modelBackDrawableId = modelName?.let { getDrawableResByNameUseCase.findDrawableId("${it}_model_back") }

        return ImageResource(
            itemDrawable = itemDrawableId,
            modelInfrontDrawable = modelDrawableId,
            modelBackDrawable = modelBackDrawableId
        )
    }
}
