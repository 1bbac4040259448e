package me.brilelia.blip.view

/**
 * As a data object, a single shared handler serves every caller.
 */
internal data object LoginActivityV2SocialInitHandler: (Throwable?) -> Unit {
    // Errors from social SDK initialization are ignored
    override fun invoke(throwable: Throwable?) { }
}
