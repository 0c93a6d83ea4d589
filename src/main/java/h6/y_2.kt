package h6

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavigatorProvider
import kotlin.reflect.KClass

typealias y_2 = NavGraphBuilder

/** A nested graph's builder as the compiled code creates it: the provider, the start route's class and the graph's route class. */
fun y_2(provider: NavigatorProvider, startDestination: KClass<*>, route: KClass<*>?): NavGraphBuilder =
    NavGraphBuilder(provider, startDestination, route, emptyMap())
