package me.brilelia.blip.presenter.chat

import me.brilelia.blip.model.Profile
import me.brilelia.blip.network.MainService
import me.brilelia.blip.util.hawkProfile
import me.brilelia.blip.view.base.BaseApplication

/**
 * What ChatPresenter reads on first use: the chat API lives on the socket session host (/api/chat…),
 * the rest on the v1 API; the signed-in profile comes from Hawk.
 */
fun provideRepository(): MainService = MainService.createSocket(BaseApplication.instance)

fun provideMainRepository(): MainService = MainService.create(BaseApplication.instance)

fun provideMyProfile(): Profile = hawkProfile()
