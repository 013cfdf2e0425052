package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.UiUpdateLambda
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set is delivered once, to the first observer that
 * takes it (UiUpdateLambda kind 11 clears [pending] on delivery), so a screen recreated later does
 * not see it again.
 */
class SingleLiveEvent : MutableLiveData<Any?>() {
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any?>) {
        val deliver = UiUpdateLambda(11, this, observer)
        super.observe(owner, Observer { value -> deliver.invoke(value) })
    }

    override fun setValue(value: Any?) {
        pending.set(true)
        super.setValue(value)
    }
}
