/*
 * Groups several optional pieces of data in one mutable holder. Every field is nullable, so any
 * subset may be present, and readers must null-check each one.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class ForegroundData(var notificationArrivalData: NotificationArrivalData?,
                          var artistUnitsContextData: ArtistUnitsContextData?,
                          var artistBannerDataList: ArrayList<ArtistBannerData>?,
                          var blockData: BlockData?,
                          var revisionData: RevisionData?,
                          var loginData: LoginData?,
                          var unitList: ArrayList<ArtistUnitsData>?)
