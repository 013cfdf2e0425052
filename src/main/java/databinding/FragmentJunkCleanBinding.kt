package databinding

/** The junk clean steps' name for the clean screen's binding. */
typealias FragmentJunkCleanBinding = app.view.binding.FullCleaningBinding
