/*
 * Defines four String keys, each equal to its own constant name, held in a companion object.
 */
package me.brilelia.blip.util.constants

class HawkConstants {
    companion object {
        const val GET_REGIT_ARTISTIDLIST = "GET_REGIT_ARTISTIDLIST"

        const val GET_REGIT_ARTIST_UNIT_DATA = "GET_REGIT_ARTIST_UNIT_DATA"

        const val GET_REGIT_ARTIST_UNIT_DATA_SECOND = "GET_REGIT_ARTIST_UNIT_DATA_SECOND"

        const val GET_REGIT_MEMBER_SIZE = "GET_REGIT_MEMBER_SIZE"
    }
}
