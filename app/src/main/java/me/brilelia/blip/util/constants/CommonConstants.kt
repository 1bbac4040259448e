/*
 * Groups shared constants; only the nested HawkConstants interface holds a value, a key string
 * equal to its own constant name.
 */
package me.brilelia.blip.util.constants

class CommonConstants {

    companion object {}

    interface HawkConstants {
        companion object {
            const val KEY_CHEERING_RESPONSE_MODEL = "KEY_CHEERING_RESPONSE_MODEL"
        }
    }

}
