/*
 * Holds the views of one before/after photo row in final fields fixed at construction, and getRoot
 * returns the root LinearLayout. Both cells are PhotoPairSubItemView, so only the field holding
 * each one tells the compressed cell from the original.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallavan.junkfiles.mireria.junk.dradavo.image.view.PhotoPairSubItemView;

/**
 * layout_photo_pair_item: the compressed cell (after_view), the bottom and top bars, the mirror
 * preview button and the original cell (original_view).
 */
public final class PhotoPairItemBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final PhotoPairSubItemView afterView;
    public final View llBottom;
    public final View llTop;
    public final ImageView mirrorPreviewBtn;
    public final PhotoPairSubItemView originalView;

    /**
     * Because both cells share a type, passing them in swapped order still compiles.
     */
    public PhotoPairItemBinding(LinearLayout root, PhotoPairSubItemView afterView, View llBottom,
            View llTop, ImageView mirrorPreviewBtn, PhotoPairSubItemView originalView) {
        this.root = root;
        this.afterView = afterView;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.mirrorPreviewBtn = mirrorPreviewBtn;
        this.originalView = originalView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
