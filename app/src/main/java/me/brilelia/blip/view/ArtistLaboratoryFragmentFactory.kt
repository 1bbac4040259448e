/*
 * Builds a new LaboratoryFragment each time this no-argument function is invoked.
 */
package me.brilelia.blip.view

internal object ArtistLaboratoryFragmentFactory : () -> LaboratoryFragment{
    override fun invoke(): LaboratoryFragment {
        return LaboratoryFragment()
    }
}
