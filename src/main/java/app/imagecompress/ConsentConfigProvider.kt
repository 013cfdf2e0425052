/*
 * Supplies the dialog factories for the image compression flow: each instance builds the dialog
 * from a_2.n(true) and sets its resultCallback to the NavigationHandler with the same layout code.
 */
package app.imagecompress

import app.dialogs.BackDialogFragment

class ConsentConfigProvider(private val screenLayout: Int): () -> BackDialogFragment  {
    override fun invoke(): BackDialogFragment {
        return com.google.android.gms.measurement.internal.a_2.n(true).apply {
            // The codes pair one to one with NavigationHandler's companion instances, and any code
            // above 2 falls to mainC.
            this.resultCallback = when (screenLayout) {
                2 -> NavigationHandler.info
                1 -> NavigationHandler.mainB
                0 -> NavigationHandler.mainA
                else -> NavigationHandler.mainC
            }
        }
    }

    companion object {
        val mainA = ConsentConfigProvider(0)
        val mainB = ConsentConfigProvider(1)
        val info = ConsentConfigProvider(2)
        val mainC = ConsentConfigProvider(3)
    }
}
