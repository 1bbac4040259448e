/*
 * Orders artist units by the value that setRegitArtistNames builds from each unit's names, name
 * and language.
 */
package me.brilelia.blip.util

import me.brilelia.blip.model.ArtistUnitsData

// 현재 언어 기준 아티스트 이름으로 비교
internal object RegitArtistOrder : (ArtistUnitsData, ArtistUnitsData) -> Int {
    /**
     * The result follows compareTo: it is negative when first sorts before second.
     */
    override fun invoke(first: ArtistUnitsData, second: ArtistUnitsData): Int {
        return setRegitArtistNames(first.unitArtist.names, first.unitArtist.name, language).compareTo(setRegitArtistNames(second.unitArtist.names, second.unitArtist.name, language))
    }
}
