/*
 * Feeds a media grid in which an optional camera tile comes before the items. When showCamera is
 * true, adapter position 0 is the camera and every other position p maps to items index p-1. View
 * types are 1 for camera, 2 for image, 3 for video and 4 for audio, chosen from each item's MIME
 * type. onCreateViewHolder picks the matching layout and holder class, and onBindViewHolder passes
 * the item and its list index to BaseMediaHolder.bind. The camera tile is styled once, when it is
 * created, from the UserSettings style.
 */
package adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.AdapterClickListener;
import callback.MediaItemListener;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import config.SelectorConfig;

import entity.MediaItem;

import holder.AudioVideoHolder;
import holder.BaseMediaHolder;
import holder.CameraHolder;
import holder.ImageHolder;

import java.util.ArrayList;

import settings.UserSettings;

import style.AdapterStyle;

import utils.MimeTypes;

public final class MediaGridAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final SelectorConfig pictureSelector;
    public boolean showCamera;
    public ArrayList items = new ArrayList();
    public MediaItemListener cameraClickListener;

    public MediaGridAdapter(Context context, SelectorConfig pictureSelector) {
        this.pictureSelector = pictureSelector;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        // The camera tile adds one slot; for example, 5 items with showCamera true gives 6.
        return this.showCamera ? this.items.size() + 1 : this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.showCamera) {
            if (position == 0) {
                return 1;
            }
            // Shifts past the camera tile; for example, position 1 reads items index 0.
            position--;
        }
        MediaItem item = (MediaItem) this.items.get(position);
        String mimeType = item.mimeType;
        // Video is tested before audio, and a MIME type matching neither is treated as an image.
        if (MimeTypes.isVideo(mimeType)) {
            return 3;
        }
        return MimeTypes.isAudio(mimeType) ? 4 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseMediaHolder holder = (BaseMediaHolder) viewHolder;
        // The camera slot binds no item and only gets a click listener with code 3.
        if (getItemViewType(position) == 1) {
            holder.itemView.setOnClickListener(new AdapterClickListener(this, 3));
            return;
        }
        // For example, with the camera shown, adapter position 3 binds items[2] and passes 2, so
        // the holder receives the list index rather than the adapter position.
        if (this.showCamera) {
            position--;
        }
        holder.bind((MediaItem) this.items.get(position), position);
        // Each bind sets the adapter's current listener, replacing whatever a recycled holder held
        // before.
        holder.listener = this.cameraClickListener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps type 1 to the camera layout, 3 to video, 4 to audio and any other value to the
        // image layout; the holder choice below must follow the same mapping.
        int layoutId = viewType != 1
                ? viewType != 3 ? viewType != 4 ? R.layout.ps_item_grid_image : R.layout.ps_item_grid_audio : R.layout.ps_item_grid_video
                : R.layout.ps_item_grid_camera;
        int typeOffset = BaseMediaHolder.typeOffset;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Video and audio share AudioVideoHolder and differ only in the last argument: 1 for video
        // and 0 for audio.
        BaseMediaHolder holder = viewType != 1
                ? viewType != 3 ? viewType != 4 ? new ImageHolder(inflate, this.pictureSelector)
                : new AudioVideoHolder(inflate, this.pictureSelector, 0)
                : new AudioVideoHolder(inflate, this.pictureSelector, 1)
                : new CameraHolder(inflate);
        // Styling runs only at creation; since camera holders are reused only for camera tiles,
        // the style stays in place across binds.
        if (viewType == 1) {
            TextView tvCamera = (TextView) inflate.findViewById(R.id.tvCamera);
            AdapterStyle style = UserSettings.getStyle();
            int backgroundColor = style.cameraBackgroundColor;
            // Each style value below is applied only when its guard call returns true; otherwise
            // the value from the layout stays.
            if (android.support.v4.media.session.a_2.c(backgroundColor)) {
                tvCamera.setBackgroundColor(backgroundColor);
            }
            int imageResource = style.cameraImageResource;
            if (android.support.v4.media.session.a_2.c(imageResource)) {
                tvCamera.setCompoundDrawablesRelativeWithIntrinsicBounds(0, imageResource, 0, 0);
            }
            String cameraText = style.cameraText;
            // Custom text takes priority; without it, chooseMode 3 in the current config switches
            // the label to ps_tape, and any other mode keeps the layout text.
            if (android.support.v4.media.session.a_2.e(cameraText)) {
                tvCamera.setText(cameraText);
            } else if (SelectorConfig.current().chooseMode == 3) {
                tvCamera.setText(inflate.getContext().getString(R.string.ps_tape));
            }
            int textSize = style.cameraTextSize;
            if (android.support.v4.media.session.a_2.b(textSize)) {
                // TextView.setTextSize with a single number treats it as scaled pixels (sp).
                tvCamera.setTextSize(textSize);
            }
            int textColor = style.cameraTextColor;
            if (android.support.v4.media.session.a_2.c(textColor)) {
                tvCamera.setTextColor(textColor);
            }
        }
        return holder;
    }
}
