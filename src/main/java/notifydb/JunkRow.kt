package notifydb

/** A stored notification as the Notify queries return it (see NotifyQueryCallable). */
typealias JunkRow = notify.Notify
