/*
 * Holds a content item's like count and the current user's like state.
 */
package me.brilelia.blip.model

data class ContentLikeData(var contentId : Long, var likeCount : Int, var myLikeState : Int)
