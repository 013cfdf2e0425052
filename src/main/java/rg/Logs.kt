package rg

import okhttp3.internal.concurrent.TaskRunner
import java.util.logging.Logger

/** The log of the background task queues: okhttp's task-runner logger. */
object Logs {
    @JvmField
    val logger: Logger = TaskRunner.logger
}

/** A queued task as it appears in the task log: its label ends the line. */
open class LogMessage(val label: String)

/** A task queue as it appears in the task log: its label starts the line. */
open class LogPrefix(val label: String)
