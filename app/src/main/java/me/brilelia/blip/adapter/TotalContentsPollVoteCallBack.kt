package me.brilelia.blip.adapter

/**
 * Accepts a pair of an integer list and an integer and ignores it.
 */
internal object TotalContentsPollVoteCallBack : Function1<Pair<List<Int>, Int>, Unit> {
    override fun invoke(it: Pair<List<Int>, Int>) {}
}
