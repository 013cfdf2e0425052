package androidx.core.app

import analytics.PurchaseQueryCallback
import app.dispatch.MultiHandler
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingLogger
import com.android.billingclient.api.BillingResponses
import com.google.android.gms.internal.play_billing.zzai

/**
 * R8-merged Runnable group (ctor(kind, a, b)); only the kinds written here: 19 and 22 are the
 * billing timeouts of PurchaseHandler (a = the client, b = the listener that still waits); 14 lets
 * the junk list scroll.
 */
class g_2(val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The purchases query timed out: logged, and the listener hears an empty list.
            19 -> {
                (a as BillingClientImpl).logResult(BillingLogger.create(24, 9, BillingResponses.serviceTimeout))
                (b as PurchaseQueryCallback).onPurchasesResult(zzai.zzk())
            }
            // The acknowledgement timed out: logged, and the listener hears the timeout.
            22 -> {
                (a as BillingClientImpl).logResult(BillingLogger.create(24, 3, BillingResponses.serviceTimeout))
                (b as MultiHandler).onPurchaseAcknowledged(BillingResponses.serviceTimeout)
            }
            // The junk list (a = the junk screen's binding) has settled a second after the scan
            // result showed: it may scroll now (b = the list's layout manager flag).
            14 -> {
                (b as kotlin.jvm.internal.Ref.BooleanRef).element = true
                (a as databinding.FragmentJunkBinding).junkRv.requestLayout()
            }
        }
    }
}
