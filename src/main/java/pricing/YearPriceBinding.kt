package pricing

import android.view.View

/** The yearly-plan part of the subscribe screen: [priceText] (a TextView) shows the year price. */
interface YearPriceBinding {
    val priceText: View
}
