/*
 * Holds a folder row's thumbnail, name label and selection tag; FolderAdapter assigns these fields
 * after construction.
 */
package adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public ImageView firstImage;
    public TextView folderName;
    public TextView selectTag;

    public FolderViewHolder(View itemView) {
        super(itemView);
    }
}
