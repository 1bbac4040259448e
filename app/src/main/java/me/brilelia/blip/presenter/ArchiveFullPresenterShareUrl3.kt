package me.brilelia.blip.presenter

/**
 * Accepts any Throwable and returns normally, so no failure propagates past this handler.
 */
internal object ArchiveFullPresenterShareUrl3 : (Throwable) -> Unit
{
    override fun invoke(e: Throwable)
    {
        // Errors while fetching the share URL are ignored.
    }
}
