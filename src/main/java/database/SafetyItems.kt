package database

import app.database.ActionRequest
import app.database.FileRiskDetail
import app.database.RiskTitle
import app.database.RiskTop
import app.database.SafeDetail
import app.database.VirusData

/** The safety list builders' names for the rows of the result and ignore lists. */
typealias SafetyItemFrames = ActionRequest

/** The top row: how many risks were found. */
typealias SafetyTopInfo = RiskTop

/** A section title: 0 the risks, 1 the groups found safe. */
typealias SafetyIem = RiskTitle

/** A group found safe (2 apps, 3 files) with how many of it were checked. */
typealias Good = SafeDetail

/**
 * A risk entry: [type] 1 developer options, 2 the app [app], 3 the file [file]. Called with named
 * arguments (the parameters are ordered unlike ActionRequest's, so the two forms do not clash).
 */
fun SafetyItemFrames(type: Int, file: FileRiskDetail? = null, app: VirusData? = null): ActionRequest =
    ActionRequest(type, app, file)
