/*
 * Square item view that inflates the image item layout, checks that each required child view
 * exists and wraps them in an ImageItemBinding returned by getBinding. The constructor resolves
 * the children in a fixed chain and throws if any lookup fails, so a constructed instance always
 * holds a complete binding. onMeasure then forces the height to match the width.
 */
package app.alsalor.images;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lihang.ShadowLayout;
import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import app.view.binding.ImageItemBinding;
import views.ViewFinder;

public final class MediaItemView extends FrameLayout {
   /**
    * Assigned only on the fully successful path of the constructor; because it is final, every
    * other path has to end in the exception.
    */
   public final ImageItemBinding binding;


   public MediaItemView(Context context) {
      super(context, null, 0);
      View itemSoftBtn;
      // Inflated with attachToRoot false and then added explicitly; the root of this layout must
      // be a ShadowLayout, or the cast further down throws ClassCastException.
      itemSoftBtn = LayoutInflater.from(context).inflate(R.layout.layout_fc_image_item, this, false);
      addView(itemSoftBtn);
      // id always holds the ID of the view being looked up next, so when the chain stops at a null
      // lookup, id names the missing child.
      int id = R.id.check_iv;
      ImageView checkIv = (ImageView) ViewFinder.findChildViewById(R.id.check_iv, itemSoftBtn);
      if (checkIv != null) {
         id = R.id.fl_more;
         FrameLayout flMore = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_more, itemSoftBtn);
         if (flMore != null) {
            id = R.id.fl_video;
            FrameLayout flVideo = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_video, itemSoftBtn);
            if (flVideo != null) {
               id = R.id.more_iv;
               // more_iv must exist in the layout even though the binding does not receive it.
               if ((ImageView) ViewFinder.findChildViewById(R.id.more_iv, itemSoftBtn) != null) {
                  id = R.id.preview_iv;
                  ImageView previewIv = (ImageView) ViewFinder.findChildViewById(R.id.preview_iv, itemSoftBtn);
                  if (previewIv != null) {
                     id = R.id.rl_size;
                     RelativeLayout rlSize = (RelativeLayout) ViewFinder.findChildViewById(R.id.rl_size, itemSoftBtn);
                     if (rlSize != null) {
                        ShadowLayout rootLayout = (ShadowLayout) itemSoftBtn;

                        id = R.id.size_tv;
                        TextView sizeTv = (TextView) ViewFinder.findChildViewById(R.id.size_tv, itemSoftBtn);
                        if (sizeTv != null) {
                           id = R.id.tv_duration;
                           TextView tvDuration = (TextView) ViewFinder.findChildViewById(R.id.tv_duration, itemSoftBtn);
                           if (tvDuration != null) {
                              id = R.id.tv_video_size;
                              TextView tvVideoSize = (TextView) ViewFinder.findChildViewById(R.id.tv_video_size, itemSoftBtn);
                              if (tvVideoSize != null) {
                                 // The inflated root fills two binding slots: once as the binding
                                 // root and once as the root layout.
                                 binding = new ImageItemBinding(rootLayout, checkIv, flMore,
                                         flVideo, previewIv,
                                         rlSize, rootLayout, sizeTv, tvDuration,
                                         tvVideoSize);
                                 return;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      String message;
      // Example: if fl_video is absent, id is still R.id.fl_video here, and the message ends with
      // that ID's full resource name from getResourceName.
      message = itemSoftBtn.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(message));
   }

   // Height follows the width so the item stays square.
   @Override
   public final void onMeasure(int widthMeasureSpec, int desiredHeight) {
      // The incoming height spec is discarded; with a width spec of EXACTLY 320px, the view
      // measures 320 by 320.
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
   }

   public final ImageItemBinding getBinding() {
      return binding;
   }
}
