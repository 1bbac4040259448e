/*
 * Runs tabChange on the ArtistFragment first, then runs writeItemClick only when isWrite is true.
 */
package me.brilelia.blip.view

internal fun ArtistFragment.setSubTypeAfterTabChange(isWrite: Boolean){
    tabChange()
    if (isWrite) writeItemClick()
}
