package studio.galvelio.melsaro.ui.main.death

/**
 * One-off actions the death screen performs for its view model.
 */
sealed interface DeathEffect {
   /** Close the death screen. */
   data object Dismiss : DeathEffect

   companion object {
      /** [Dismiss] under the name the merged collectors use. */
      val Close: DeathEffect get() = Dismiss
   }
}

/** The death screen's effects under the name the merged collectors use. */
typealias DeathEvent = DeathEffect
