/*
 * Creates and configures the BottomSheetDialog shown by this fragment. onCreateDialog picks a
 * theme, builds the dialog, and fills in the fields that the dialog reads when its container is
 * first built: the cancel flags, the sheet callback and edge-to-edge. It also turns off the title
 * bar. Both dismiss overrides make sure the dialog's behavior exists before the base dismissal
 * runs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BottomSheetDialogFragment extends AppCompatDialogFragment {
    @Override
    public final void dismiss() {
        final Dialog dialog = this.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)dialog;
            final boolean behaviorFlag = bottomSheetDialog.getBehavior().isHideable();
        }
        super.dismiss();
    }

    @Override
    public final void dismissAllowingStateLoss() {
        final Dialog dialog = this.getDialog();
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)dialog;
            final boolean behaviorFlag = bottomSheetDialog.getBehavior().isHideable();
        }
        super.dismissAllowingStateLoss();
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Context context = this.getContext();
        final int theme = this.getTheme();
        int resourceId = theme;
        // A theme of 0 means none was set on the fragment. In that case the context theme's
        // bottomSheetDialogTheme attribute is used, falling back to the light bottom sheet style
        // when the attribute is absent.
        if (theme == 0) {
            final TypedValue typedValue = new TypedValue();
            if (context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)) {
                resourceId = typedValue.resourceId;
            }
            else {
                resourceId = R.style.Theme_Design_Light_BottomSheetDialog;
            }
        }
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, resourceId);
        bottomSheetDialog.cancelable = true;
        bottomSheetDialog.canceledOnTouchOutside = true;
        // This must happen before any setContentView, because ensureContainer adds this callback
        // only when it first builds the sheet.
        bottomSheetDialog.bottomSheetCallback = new JunkItemClickListener(bottomSheetDialog);
        // Feature 1 is Window.FEATURE_NO_TITLE, so no title bar is drawn above the sheet.
        bottomSheetDialog.getDelegate().requestWindowFeature(1);
        // The attribute is read from the dialog's own themed context, not the fragment's. It
        // defaults to false when the theme omits it, and the TypedArray is recycled at once.
        final TypedArray edgeToEdgeAttributes = bottomSheetDialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        bottomSheetDialog.edgeToEdgeEnabled = edgeToEdgeAttributes.getBoolean(0, false);
        edgeToEdgeAttributes.recycle();
        return bottomSheetDialog;
    }
}
