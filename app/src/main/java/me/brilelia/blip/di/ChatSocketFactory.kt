/*
 * Gives Koin a new ChatSocket on every call, using neither the scope nor the parameters.
 */
package me.brilelia.blip.di

import me.brilelia.blip.view.chat.ChatSocket

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatSocketFactory : Function2<Scope, ParametersHolder, ChatSocket> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChatSocket {
        return ChatSocket()
    }
}
