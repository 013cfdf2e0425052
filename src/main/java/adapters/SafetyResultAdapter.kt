package adapters

/** The safety result page's list adapter: the top count, section titles, risks and safe groups. */
typealias SafetyResultAdapter = safety.ScanResultAdapter
