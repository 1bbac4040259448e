package me.brilelia.blip.util

import co.ab180.airbridge.Airbridge

// Functions that build analytics bundles for screen and user-action events and send them;
// some of those events are also forwarded to Airbridge.

        fun setFirebaseAnalyticsByPAGE_EXIT_TopicDetail(
            contentId: Long,
            contentSubType: Int,
            isTopicClosed: String,
            contentCategoryName: String = "none",
            residenceTime: Long,
            unitId: Int = 0
        ) {
            // Any exception from building or sending the bundle is caught and dropped, as in every
            // function here, so analytics never breaks the caller. If something throws midway,
            // that event is simply not sent.
            try {
                // Only this function passes a unit id to getFirebaseAnalyticsBundle; every other
                // function here calls it with no argument.
                getFirebaseAnalyticsBundle(unitId).apply {
                    // toInt() keeps only the low 32 bits of the Long, so an id of 2_147_483_648 is
                    // sent as -2_147_483_648. The thread and stanning-log ids below are sent as
                    // Long.
                    putData(this, "contentId", contentId.toInt())
                    putData(this, "contentSubType", contentSubType)
                    // Only codes 10, 20 and 21 get a name. Any other subtype still sends its raw
                    // number, with "none" as the name.
                    putData(this, "contentSubTypeName", when (contentSubType) {
                        10 -> "A/B"

                        20 -> "POLL"

                        21 -> "TALK"

                        else -> "none"
                    })
                    putData(this, "contentCategoryName", contentCategoryName)
                    putData(this, "isTopicClosed", isTopicClosed)
                    putData(this, "residenceTime", residenceTime)
                    // The event name is a plain literal, so renaming it here changes the name
                    // reported for every later event.
                    sendEvent("PAGE_EXIT_TopicDetail", this)
                }
            } catch (e: Exception) {
            }
        }
        
        /**
         * The banner event and PAGE_InviteFriend below send the same two keys with the same types,
         * so both can be filtered by inEvent and where.
         */
        fun setFirebaseAnalyticsByInviteFriendBannerPressed(inEvent: Int, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "inEvent", inEvent)
                        putData(this, "where", where)
                        sendEvent("InviteFriendBannerPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
            
        fun setFirebaseAnalyticsByPAGE_InviteFriend(inEvent: Int, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "inEvent", inEvent)
                        putData(this, "where", where)
                        sendEvent("PAGE_InviteFriend", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCopyInviteCodeButtonPressed() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        // No keys are added here, so the event carries only what
                        // getFirebaseAnalyticsBundle() puts in by default.
                        sendEvent("CopyInviteCodeButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * includeInviteCode is an Int, not a Boolean, and it goes out unchanged to both Firebase
         * and Airbridge.
         */
        fun setFirebaseAnalyticsByShareApp(includeInviteCode: Int, shareType: String, shareTarget: String, where: String = "inviteFriend") {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "includeInviteCode", includeInviteCode)
                        putData(this, "shareType", shareType)
                        putData(this, "shareTarget", shareTarget)
                        putData(this, "where", where)
                        sendEvent("ShareApp", this)
                        // Airbridge is called after sendEvent, so if it throws, the Firebase event
                        // has already gone out and only the Airbridge copy is lost. shareTarget
                        // goes in as the third argument, and no numeric value is passed.
                        Airbridge.trackEvent("ShareApp", getString("artistUnitName"), shareTarget, null,
                            hashMapOf<String, Any>().apply {
                                // This map repeats three of the bundle's keys. A key renamed above
                                // has to be renamed here too, or the two reports will no longer
                                // match.
                                put("where", where)
                                put("shareType", shareType)
                                put("includeInviteCode", includeInviteCode)
                            },null)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * where defaults to "inviteFriend", the same default as ShareApp, so callers from other
         * screens must pass it explicitly.
         */
        fun setFirebaseAnalyticsByGetNewBlipButtonPressed(context: String, where: String = "inviteFriend") {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "context", context)
                        putData(this, "where", where)
                        sendEvent("GetNewBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_EXIT_GetNewBlip(selectedMenu: String, context: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "selectedMenu", selectedMenu)
                        putData(this, "context", context)
                        sendEvent("POPUP_EXIT_GetNewBlip", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByAddArtistButtonPressed() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("AddArtistButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_EXIT_InviteWelcome(selectedMenu: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "selectedMenu", selectedMenu)
                        sendEvent("POPUP_EXIT_InviteWelcome", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_CannotGetNewBlip() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_CannotGetNewBlip", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByChangeMemberFollowButtonPressed(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ChangeMemberFollowButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCreateTopicButtonPressed(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("CreateTopicButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCreateCollectionButtonPressed(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("CreateCollectionButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByProfileChanged(profileImageState: String, backgroundImageState: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "profileImageState", profileImageState)
                        putData(this, "backgroundImageState", backgroundImageState)
                        sendEvent("ProfileChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByEditProfileStateButtonPressed() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("EditProfileStateButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_EditProfileState() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_EditProfileState", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByShowStanningProfile(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ShowStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_StanningProfile(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("PAGE_StanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByEditStanningProfileButtonPressed(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("EditStanningProfileButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_EditStanningProfile() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_EditStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * All five values are sent as plain Ints exactly as given. Nothing here checks their
         * range.
         */
        fun setFirebaseAnalyticsByStanningProfileChanged(whenStan: Int, members: Int, ageGroup: Int, bio: Int, isSoloArtist: Int) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "whenStan", whenStan)
                        putData(this, "members", members)
                        putData(this, "ageGroup", ageGroup)
                        putData(this, "bio", bio)
                        putData(this, "isSoloArtist", isSoloArtist)
                        sendEvent("StanningProfileChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_FullStanningProfile() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_FullStanningProfile", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * serverMessage is recorded as given, with no trimming or length check.
         */
        fun setFirebaseAnalyticsBySuggestDisabledArtist(suggestedName: String, serverMessage: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "suggestedName", suggestedName)
                        putData(this, "serverMessage", serverMessage)
                        sendEvent("SuggestDisabledArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByArtistBlipButtonPressed(state: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "state", state)
                        sendEvent("ArtistBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByRemainBlipButtonPressed(state: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "state", state)
                        sendEvent("RemainBlipButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_FollowAlternativeArtist() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_FollowAlternativeArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_DisabledArtist(name: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "name", name)
                        sendEvent("POPUP_DisabledArtist", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByThreadPlayAnimation(threadId: Long, threadType: String?, animation: String, word: String?, trigger: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "threadId", threadId)
                        // A null threadType is sent as an empty string, so the key is always
                        // present in the event.
                        putData(this, "threadType", threadType ?: "")
                        putData(this, "animation", animation)
                        // As with threadType, a null word is replaced so the key is never missing.
                        putData(this, "word", word ?: "")
                        putData(this, "trigger", trigger)
                        sendEvent("ThreadPlayAnimation", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByThreadOpenLink(threadId: Long, threadType: String?, link: String, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "threadId", threadId)
                        // This uses the same null handling as ThreadPlayAnimation, which keeps the
                        // threadType key present in both thread events.
                        putData(this, "threadType", threadType ?: "")
                        putData(this, "link", link)
                        putData(this, "where", where)
                        sendEvent("ThreadOpenLink", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPopularRadarSectionButtonPressed(section: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "section", section)
                        sendEvent("PopularRadarSectionButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByFilterButtonPressed(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("FilterButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByFilterSettingsCanceled(where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "where", where)
                        sendEvent("FilterSettingsCanceled", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * isOn is an Int flag rather than a Boolean, matching the other Int flags in this file.
         */
        fun setFirebaseAnalyticsByFilterPresetButtonPressed(preset: String, isOn: Int, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "preset", preset)
                        putData(this, "isOn", isOn)
                        putData(this, "where", where)
                        sendEvent("FilterPresetButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPOPUP_InduceInviteFriends() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("POPUP_InduceInviteFriends", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByInduceInviteFriendsButtonPressed(type: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "type", type)
                        sendEvent("InduceInviteFriendsButtonPressed", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByBreakaway(breakawayType: String, description: String, where: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "breakawayType", breakawayType)
                        putData(this, "description", description)
                        putData(this, "where", where)
                        sendEvent("Breakaway", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByPAGE_CreateStanningLog() {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        sendEvent("PAGE_CreateStanningLog", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * temporary defaults to 0, so a caller that omits it reports 0 under whichever key the
         * submit value selects.
         */
        fun setFirebaseAnalyticsByCreateStanningLog(category: String, submit: String, temporary: Int = 0) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "category", category)
                        putData(this, "submit", submit)
                        // A submitted log reports whether a temporary save was used; otherwise whether it was saved temporarily
                        if (submit == "O")
                            // Only the exact string "O" takes this branch. Any other value,
                            // including lowercase "o" or an empty string, is reported as
                            // temporarySaved instead.
                            putData(this, "useTemporarySavedPost", temporary)
                        else putData(this, "temporarySaved", temporary)
                        sendEvent("CreateStanningLog", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        /**
         * isMine is a String, not a flag, so its value is recorded exactly as the caller passes
         * it.
         */
        fun setFirebaseAnalyticsByShowStanningLogDetail(stanningLogId: Long, category: String, isMine: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "stanningLogId", stanningLogId)
                        putData(this, "category", category)
                        putData(this, "isMine", isMine)
                        sendEvent("ShowStanningLogDetail", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByCollectionSortFilterChanged(sortOption: String) {
                try {
                    getFirebaseAnalyticsBundle().apply {
                        putData(this, "sortOption", sortOption)
                        sendEvent("CollectionSortFilterChanged", this)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByTranslateButtonPressed(contentId: Long = 0, scheduleType: Int = 0, purpose: String, where: String, autoTranslate: Int = 0) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        // A contentId of 0 (the default) or below leaves the key out entirely
                        // rather than sending 0.
                        if (contentId > 0)
                            putData(this, "contentId", contentId)
                        var scheduleTypeName = "none"
                        // scheduleType is sent only when it is positive. A positive code outside
                        // 1..8 still sends its number, paired with the name "none".
                        if (scheduleType > 0) {
                            putData(this, "scheduleType", scheduleType)
                            scheduleTypeName = when (scheduleType) {
                                // These labels are sent verbatim as the scheduleTypeName value, so
                                // changing the text changes the reported value.
                                1 -> "방송"
                                2 -> "발매"
                                3 -> "구매"
                                4 -> "축하"
                                5 -> "행사"
                                6 -> "기타"
                                7 -> "비공식"
                                8 -> "SNS"
                                else -> "none"
                            }
                        }
                        // This is the same test as above, so scheduleType and scheduleTypeName are
                        // always present or absent together in the Firebase bundle.
                        if (scheduleType > 0)
                            putData(this, "scheduleTypeName", scheduleTypeName)
                        putData(this, "purpose", purpose)
                        putData(this, "where", where)
                        putData(this, "autoTranslate", autoTranslate)
                        sendEvent("TranslateButtonPressed", this)
                        // Unlike the bundle, the Airbridge call always includes scheduleTypeName,
                        // even when scheduleType is 0 or less and the name stays "none". where is
                        // passed as the third argument and autoTranslate as the fourth.
                        Airbridge.trackEvent("TranslateButtonPressed", getString("artistUnitName"), where, autoTranslate,
                            hashMapOf<String, Any>().apply {
                                // The keys carried to Airbridge are a subset of the bundle.
                                // contentId and scheduleType are not forwarded.
                                put("scheduleTypeName", scheduleTypeName)
                                put("purpose", purpose)
                            },null)
                    }
                } catch (e: Exception) {
                }
            }
        
        fun setFirebaseAnalyticsByArtistSelectionSearchFieldActivated(where: String) {
                try {
                    getFirebaseAnalyticsBundle(). apply {
                        putData(this, "where", where)
                        sendEvent("ArtistSelectionSearchFieldActivated", this)
                    }
                } catch (e: Exception) {
                }
            }
