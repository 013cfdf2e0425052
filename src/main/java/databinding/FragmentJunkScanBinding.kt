package databinding

/** The scan update tasks' name for the junk scan screen's binding. */
typealias FragmentJunkScanBinding = FragmentJunkBinding
