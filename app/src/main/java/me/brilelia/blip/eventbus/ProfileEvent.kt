/*
 * Bundles a profile, its background, introduction text and a unit id in one mutable object.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.Profile
import me.brilelia.blip.model.ProfileBackground

class ProfileEvent(var profile: Profile, var profileBackground: ProfileBackground, var introduction: String, var unitId: Int)
