package me.brilelia.blip.view

/**
 * Lets the activity's requestGalleyWidget be passed as a plain () -> Unit.
 */
class CollectionDetailRequestGalleyWidget(private val activity: CollectionDetailActivity) :
    () -> Unit {
    /**
     * Invoked when this object is called as function.
     */
    override fun invoke()= activity. requestGalleyWidget ()

}
