package analytics;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;
import app.dispatch2.CallbackWrapper;
import kotlin.jvm.functions.Function2;

public final class MergedLiveData extends l0_2 {
    /**
     * Both observers share the same block and this result, so a change in either source reaches
     * block.
     */
    public MergedLiveData(m0_2 source, m0_2 liveData, Function2 block) {
        super();
        // Each source's observer is handed the other source.
        LiveDataMerger liveDataMerger = new LiveDataMerger(liveData, this, block, 0);
        l(source, new CallbackWrapper(15, liveDataMerger));
        LiveDataMerger liveDataMerger2 = new LiveDataMerger(source, this, block, 1);
        l(liveData, new CallbackWrapper(15, liveDataMerger2));
    }
}
