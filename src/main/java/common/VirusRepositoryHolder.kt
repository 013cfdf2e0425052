package common

import app.safety.VirusRepository

/** The safety screens' way to the one repository of scan results and ignored entries. */
internal object VirusRepositoryHolder {
    @JvmStatic
    fun get(): VirusRepository = VirusRepository.repositoryLazy.value
}
