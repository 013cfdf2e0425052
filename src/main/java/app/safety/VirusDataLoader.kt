/*
 * Converts the ignored entries held by the virus repository into list rows for the white list
 * fragment, then updates its views on the main dispatcher. Stored item entries keep their own
 * type. Ignored apps become type 2 rows holding a field-by-field VirusData copy, and ignored files
 * become type 3 rows holding a FileRiskDetail copy.
 */
package app.safety

import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyWhiteFragment
import common.VirusRepositoryHolder
import app.database.FileRiskDetail
import database.SafetyItemFrames
import app.database.VirusData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VirusDataLoader(private val fragment: SafetyWhiteFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repo = VirusRepositoryHolder.get()
        val list = mutableListOf<SafetyItemFrames>()

        // A null list adds no rows.
        repo.virusList?.forEach {
            list.add(SafetyItemFrames(type = it.type))
        }
        repo.packageList?.forEach {
            val virusData = VirusData()
            virusData.pkg = it.pkg
            virusData.appName = it.appName
            virusData.virusName = it.virusName
            virusData.category = it.category
            virusData.summary = it.summary
            virusData.score = it.score
            virusData.md5 = it.md5
            list.add(SafetyItemFrames(type = 2, app = virusData))
        }
        repo.pathList?.forEach {
            val fileRisk = FileRiskDetail()
            fileRisk.path = it.path
            fileRisk.name = it.name
            fileRisk.virusName = it.virusName
            fileRisk.category = it.category
            fileRisk.summary = it.summary
            fileRisk.score = it.score
            fileRisk.size = it.size
            list.add(SafetyItemFrames(type = 3, file = fileRisk))
        }
        // Assigned before the launch below, so WhiteListViewUpdater sees the finished list.
        fragment.ignoredItems = list

        scope.launch(Dispatchers.Main, block = WhiteListViewUpdater(fragment))
    }
}
