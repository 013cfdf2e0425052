package analytics

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Hears the purchases query of PurchaseHandler.querySubscriptions (kind 0): each purchase found is
 * acknowledged and applied; none clears the VIP status and reports "List Empty".
 */
class PurchaseQueryCallback(val kind: Int) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        onPurchasesResult(purchases)
    }

    fun onPurchasesResult(purchases: List<Any?>) {
        SecondaryFeatureCallbacks(kind).handlePurchaseList(purchases)
    }
}
