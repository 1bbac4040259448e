package me.brilelia.blip.di

import me.brilelia.blip.model.Chat.ChatDao
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.FanLogWritePresenter
import me.brilelia.blip.presenter.NotificationDeleteViewModel
import me.brilelia.blip.presenter.chat.ChatLocalRepository
import me.brilelia.blip.presenter.contract.FanLogWriteContract

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app-wide services: one MainService on the v1 API for every presenter that asks the
 * container for it, the notification read view model (used by NotificationDeleteReceiver) and the
 * fan log write presenter by its contract.
 */
val totalModule: Module = module {
    single<MainService> { MainService.create(androidContext()) }
    factory { NotificationDeleteViewModel(get()) }
    factory<FanLogWriteContract.Presenter> { FanLogWritePresenter(androidContext()) }
}

/**
 * The presenters and view models the screens inject (see ViewModelModuleInit).
 */
val viewModelModule: Module = module(moduleDeclaration = ViewModelModuleInit)

/**
 * The on-device chat store: one DAO on the app's SQLite database and the repository over it.
 */
val localRepositoryModule: Module = module {
    single<ChatDao> { LocalChatDao(androidContext()) }
    single { ChatLocalRepository(get()) }
}
