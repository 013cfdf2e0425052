/*
 * Turns Android's MeasurementManager attribution calls into suspend functions. fetchApiStatus,
 * registerSource and registerTrigger each give the manager a CallbackExecutor(1) and a
 * ContinuationOutcomeReceiver that wraps the suspended continuation. Since the suspending block
 * returns without resuming, the coroutine waits until that receiver completes it. Callers must
 * hold the ACCESS_ADSERVICES_ATTRIBUTION permission.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresPermission
import com.applovin.impl.sdk.d0_2
import executor.CallbackExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationOutcomeReceiver

class MeasurementClient(context: Context) {

    /**
     * Because the type is non-null, construction throws where getSystemService returns null, such
     * as on a device without this service.
     */
    val manager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    /**
     * Resumes with the Int status the platform reports for the Measurement API.
     */
    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun fetchApiStatus() = suspendCancellableCoroutine<Int> { cont ->
        manager.getMeasurementApiStatus(CallbackExecutor(1), ContinuationOutcomeReceiver(cont))
    }

    suspend fun deleteRegistrations(req: DeletionRequest) = suspendCancellableCoroutine<Unit> {
        d0_2.p()
        throw NullPointerException()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerSource(uri, inputEvent, CallbackExecutor(1), ContinuationOutcomeReceiver(cont))
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerWebSource(req: WebSourceRegistrationRequest) = suspendCancellableCoroutine<Unit> {
        d0_2.B()
        throw NullPointerException()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            manager.registerTrigger(trigger, CallbackExecutor(1), ContinuationOutcomeReceiver(cont))
        }
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_ATTRIBUTION")
    suspend fun registerWebTrigger(req: WebTriggerRegistrationRequest) = suspendCancellableCoroutine<Unit> {
        d0_2.D()
        throw NullPointerException()
    }

}
