package adapters

/** The safety ignore list page's adapter: ignored risks with restore and re-check buttons. */
typealias IgnoreListAdapter = safety.RiskDetailAdapter
