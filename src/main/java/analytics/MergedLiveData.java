/*
 * Merges two LiveData sources into this mediator. Each source is registered through a
 * CallbackWrapper built with 15 around a LiveDataMerger that holds the other source, this
 * mediator, the block and 0 or 1 for its side.
 */
package analytics;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import app.dispatch2.CallbackWrapper;
import kotlin.jvm.functions.Function2;

public final class MergedLiveData extends MediatorLiveData<Object> {
    public MergedLiveData(LiveData source, LiveData liveData, Function2 block) {
        super();
        // Each source's observer is handed the other source.
        LiveDataMerger liveDataMerger = new LiveDataMerger(liveData, this, block, 0);
        addSource(source, new CallbackWrapper(15, liveDataMerger));
        LiveDataMerger liveDataMerger2 = new LiveDataMerger(source, this, block, 1);
        addSource(liveData, new CallbackWrapper(15, liveDataMerger2));
    }
}
