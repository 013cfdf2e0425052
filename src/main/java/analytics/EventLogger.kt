package analytics

/** The name some screens and dialogs log events under: the one AnalyticsLogger. */
typealias EventLogger = AnalyticsLogger
