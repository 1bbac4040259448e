package me.brilelia.blip.model

// The laboratory page's lists (LabContentModel) hold the same items as LaboratoryData.

typealias LabMusicRankingModel = MusicRankingParent

typealias LabMusicVideoModel = MusicVideo

typealias LabFollowers = SnsFollower

typealias LabExceed = Exceed

typealias LabKeywordModel = Keyword
