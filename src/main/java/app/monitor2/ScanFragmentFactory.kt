/*
 * Builds one of four objects on invoke, chosen by kind: a back dialog, a Glide drawable request, a
 * FragmentBackCallback, or a usage-permission dialog. Both dialogs get UsagePermissionCallback
 * handlers bound to the same fragment.
 */
package app.monitor2

import app.dialogs.UsagePermissionDialog
import app.mireria.scan.FragmentBackCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallavan.junkfiles.mireria.junk.dradavo.appmonitor.fragment.AppMonitorScanFragment
import kotlin.jvm.internal.Lambda

class ScanFragmentFactory(
    private val fragment: AppMonitorScanFragment,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0: the dialog's button clicks go to UsagePermissionCallback kind 0.
                val backDialog = com.google.android.gms.measurement.internal.a_2.n(true)
                backDialog.onButtonClick =
                    UsagePermissionCallback(this.fragment, 0)
                return backDialog
            }

            1 -> {
                val requestBuilder = Glide.with(this.fragment).asDrawable()
                // Kind 1: a drawable request that scales images with center-inside.
                return requestBuilder.apply(RequestOptions.centerInsideTransform())
            }

            2 -> return FragmentBackCallback(3, this.fragment)
            else -> {
                // Any kind other than 0, 1 or 2: the confirm handler is UsagePermissionCallback
                // kind 1.
                val usagePermissionDialog = UsagePermissionDialog()
                usagePermissionDialog.onConfirm =
                    UsagePermissionCallback(this.fragment, 1)
                return usagePermissionDialog
            }
        }
    }
}
