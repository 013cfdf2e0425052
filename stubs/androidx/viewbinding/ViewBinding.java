// Stand-in for androidx.viewbinding.ViewBinding (artifact androidx.databinding:viewbinding, not served by the registry).
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

/** A type which binds the views in a layout XML to fields. */
public interface ViewBinding {
    /** The outermost view in the associated layout file. */
    @NonNull
    View getRoot();
}
