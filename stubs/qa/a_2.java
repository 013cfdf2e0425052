// Stand-in for PictureSelector's media loaders (not served here; kind 0 = LocalMediaLoader, 1 = LocalMediaPageLoader, both load the same way here): k() = loadAllAlbum, a synchronous MediaStore query grouped into one MediaAlbum per bucket.
package qa;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import loader.AlbumsCallback;
import media.MediaAlbum;
import media.MediaItem;

public final class a_2 {
    private static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "bucket_display_name"
    };

    public final int kind;
    public Context a;
    public ia.a_2 b;

    public a_2(int kind) {
        this.kind = kind;
    }

    /**
     * Loads every album of the chosen media type (images when chooseMode is 1, videos when 2,
     * audio when 3, images and videos otherwise), newest first, and hands the albums to the
     * listener on the calling thread: null when nothing was found or the query failed.
     */
    public void k(AlbumsCallback listener) {
        final int chooseMode = b != null ? b.a : 0;
        final Uri uri;
        final String selection;
        final String[] args;
        if (chooseMode == 1) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.MediaColumns.SIZE + ">?";
            args = new String[]{"0"};
        } else if (chooseMode == 2) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.MediaColumns.SIZE + ">?";
            args = new String[]{"0"};
        } else if (chooseMode == 3) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.MediaColumns.SIZE + ">?";
            args = new String[]{"0"};
        } else {
            uri = MediaStore.Files.getContentUri("external");
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND "
                    + MediaStore.MediaColumns.SIZE + ">?";
            args = new String[]{
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                    "0"
            };
        }
        final Map<String, List<MediaItem>> buckets = new LinkedHashMap<>();
        try (Cursor cursor = a.getContentResolver().query(uri, PROJECTION, selection, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final MediaItem item = new MediaItem();
                    item.readFrom(cursor);
                    item.setPath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? ContentUris.withAppendedId(uri, item.getId()).toString()
                            : item.getRealPath());
                    List<MediaItem> items = buckets.get(item.getParentFolderName());
                    if (items == null) {
                        items = new ArrayList<>();
                        buckets.put(item.getParentFolderName(), items);
                    }
                    items.add(item);
                }
            }
        } catch (RuntimeException e) {
            // No storage permission or no media provider: the load finds nothing.
            e.printStackTrace();
        }
        if (buckets.isEmpty()) {
            listener.collectMediaFiles(null);
            return;
        }
        final List<MediaAlbum> albums = new ArrayList<>();
        for (Map.Entry<String, List<MediaItem>> bucket : buckets.entrySet()) {
            albums.add(new MediaAlbum(bucket.getKey(), bucket.getValue()));
        }
        listener.collectMediaFiles(albums);
    }
}
