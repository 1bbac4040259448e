package me.brilelia.blip.di

import me.brilelia.blip.presenter.chat.ChatLocalRepository
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.view.chat.ChatSocket

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatPresenterFactory : Function2<Scope, ParametersHolder, ChatPresenter> {
    /**
     * The local repository is the single one of localRepositoryModule; the socket is a new
     * ChatSocket from its factory, so each presenter owns its connection.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatPresenter {
        return ChatPresenter(
            localRepository = scope.get<ChatLocalRepository>(),
            socket = scope.get<ChatSocket>()
        )
    }
}
