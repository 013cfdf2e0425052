package app.dialogs

import android.content.DialogInterface
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.DialogViewBinding
import com.jallavan.junkfiles.mireria.junk.dradavo.App
import com.jallavan.junkfiles.mireria.junk.dradavo.R
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.dialog.i
import settings.SettingsHolder

class NotificationPermissionDialog: i() {
    private val tag: String? = NotificationPermissionDialog::class.simpleName
    private var binding: DialogViewBinding? = null
    /**
     * Carries no result code. Only the mode 0 click invokes it, so a plain dismissal never reaches
     * it.
     */
    var callback: ((NotificationPermissionDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetBlueDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Nine views are required. Only the close icon and tv_exp_title enter the binding. The
        // rest are checked so a layout change fails here with the view's name.
        val root = inflater.inflate(R.layout.layout_dialog_notification, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.btn_allow
        if ((ViewBindings.findChildViewById(root, R.id.btn_allow) as TextView?) != null) {
            missingId = R.id.btn_exp
            if ((ViewBindings.findChildViewById(root, R.id.btn_exp) as TextView?) != null) {
                missingId = R.id.iv_close
                val closeView = ViewBindings.findChildViewById(root, R.id.iv_close) as ImageView?
                if (closeView != null) {
                    missingId = R.id.iv_exp
                    if ((ViewBindings.findChildViewById(root, R.id.iv_exp) as ImageView?) != null) {
                        missingId = R.id.iv_phone
                        if ((ViewBindings.findChildViewById(root, R.id.iv_phone) as ImageView?) != null) {
                            // The root is cast before the remaining lookups. A root that is not a
                            // ConstraintLayout throws ClassCastException, not the missing-view
                            // error.
                            val layout = root as ConstraintLayout
                            missingId = R.id.ll_tip
                            if ((ViewBindings.findChildViewById(root, R.id.ll_tip) as LinearLayout?) != null) {
                                missingId = R.id.rl_notify_content
                                if ((ViewBindings.findChildViewById(root, R.id.rl_notify_content) as RelativeLayout?) != null) {
                                    missingId = R.id.tv_exp_content
                                    if ((ViewBindings.findChildViewById(root, R.id.tv_exp_content) as TextView?) != null) {
                                        missingId = R.id.tv_exp_title
                                        val titleView = ViewBindings.findChildViewById(root, R.id.tv_exp_title) as TextView?
                                        if (titleView != null) {
                                            missingId = R.id.tv_title
                                            if ((ViewBindings.findChildViewById(root, R.id.tv_title) as TextView?) != null) {
                                                // onViewCreated casts primary to ImageView,
                                                // secondary to ConstraintLayout and tertiary to
                                                // TextView. These arguments must keep types
                                                // compatible with those casts.
                                                binding = DialogViewBinding(layout, closeView, layout, titleView, 10)
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // secondary gets mode 0, which logs and calls back. primary gets mode 1, which
            // dismisses only.
            val l1 = NotificationClickListener(this@NotificationPermissionDialog, 0)
            (secondary as ConstraintLayout).setOnClickListener(l1)
            val l2 = NotificationClickListener(this@NotificationPermissionDialog, 1)
            (primary as ImageView).setOnClickListener(l2)

            // Paints the title text with a vertical red-to-orange gradient
            (tertiary as TextView).run {
                // Measuring with UNSPECIFIED specs gives the text's natural height before layout,
                // when the laid-out height may still be 0.
                measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                measuredHeight
                App.appContext
                // The gradient spans 0 to measuredHeight, and CLAMP holds the end colours beyond
                // that. For example, a measuredHeight of 48 gives red_1 at y 0 and org_1 at y 48.
                val shader: Shader = LinearGradient(
                    0f, 0f, 0f, measuredHeight.toFloat(), ContextCompat.getColor(
                        SettingsHolder.getAppContext(),
                        R.color.red_1
                    ),
                    ContextCompat.getColor(SettingsHolder.getAppContext(), R.color.org_1),
                    Shader.TileMode.CLAMP
                )
                paint.shader = shader
                // This redraws so the new shader applies to text already drawn.
                invalidate()
            }
        }
    }
}
