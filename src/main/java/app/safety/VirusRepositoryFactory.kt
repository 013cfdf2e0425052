/*
 * Holds the initializer that repositoryLazy uses to create the single VirusRepository.
 */
package app.safety

internal object VirusRepositoryFactory {
    val instance: () -> VirusRepository = { VirusRepository() }
}
