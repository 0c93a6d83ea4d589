/*
 * Groups the shadow models for frame backgrounds, snack bars and widgets.
 */
package app.theme

data class MelsaroShadows(
    val frameBackground: ShadowModel,
    val snackBar: ShadowModel,
    val widget: ShadowModel,
)
