/*
 * Holds three flags, each false by default, saying whether to call the content channel, member and
 * quick comment master data.
 */
package me.brilelia.blip.model

data class RevisionCall (
        //コンテンツチャンネルを呼び出すか
        var isCallContentChannel : Boolean = false,
        //メンバーを呼び出すか
        var isCallMember : Boolean = false,
        //クイックコメント一覧マスタを呼び出すか
        var isCallQuickComment : Boolean = false
)
