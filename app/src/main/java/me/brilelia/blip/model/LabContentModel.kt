/*
 * Bundles one artist with lists of rankings, music videos, followers, exceeds and keywords, plus
 * the keywords' date.
 */
package me.brilelia.blip.model

import java.util.Date

/**
 * As a data class, equals compares each list element by element, and copy shares the same list
 * instances.
 */
data class LabContentModel(val artist: Artist,
                           val musicRankings: ArrayList<LabMusicRankingModel>,
                           val musicVideos: ArrayList<LabMusicVideoModel>,
                           val followers: ArrayList<LabFollowers>,
                           val exceeds: ArrayList<LabExceed>,
                           val keywords: ArrayList<LabKeywordModel>,
                           val keywordDate: Date)
