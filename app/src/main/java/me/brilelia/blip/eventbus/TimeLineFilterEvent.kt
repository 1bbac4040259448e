package me.brilelia.blip.eventbus

import android.os.Bundle

/**
 * The timeline filter the user chose, as the flags bundle the timeline reads (isRecommend, isFollow …).
 */
class TimeLineFilterEvent (val bundle: Bundle)
