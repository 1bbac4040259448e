/*
 * Builds a new ScheduleFragment each time this no-argument function is invoked.
 */
package me.brilelia.blip.view

internal object ArtistScheduleFragmentFactory : () -> ScheduleFragment {
    override fun invoke(): ScheduleFragment {
        return ScheduleFragment()
    }
}
