/*
 * Binds a LinearLayout holding two TextViews, kept as content and status along with a type. bind
 * looks up tv_result_content and then tv_result_status, keeping the id being sought in i so the
 * NullPointerException names the first missing one. Bound results are tagged type 1.
 */
package app.view.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

public final class ResultBinding implements androidx.viewbinding.ViewBinding {
    public final int type;
    public final LinearLayout rootView;
    public final TextView content;
    public final TextView status;

    public ResultBinding(LinearLayout rootView, TextView content, TextView status, int type) {
        this.type = type;
        this.rootView = rootView;
        this.content = content;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ResultBinding bind(View view) {
        int i = R.id.tv_result_content;
        TextView content = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (content != null) {
            i = R.id.tv_result_status;
            TextView status = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (status != null) {
                // The root is cast only after both lookups succeed, so a view that is not a
                // LinearLayout throws ClassCastException here.
                return new ResultBinding((LinearLayout) view, content, status, 1);
            }
        }
        String name = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: " + name);

    }


    /** The Wi-Fi dialog (type 0, dialog_wifi): the retry button, passed as content. */
    public TextView getRetryButton() {
        return content;
    }

    /** The Wi-Fi dialog: the stop button, passed as status. */
    public TextView getStopButton() {
        return status;
    }
}
