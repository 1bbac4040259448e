/*
 * Holds one flag telling whether a quest carries an advertisement, false by default.
 */
package me.brilelia.blip.model.playbook

data class AdCheckQuest(
  var hasAdvertisement: Boolean = false
) {

}
