/*
 * Holds a nullable list of payment data entries in a field named status.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class SystemPayment(var status: ArrayList<PaymentData>?)
