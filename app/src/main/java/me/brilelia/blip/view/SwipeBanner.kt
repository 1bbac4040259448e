package me.brilelia.blip.view

import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Advances the banner every 5 seconds, wrapping to the first page once past maxSize.
internal suspend fun swipeBannerLoop(viewPager: ViewPager2?, maxSize: Int) {
    repeat(Int.MAX_VALUE) {
        delay(5000)
        // ViewPager2 must be changed on the main thread.
        withContext(Dispatchers.Main) {
            val currentItem = viewPager?.currentItem ?: 0
            when {
                // With maxSize 3, pages go 0,1,2,3 then back to 0. A null pager reads as 0 and
                // nothing moves.
                currentItem + 1 > maxSize -> viewPager?.currentItem = 0
                else -> viewPager?.let { v -> v.currentItem += 1 }
            }
        }
    }
}
