/*
 * Turns a list of MediaFolder entries into album folder rows in a RecyclerView. onCreateViewHolder
 * inflates ps_album_folder_item and caches its three child views in a FolderViewHolder, and
 * onBindViewHolder fills them from the folder at that position. The highlighted row follows the
 * static SelectionState.currentFolder at bind time, matched by id. Clicks go to a
 * FolderClickListener built from this adapter, the position and the folder. The public folders
 * list must be assigned before RecyclerView asks for the item count, because getItemCount reads it
 * directly.
 */
package adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callback.FolderClickListener;
import callback.FolderItemListener;

import com.jallavan.junkfiles.mireria.junk.dradavo.R;

import entity.MediaFolder;

import java.util.ArrayList;

import selection.SelectionState;

import utils.MimeTypes;

public final class FolderAdapter extends RecyclerView.Adapter {
    public ArrayList folders;
    public FolderItemListener listener;

    /**
     * Returns a new empty list when folders is null so callers can always iterate; that list is
     * not stored, so adding to it leaves the adapter unchanged.
     */
    public final ArrayList getFolders() {
        ArrayList list = this.folders;
        return list == null ? new ArrayList() : list;
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        final MediaFolder folder = (MediaFolder) this.folders.get(position);
        String folderName = folder.getFolderName();
        int count = folder.imageCount;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; an invisible tag still takes its space, so
        // row layout stays the same either way.
        folderViewHolder.selectTag.setVisibility(folder.isSelectTag ? 0 : 4);
        MediaFolder currentFolder = SelectionState.currentFolder;
        // Compares ids rather than references, so a different MediaFolder object with the same id
        // still shows as selected; a null currentFolder leaves every row unselected.
        folderViewHolder.itemView.setSelected(currentFolder != null && folder.id == currentFolder.id);
        if (MimeTypes.isAudio(folder.firstMimeType)) {
            folderViewHolder.firstImage.setImageResource(R.drawable.ps_audio_placeholder);
        } else {
            folderViewHolder.firstImage.setImageDrawable(null);
        }
        // The count is boxed so it can be passed with the name as the two format arguments of
        // ps_camera_roll_num.
        String string = folderViewHolder.itemView.getContext().getString(R.string.ps_camera_roll_num, folderName, Integer.valueOf(count));
        folderViewHolder.folderName.setText(string);
        // A new listener is made on each bind and captures this position, so it stays correct only
        // while the list is rebound after any change.
        folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, position, folder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getContext();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ps_album_folder_item, viewGroup, false);
        FolderViewHolder folderViewHolder = new FolderViewHolder(inflate);
        folderViewHolder.firstImage = (ImageView) inflate.findViewById(R.id.first_image);
        folderViewHolder.folderName = (TextView) inflate.findViewById(R.id.tv_folder_name);
        folderViewHolder.selectTag = (TextView) inflate.findViewById(R.id.tv_select_tag);
        return folderViewHolder;
    }
}
