package app.alsalor

import analytics.NavigationHelper
import bundles.SafetyRepositoryHolder
import com.bumptech.glide.c_2
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.FullCleaningFragment

/**
 * Leaves the cleaning screen for the result screen, telling it the result kind (from_type: the
 * funType, 9 for the plain deep clean), from_fun_type and the title that screen showed. Nothing
 * happens once the fragment has no NavController.
 */
internal suspend fun NavigateToResultCoroutine(fragment: FullCleaningFragment) {
    val navController = c_2.h(fragment) ?: return
    NavigationHelper.navigate(
        navController,
        R.id.action_FullCleaningFragment_to_ResultFragment,
        SafetyRepositoryHolder.bundleOf(
            Pair("from_type", if (fragment.funType == 0) 9 else fragment.funType),
            Pair("from_fun_type", fragment.funType),
            Pair("from_title", fragment.binding?.toolbar?.title)
        )
    )
}
