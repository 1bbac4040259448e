/*
 * Holds an inquiry's title, content, email, category id and file ids, which default to an empty
 * list.
 */
package me.brilelia.blip.model

data class InquiryReq (
        var title : String,
        var content : String,
        var email : String,
        var categoryId : Int,
        var fileIds : ArrayList<String> = ArrayList<String>()
)
