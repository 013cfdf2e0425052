/*
 * RecyclerView holder for a PrivacyInfoBinding that keeps the binding and the JunkAdapter that
 * created it.
 */
package app.junk;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import layouts.PrivacyInfoBinding;

public final class FrameItemViewHolder extends RecyclerView.ViewHolder {
    public final PrivacyInfoBinding typeBinding;
    public final JunkAdapter adapter;

    public FrameItemViewHolder(JunkAdapter adapter, PrivacyInfoBinding typeBinding) {
        // The binding's view must be a FrameLayout; otherwise this cast throws ClassCastException.
        super((FrameLayout) typeBinding.view);
        this.adapter = adapter;
        this.typeBinding = typeBinding;
    }

    /** The adapter's name for the top row's binding. */
    public final PrivacyInfoBinding getBinding() {
        return typeBinding;
    }
}
