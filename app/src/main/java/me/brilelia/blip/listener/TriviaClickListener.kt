/*
 * Callbacks for trivia items, each identified by a Long triviaId plus a where string;
 * triviaEmptyItemClick takes nothing, and triviaItemDisLikeClick also passes a category.
 */
package me.brilelia.blip.listener

interface TriviaClickListener {
    fun triviaItemClick(triviaId: Long, where: String)
    fun triviaEmptyItemClick()
    fun triviaItemLikeClick(triviaId: Long, isLike: Boolean, where: String)
    fun triviaItemDisLikeClick(category: String, triviaId: Long, isLike: Boolean, where: String)
    fun triviaItemTranslateClick(triviaId: Long, where: String)
    fun triviaItemMarkClick(triviaId: Long, isMark: Boolean, where: String)
}
