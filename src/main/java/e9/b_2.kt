package e9

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.navigation.NavTransition
import app.navigation.ScreenContent
import app.navigation.asEnter
import app.navigation.asExit
import kotlin.reflect.KClass

/** navigation-compose's graph builder functions under the compiled code's names. */
object b_2 {
    /** composable(route class, enter, exit, pop enter, pop exit, content): the content's block is a ScreenContent. */
    @Suppress("UNCHECKED_CAST")
    fun k(
        builder: NavGraphBuilder,
        route: KClass<*>,
        enterTransition: NavTransition?,
        exitTransition: NavTransition?,
        popEnterTransition: NavTransition?,
        popExitTransition: NavTransition?,
        content: m1.c_2,
    ) {
        val screen = content.block as ScreenContent
        builder.composable(
            route as KClass<Any>,
            emptyMap(),
            emptyList(),
            enterTransition.asEnter(),
            exitTransition.asExit(),
            popEnterTransition.asEnter(),
            popExitTransition.asExit(),
            null,
        ) { entry -> screen.Content(entry) }
    }
}
