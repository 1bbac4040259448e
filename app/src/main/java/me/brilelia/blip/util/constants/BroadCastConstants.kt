/*
 * Defines 36 broadcast action strings, BROADCAST_RECEIVER_ACTION_1001 through
 * BROADCAST_RECEIVER_ACTION_1036, as compile-time String constants in a companion object. Each
 * value shares one prefix and ends with the same four digits as its constant name, so any two
 * constants differ only in that suffix.
 */
package me.brilelia.blip.util.constants

/**
 * The class body holds nothing but the companion, so each constant is read as
 * BroadCastConstants.BROADCAST_RECEIVER_ACTION_1001 and so on, without creating an instance.
 */
class BroadCastConstants {

    companion object {

        /**
         * Android matches intent actions by exact string equality, so a sender and a receiver
         * filter only meet when both use the same constant; editing one value here changes which
         * filters match it.
         */
        const val BROADCAST_RECEIVER_ACTION_1001 = "com.my.app.CHOOSER_ACTION1001"
        const val BROADCAST_RECEIVER_ACTION_1002 = "com.my.app.CHOOSER_ACTION1002"
        const val BROADCAST_RECEIVER_ACTION_1003 = "com.my.app.CHOOSER_ACTION1003"
        const val BROADCAST_RECEIVER_ACTION_1004 = "com.my.app.CHOOSER_ACTION1004"
        const val BROADCAST_RECEIVER_ACTION_1005 = "com.my.app.CHOOSER_ACTION1005"
        const val BROADCAST_RECEIVER_ACTION_1006 = "com.my.app.CHOOSER_ACTION1006"
        const val BROADCAST_RECEIVER_ACTION_1007 = "com.my.app.CHOOSER_ACTION1007"
        const val BROADCAST_RECEIVER_ACTION_1008 = "com.my.app.CHOOSER_ACTION1008"
        const val BROADCAST_RECEIVER_ACTION_1009 = "com.my.app.CHOOSER_ACTION1009"
        const val BROADCAST_RECEIVER_ACTION_1010 = "com.my.app.CHOOSER_ACTION1010"
        const val BROADCAST_RECEIVER_ACTION_1011 = "com.my.app.CHOOSER_ACTION1011"
        const val BROADCAST_RECEIVER_ACTION_1012 = "com.my.app.CHOOSER_ACTION1012"
        const val BROADCAST_RECEIVER_ACTION_1013 = "com.my.app.CHOOSER_ACTION1013"
        const val BROADCAST_RECEIVER_ACTION_1014 = "com.my.app.CHOOSER_ACTION1014"
        const val BROADCAST_RECEIVER_ACTION_1015 = "com.my.app.CHOOSER_ACTION1015"
        const val BROADCAST_RECEIVER_ACTION_1016 = "com.my.app.CHOOSER_ACTION1016"
        const val BROADCAST_RECEIVER_ACTION_1017 = "com.my.app.CHOOSER_ACTION1017"
        const val BROADCAST_RECEIVER_ACTION_1018 = "com.my.app.CHOOSER_ACTION1018"
        const val BROADCAST_RECEIVER_ACTION_1019 = "com.my.app.CHOOSER_ACTION1019"
        const val BROADCAST_RECEIVER_ACTION_1020 = "com.my.app.CHOOSER_ACTION1020"
        const val BROADCAST_RECEIVER_ACTION_1021 = "com.my.app.CHOOSER_ACTION1021"
        const val BROADCAST_RECEIVER_ACTION_1022 = "com.my.app.CHOOSER_ACTION1022"
        const val BROADCAST_RECEIVER_ACTION_1023 = "com.my.app.CHOOSER_ACTION1023"
        const val BROADCAST_RECEIVER_ACTION_1024 = "com.my.app.CHOOSER_ACTION1024"
        const val BROADCAST_RECEIVER_ACTION_1025 = "com.my.app.CHOOSER_ACTION1025"
        const val BROADCAST_RECEIVER_ACTION_1026 = "com.my.app.CHOOSER_ACTION1026"
        const val BROADCAST_RECEIVER_ACTION_1027 = "com.my.app.CHOOSER_ACTION1027"
        const val BROADCAST_RECEIVER_ACTION_1028 = "com.my.app.CHOOSER_ACTION1028"
        const val BROADCAST_RECEIVER_ACTION_1029 = "com.my.app.CHOOSER_ACTION1029"
        const val BROADCAST_RECEIVER_ACTION_1030 = "com.my.app.CHOOSER_ACTION1030"
        const val BROADCAST_RECEIVER_ACTION_1031 = "com.my.app.CHOOSER_ACTION1031"
        const val BROADCAST_RECEIVER_ACTION_1032 = "com.my.app.CHOOSER_ACTION1032"
        const val BROADCAST_RECEIVER_ACTION_1033 = "com.my.app.CHOOSER_ACTION1033"
        const val BROADCAST_RECEIVER_ACTION_1034 = "com.my.app.CHOOSER_ACTION1034"
        const val BROADCAST_RECEIVER_ACTION_1035 = "com.my.app.CHOOSER_ACTION1035"
        /**
         * Numbering ends here; the values run in an unbroken series from 1001 to 1036, one per
         * line, with name suffix and value suffix always equal.
         */
        const val BROADCAST_RECEIVER_ACTION_1036 = "com.my.app.CHOOSER_ACTION1036"

    }

}
