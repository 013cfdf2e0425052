/*
 * Holds the scan progress layout's root and its four child views in final fields set once by the
 * constructor. getRoot narrows the return type to ConstraintLayout, so callers get the root
 * without a cast.
 */
package app.view.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of layout_scan_progress that ScanView exposes: the progress bar, the percent text,
 * the scanning tip and the path being scanned.
 */
public final class LayoutScanProgressBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ProgressBar pbScan;
    @NonNull
    public final TextView tvPro;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final TextView tvScanContent;

    public LayoutScanProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar pbScan,
            @NonNull TextView tvPro, @NonNull TextView tvScan, @NonNull TextView tvScanContent) {
        this.rootView = rootView;
        this.pbScan = pbScan;
        this.tvPro = tvPro;
        this.tvScan = tvScan;
        this.tvScanContent = tvScanContent;
    }

    /**
     * Returning ConstraintLayout rather than View is a covariant override that still satisfies
     * ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
