/*
 * Builds a new RadarFragment each time this no-argument function is invoked.
 */
package me.brilelia.blip.view

internal object ArtistRadarFragmentFactory : () -> RadarFragment{
    override fun invoke(): RadarFragment {
        return RadarFragment()
    }
}
