/*
 * Checks under Robolectric that the manifest's application starts Koin and that the definitions
 * screens inject from each module can be resolved through the global context. Two lookups
 * returning the same instance show that MainService and ChatLocalRepository are singletons; the
 * other definitions only need to build. Stopping Koin after each test clears the global context so
 * the next application start can begin Koin again.
 */
package me.brilelia.blip

import me.brilelia.blip.model.Chat.ChatDao
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.BlipAnalysisViewModel
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.FanlogFixedSelectPresenter
import me.brilelia.blip.presenter.NotificationDeleteViewModel
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.presenter.TimeLineSearchPresenter
import me.brilelia.blip.presenter.chat.ChatLocalRepository
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.presenter.contract.FanLogWriteContract
import me.brilelia.blip.view.base.BaseApplication
import me.brilelia.blip.view.chat.ChatSocket

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The application from the manifest starts Koin with totalModule, viewModelModule and
 * localRepositoryModule, and every definition the screens inject can be built.
 */
@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    /**
     * Koin's global context outlives a single test, and starting it a second time without stopping
     * it throws.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinAndEveryDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        // This throws IllegalStateException if nothing started Koin, so a failure here means the
        // application did not start it.
        val koin = GlobalContext.get()

        // totalModule
        val service = koin.get<MainService>()
        // The same instance on a second lookup shows a single definition rather than a factory.
        assertSame(service, koin.get<MainService>())
        assertNotNull(koin.get<NotificationDeleteViewModel>())
        // This is looked up by the contract interface, so the module must bind its presenter to
        // that type.
        assertNotNull(koin.get<FanLogWriteContract.Presenter>())

        // localRepositoryModule
        assertNotNull(koin.get<ChatDao>())
        assertSame(koin.get<ChatLocalRepository>(), koin.get<ChatLocalRepository>())

        // viewModelModule
        assertNotNull(koin.get<PlayBookPresenter>())
        // A missing definition or dependency makes get throw, so the real check is that no
        // exception occurs.
        assertNotNull(koin.get<ChatPresenter>())
        assertNotNull(koin.get<FanLogHistoryViewModel>())
        assertNotNull(koin.get<ProfilePresenter>())
        assertNotNull(koin.get<FanlogFixedSelectPresenter>())
        assertNotNull(koin.get<TimeLineSearchPresenter>())
        assertNotNull(koin.get<ChallengePresenter>())
        assertNotNull(koin.get<BlipAnalysisViewModel>())
        assertNotNull(koin.get<ChatSocket>())
    }
}
