/*
 * Holds String names, many prefixed PAGE_, POPUP_, SUBPAGE_ or EXIT_PAGE_. General names sit
 * directly in the companion object and feature names in nested interfaces. The string, not the
 * constant's name, is the value callers receive. So renaming a constant changes nothing they pass
 * on, while editing a string does.
 */
package me.brilelia.blip.util.constants

class FirebaseConstants {
    companion object {
        const val PAGE_Inquiry = "PAGE_Inquiry"
        const val PAGE_AppSettings = "PAGE_AppSettings"
        const val PAGE_CheerBoard = "PAGE_CheerBoard"
        const val PAGE_Signup = "PAGE_Signup"
        const val PAGE_SignupOnboarding = "PAGE_SignupOnboarding"
        const val SignupOnboardingButtonPressed = "SignupOnboardingButtonPressed"
        const val NOTIFICATION_READ = "notification_read"

        /**
         * Each nested interface declares no members of its own; its companion object holds the
         * constants, so the interface works only as a namespace.
         */
        interface PLAY_SYSTEN {
            companion object {
                const val PAGE_Quest = "PAGE_Quest"
                const val QuestButtonPressed = "QuestButtonPressed"
                const val RewardadButtonPressed = "RewardadButtonPressed"
                /**
                 * The name and value differ in form here. Reward_Button_Pressed holds
                 * RewardButtonPressed, which is a different string from RewardadButtonPressed on
                 * the line above.
                 */
                const val Reward_Button_Pressed = "RewardButtonPressed"
                /**
                 * This holds daily_quest_completed, a string distinct from the quest_completed
                 * held by Quest_Completed below.
                 */
                const val Today_Quest_Completed = "daily_quest_completed"
                const val Bling_Transaction = "bling_transaction"
                const val Menu_Button_Pressed = "menuButtonPressed"
                const val PAGE_randomReward = "PAGE_randomReward"
                const val PAGE_blings = "PAGE_blings"
                const val POPUP_quest_completed = "POPUP_quest_completed"
                const val Zodiac_Completed = "zodiac_completed"
                const val Zodiac_Swipe = "zodiacSwipe"
                const val Quest_Completed = "quest_completed"
                const val Quest_Tutorial = "Quest_Tutorial"
                /**
                 * The name is lower case, but the value starts with PAGE_ like the other screen
                 * names, so search by value rather than by name.
                 */
                const val page_quest_detail = "PAGE_QuestDetail"
            }
        }

        interface ERROR {
            companion object {
                const val SPLASH_LOAD_ERROR = "splash_load_error"
            }
        }


        interface TIMELINE {
            companion object {
                const val exit_page_timeline = "EXIT_PAGE_Timeline"
            }
        }

        interface CHAT {
            companion object {
                const val chat_sent = "Chat_sent"
                const val chat_request = "Chat_request"
                const val chat_accept = "Chat_accept"
                const val chat_reject = "Chat_reject"
                const val chat_recieve = "Chat_recieve"

                const val chat_notification_recieve = "Chat_notification_recieve"
                const val chat_notification_open = "Chat_notification_open"
                const val page_chat = "PAGE_Chat"
                const val create_chat_room = "CreateChatRoom"
                /**
                 * Together with the next three constants, this names the socket steps: connect,
                 * disconnect, send a message and the server's receipt of a sent message.
                 */
                const val chat_socket_connect = "ChatSocketConnect"
                const val chat_socket_disconnect = "ChatSocketDisConnect"
                const val chat_socket_send_message = "ChatSocketSendMessage"
                /**
                 * The value continues on the following line but is one unbroken string.
                 */
                const val chat_socket_send_message_receive_server =
                    "ChatSocketSendMessageReceiveServer"
                const val sub_page_new_message_request = "SUBPAGE_NewMessageRequest"
                const val verification_button_pressed = "VerificationButtonPressed"
                const val popup_phone_verification = "POPUP_phone_verification"
                const val page_phone_verification = "PAGE_phone_verification"

            }
        }
    }
}
