package navhelpers

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import java.util.UUID

/**
 * Builds a back-stack entry for a destination. Navigation 2.3.5 keeps NavBackStackEntry's
 * constructor and setMaxLifecycle package-private, so both are reached through reflection; the
 * entry gets no owner or view-model store of its own and is capped at [hostLifecycleState].
 */
object BackStackEntryFactory {
    @JvmStatic
    @JvmOverloads
    fun create(
        context: Context?,
        destination: NavDestination,
        arguments: Bundle?,
        hostLifecycleState: Lifecycle.State?,
        viewModelStoreProvider: Any?,
        id: String = UUID.randomUUID().toString(),
        savedState: Bundle? = null,
    ): NavBackStackEntry {
        val viewModelClass = Class.forName("androidx.navigation.NavControllerViewModel")
        val constructor = NavBackStackEntry::class.java.getDeclaredConstructor(
            Context::class.java,
            NavDestination::class.java,
            Bundle::class.java,
            LifecycleOwner::class.java,
            viewModelClass,
            UUID::class.java,
            Bundle::class.java,
        )
        constructor.isAccessible = true
        // The view-model store belongs to the controller's view model only when it is one.
        val viewModel = if (viewModelClass.isInstance(viewModelStoreProvider)) viewModelStoreProvider else null
        val entry = constructor.newInstance(
            context, destination, arguments, null, viewModel, UUID.fromString(id), savedState
        )
        if (hostLifecycleState != null) {
            val setMax = NavBackStackEntry::class.java.getDeclaredMethod("setMaxLifecycle", Lifecycle.State::class.java)
            setMax.isAccessible = true
            setMax.invoke(entry, hostLifecycleState)
        }
        return entry
    }
}
