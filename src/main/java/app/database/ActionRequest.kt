package app.database

/**
 * One entry of the safety result and ignore lists: [action] 1 is the developer-options risk, 2 an
 * app ([virusData]) and 3 a file ([fileRisk]).
 */
data class ActionRequest @JvmOverloads constructor(
    @JvmField val action: Int,
    @JvmField val virusData: VirusData? = null,
    @JvmField val fileRisk: FileRiskDetail? = null
) : RiskItem() {
    /** The result list's name for [action]: 1 developer options, 2 an app, 3 a file. */
    val type: Int
        get() = action

    /** The ignore list's name for [action]. */
    val kind: Int
        get() = action

    /** The result list's name for [virusData]. */
    val app: VirusData?
        get() = virusData

    /** The result list's names for [fileRisk]. */
    val file: FileRiskDetail?
        get() = fileRisk

    val fileDetail: FileRiskDetail?
        get() = fileRisk

    val fileRiskDetail: FileRiskDetail?
        get() = fileRisk
}
