/*
 * Pairs one unit id with a list of user id strings, which default to zero and empty.
 */
package me.brilelia.blip.model.Chat

import java.util.ArrayList

data class CreateChatRoom (var unitId: Int = 0, var userIds: ArrayList<String> = arrayListOf())
