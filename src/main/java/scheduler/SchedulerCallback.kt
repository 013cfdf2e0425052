package scheduler

/**
 * The type under which the merged WorkerHelper is handed out as a scheduler's helper (its
 * executor, task queue and SystemIdInfo rows). Callers use WorkerHelper's own members, so the
 * type itself asks for none.
 */
interface SchedulerCallback
