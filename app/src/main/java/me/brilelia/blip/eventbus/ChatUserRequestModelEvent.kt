/*
 * Holds one non-null UserChatCheckModel reference, fixed when the object is constructed.
 */
package me.brilelia.blip.eventbus

import me.brilelia.blip.model.Chat.UserChatCheckModel

class ChatUserRequestModelEvent(val userRequestModel: UserChatCheckModel)
