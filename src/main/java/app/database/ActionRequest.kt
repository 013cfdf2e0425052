package app.database

/**
 * One entry of the safety result and ignore lists: [action] 1 is the developer-options risk, 2 an
 * app ([virusData]) and 3 a file ([fileRisk]).
 */
data class ActionRequest @JvmOverloads constructor(
    @JvmField val action: Int,
    @JvmField val virusData: VirusData? = null,
    @JvmField val fileRisk: FileRiskDetail? = null
)
