/*
 * Finishes video compression on disk as a two-argument coroutine body. It first deletes the
 * compressed file of every item in the discard list, then, for every item in the replace list,
 * moves the compressed file onto the original's path. create copies both lists into a new instance
 * bound to the given continuation. invoke builds that instance and runs invokeSuspend at once with
 * Unit, and all file work happens in that one call with no suspension.
 */
package app.dratelix;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.junk.VideoInfo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class CompressedFileReplacer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List itemsToDiscard;
    public final List itemsToReplace;

    public CompressedFileReplacer(List list, List list2, Continuation completion) {
        super(2, completion);
        this.itemsToDiscard = list;
        this.itemsToReplace = list2;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; only the two lists carry over to the new instance.
        return new CompressedFileReplacer(this.itemsToDiscard, this.itemsToReplace, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CompressedFileReplacer replacer = (CompressedFileReplacer) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        replacer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Delete the compressed copies that are not kept
        Iterator it = this.itemsToDiscard.iterator();
        while (it.hasNext()) {
            // Items whose compressed copy is null are skipped, as are files that no longer exist.
            VideoInfo videoInfo = ((VdoCompressItem) it.next()).compressed;
            if (videoInfo != null) {
                File file = new File(videoInfo.path);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        // Replace each original video with its compressed copy
        Iterator it2 = this.itemsToReplace.iterator();
        while (it2.hasNext()) {
            VdoCompressItem item = (VdoCompressItem) it2.next();
            VideoInfo compressed = item.compressed;
            if (compressed != null) {
                File originalFile = new File(item.normal.path);
                File compressedFile = new File(compressed.path);
                // Both files must exist, so an item whose compressed file is missing keeps its
                // original untouched.
                if (originalFile.exists() && compressedFile.exists()) {
                    // Deleting the original first frees its path, so renameTo puts the compressed
                    // file under the original name.
                    originalFile.delete();
                    compressedFile.renameTo(originalFile);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
