/*
 * Media scanner completion callback that does nothing with the scanned path or URI.
 */
package app.zenbebex;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(final String s, final Uri uri) {
    }
}
