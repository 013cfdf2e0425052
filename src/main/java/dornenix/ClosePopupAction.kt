package dornenix

import app.dialogs.LargeFilesDeleteDialogFragment

// Cancelling the delete dialog needs no further action.
class ClosePopupAction : (LargeFilesDeleteDialogFragment) -> Unit {
    override fun invoke(dialog: LargeFilesDeleteDialogFragment) {
    }

    companion object {
        /**
         * One shared instance serves every dialog, since it holds no state.
         */
        val instance = ClosePopupAction()
    }
}
