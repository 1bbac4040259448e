/*
 * Pairs a package name with a subscription notification for a payment.
 */
package me.brilelia.blip.model

data class PaymentPayload(
        var packageName: String,
        var subscriptionNotification: SubscriptionNotification
)
