package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object DhikrIdArgument {
    /**
     * Shaped as a builder lambda so it can be passed straight to navArgument.
     */
    val dhikrIdArgument: (NavArgumentBuilder) -> Unit = {
        configureDhikrIdArgument(it)
    }

    // The id travels as a string and is parsed by the update route.
    private fun configureDhikrIdArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }
}
