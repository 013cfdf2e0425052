/*
 * Carries the suspended state of the fragment's navigateToResult. The resumed value is stored in
 * result, the highest bit of label is set, and navigateToResult is called again with this object.
 */
package app.largefiles;

import com.jallavan.junkfiles.mireria.junk.dradavo.junk.large.LargeFilesDeleteFragment;

public final class DeleteFragmentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LargeFilesDeleteFragment cachedFragment;
    public Object result;
    public int label;
    public final LargeFilesDeleteFragment fragment;

    public DeleteFragmentContinuation(LargeFilesDeleteFragment largeFilesDeleteFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = largeFilesDeleteFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing leaves label's lower bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.navigateToResult(this);
    }
}
