package me.brilelia.blip.presenter

/**
 * Forwards only the numeric code; the message text is dropped.
 */
class PutActionLinkMessage(private val callback: (Int) -> (Unit)) : (Int,String) -> Unit {
    override fun invoke(i: Int, meg: String) = callback(i)
}
