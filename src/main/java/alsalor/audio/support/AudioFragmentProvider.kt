package alsalor.audio.support

import adapters.BackPressCallback
import app.dialogs.LargeFilesDeleteDialogFragment
import app.dialogs.PermissionSheetDialog
import app.ui.actions.FragmentActionLambda
import com.jallavan.junkfiles.mireria.junk.dradavo.junk.alsalor.audio.FCAudioFragment

/**
 * The factory result depends on type. 0 gives the permission sheet and 1 the delete confirm
 * dialog. 2 refreshes the selection UI and returns Unit. 3 gives a new adapter, and anything else
 * a back-press callback.
 */
class AudioFragmentProvider( private val fragment: FCAudioFragment , private val type: Int) : () ->Any{
    override fun invoke(): Any {

        when(type){
            0 ->{
                val dialog = PermissionSheetDialog()
                dialog.callback = FragmentActionLambda( fragment, 9) as (PermissionSheetDialog, Int) -> Unit
                return dialog
            }
              1 ->{
                 val dialog = LargeFilesDeleteDialogFragment()
                  dialog.onCancel = NoOpAction
                  // Confirming runs ListUpdateHandler type 0, which removes the checked files;
                  // cancelling does nothing.
                  dialog.onConfirm = ListUpdateHandler( fragment, 0)
                  return dialog
              }

            2 ->{
                fragment.updateSelectionUi(fragment.adapter.currentList)
                return Unit
            }

            3 ->{
                return  AudioAdapter( fragment)
            }
            else ->{

                return BackPressCallback( 18, fragment)
            }


        }


    }

}
