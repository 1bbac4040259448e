/*
 * Poll request holding a type code and the chosen option ids.
 */
package me.brilelia.blip.model

import java.util.ArrayList

data class TopicPollReq(var type: Int, var optionIds: ArrayList<Int>)
