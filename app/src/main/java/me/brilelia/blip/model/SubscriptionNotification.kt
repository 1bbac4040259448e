/*
 * Mutable record pairing an integer notification type with a purchase token and a subscription id.
 */
package me.brilelia.blip.model

data class SubscriptionNotification(var notificationType: Int,
                                    var purchaseToken: String,
                                    var subscriptionId: String)
