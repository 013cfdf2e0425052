/*
 * Builds the row list for the scan result screen from the shared virus repository and stores it on
 * the fragment. It then writes the number of stored ignored entries into the shared IntRef for its
 * caller. Rows start with a risk summary and a header, then one row per risk, then a second header
 * with good rows for groups that had no risk. When nothing is at risk the list is left empty.
 */
package app.safety

import com.jallavan.junkfiles.mireria.junk.dradavo.safety.SafetyResultFragment
import common.VirusRepositoryHolder
import database.Good
import database.SafetyIem
import database.SafetyItemFrames
import database.SafetyTopInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class SafetyListBuilder(private val fragment: SafetyResultFragment,
                                 private val bd: Ref.IntRef) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val list = mutableListOf<Any>()
        val repo = VirusRepositoryHolder.get()
        val scanTypeFlag = fragment.scanTypeFlag
        val appNum = fragment.appNum
        val fileNum = fragment.fileNum

        val appList = repo.appList
        var virus = appList.size
        val fileList = repo.fileList

        // Number of scanned groups without any risk
        var safeGroups = 0
        // Files count toward the risk total and the safe groups only when scanTypeFlag is set.
        if (scanTypeFlag) {
            virus += fileList.size
            safeGroups = if (fileList.isEmpty()) 1 else 0
        }
        if (appList.isEmpty())
            safeGroups++
        if (repo.hasDeveloperOptionsRisk())
            virus++

        if (virus != 0) {
            val topInfo = SafetyTopInfo()
            topInfo.riskNum = virus
            list.add(topInfo)

            list.add(SafetyIem(0))

            // 1: developer options, 2: app, 3: file
            if (repo.hasDeveloperOptionsRisk()) {
                list.add(SafetyItemFrames(type = 1))
            }

            appList.forEach {
                list.add(SafetyItemFrames(type = 2, app = it))
            }

            fileList.forEach {
                list.add(SafetyItemFrames(type = 3, file = it))
            }

            if (safeGroups > 0) {
                list.add(SafetyIem(1))

                if (appList.isEmpty())
                    list.add(Good(2, appNum))

                if (scanTypeFlag && fileList.isEmpty())
                    list.add(Good(3, fileNum))
            }
        }
        fragment.safetyList = list

        val repository = VirusRepositoryHolder.get()
        // Each null list counts as zero. The sum goes back to the caller through bd.
        val virusNum = (repository.virusList?.size ?: 0) + (repository.packageList?.size ?: 0) + (repository.pathList?.size ?: 0)
        bd.element = virusNum
    }
}
