/*
 * A parcelable price with original and discounted amounts, a discount rate, and a nullable
 * currency.
 */
package me.brilelia.blip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MarketPrice(
    var currency: String?,
    var orgPrice: Float,
    var discountPrice: Float,
    var discountRate: Float
        ): Parcelable
