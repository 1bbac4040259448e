/*
 * Registers nine definitions in a Koin module, each in the root scope with no qualifier and no
 * secondary types. Every block takes the same steps: build a BeanDefinition naming the class and
 * its factory object, wrap it in an instance factory, index it under the class so lookups by type
 * find it, then make a KoinDefinition. Eight are factory kind, so each lookup runs the factory
 * object again, while BlipAnalysisViewModel alone is a singleton. The file-level suppression lets
 * the code reach Koin members that are otherwise internal, such as indexPrimaryType and
 * _createdAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package me.brilelia.blip.di

import me.brilelia.blip.presenter.BlipAnalysisViewModel
import me.brilelia.blip.presenter.ChallengePresenter
import me.brilelia.blip.presenter.FanLogHistoryViewModel
import me.brilelia.blip.presenter.FanlogFixedSelectPresenter
import me.brilelia.blip.presenter.PlayBookPresenter
import me.brilelia.blip.presenter.ProfilePresenter
import me.brilelia.blip.presenter.TimeLineSearchPresenter
import me.brilelia.blip.presenter.chat.ChatPresenter
import me.brilelia.blip.view.chat.ChatSocket

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers the presenters and view models in the root scope of the given module.
internal object ViewModelModuleInit : Function1<Module, Unit> {
    /**
     * Fills the passed module in place; each definition reaches its mappings only through the
     * indexPrimaryType calls.
     */
    override fun invoke(it: Module) {
        // Arguments are scope qualifier, primary class, qualifier (null, so lookup is by type
        // alone), the factory object, the kind, and secondary types (empty, so only the exact
        // class resolves).
        val beanDefinition =
            BeanDefinition<PlayBookPresenter>(
                ScopeRegistry.rootScopeQualifier,
                PlayBookPresenter::class,
                null, PlayBookPresenterFactory,
                Kind.Factory, emptyList()
            )
        // FactoryInstanceFactory holds no instance, so every get<PlayBookPresenter>() calls
        // PlayBookPresenterFactory again.
        val factory = FactoryInstanceFactory<PlayBookPresenter>(beanDefinition)
        // Without this step the definition exists but a lookup by PlayBookPresenter cannot find
        // it.
        it.indexPrimaryType(factory)
        // The KoinDefinition is built and dropped, so no extra binds or options are attached.
        KoinDefinition<PlayBookPresenter>(it, factory)

        val beanDefinition2 =
            BeanDefinition<ChatPresenter>(
                ScopeRegistry.rootScopeQualifier,
                ChatPresenter::class,
                null, ChatPresenterFactory,
                Kind.Factory, emptyList()
            )
        val factory2 = FactoryInstanceFactory<ChatPresenter>(beanDefinition2)
        it.indexPrimaryType(factory2)
        KoinDefinition<ChatPresenter>(it, factory2)

        val beanDefinition3 =
            BeanDefinition<FanLogHistoryViewModel>(
                ScopeRegistry.rootScopeQualifier,
                FanLogHistoryViewModel::class,
                null, FanLogHistoryViewModelFactory,
                Kind.Factory, emptyList()
            )
        val factory3 = FactoryInstanceFactory<FanLogHistoryViewModel>(beanDefinition3)
        it.indexPrimaryType(factory3)
        KoinDefinition<FanLogHistoryViewModel>(it, factory3)

        val beanDefinition4 =
            BeanDefinition<ProfilePresenter>(
                ScopeRegistry.rootScopeQualifier,
                ProfilePresenter::class,
                null, ProfilePresenterFactory,
                Kind.Factory, emptyList()
            )
        val factory4 = FactoryInstanceFactory<ProfilePresenter>(beanDefinition4)
        it.indexPrimaryType(factory4)
        KoinDefinition<ProfilePresenter>(it, factory4)

        val beanDefinition5 =
            BeanDefinition<FanlogFixedSelectPresenter>(
                ScopeRegistry.rootScopeQualifier,
                FanlogFixedSelectPresenter::class,
                null, FanlogFixedSelectPresenterFactory,
                Kind.Factory, emptyList()
            )
        val factory5 = FactoryInstanceFactory<FanlogFixedSelectPresenter>(beanDefinition5)
        it.indexPrimaryType(factory5)
        KoinDefinition<FanlogFixedSelectPresenter>(it, factory5)

        // TimeLineSearchPresenterFactory needs an Android application in Koin, or resolving this
        // fails.
        val beanDefinition6 =
            BeanDefinition<TimeLineSearchPresenter>(
                ScopeRegistry.rootScopeQualifier,
                TimeLineSearchPresenter::class,
                null, TimeLineSearchPresenterFactory,
                Kind.Factory, emptyList()
            )
        val factory6 = FactoryInstanceFactory<TimeLineSearchPresenter>(beanDefinition6)
        it.indexPrimaryType(factory6)
        KoinDefinition<TimeLineSearchPresenter>(it, factory6)

        // ChallengePresenterFactory also asks the scope for MainService, so resolution fails if
        // MainService is not registered.
        val beanDefinition7 =
            BeanDefinition<ChallengePresenter>(
                ScopeRegistry.rootScopeQualifier,
                ChallengePresenter::class,
                null, ChallengePresenterFactory,
                Kind.Factory, emptyList()
            )
        val factory7 = FactoryInstanceFactory<ChallengePresenter>(beanDefinition7)
        it.indexPrimaryType(factory7)
        KoinDefinition<ChallengePresenter>(it, factory7)

        // Kind.Singleton here, unlike the other eight, marks the one definition kept as a shared
        // instance.
        val beanDefinition8 =
            BeanDefinition<BlipAnalysisViewModel>(ScopeRegistry.rootScopeQualifier, BlipAnalysisViewModel::class, null, BlipAnalysisViewModelFactory, Kind.Singleton, emptyList())
        // SingleInstanceFactory creates the view model on first lookup and hands back that same
        // object afterwards.
        val factory8 = SingleInstanceFactory<BlipAnalysisViewModel>(beanDefinition8)
        it.indexPrimaryType(factory8)
        // Eagerly create the singleton only when the module asks for it.
        if (it._createdAtStart) {
            // Queues the factory so Koin builds the view model at startup rather than on first
            // request.
            it.prepareForCreationAtStart(factory8)
        }

        KoinDefinition<BlipAnalysisViewModel>(it, factory8)

        val beanDefinition9 =
            BeanDefinition<ChatSocket>(
                ScopeRegistry.rootScopeQualifier,
                ChatSocket::class,
                null, ChatSocketFactory,
                Kind.Factory, emptyList()
            )
        // As a factory kind, each injection gets its own ChatSocket from ChatSocketFactory, never
        // a shared one.
        val factory9 = FactoryInstanceFactory<ChatSocket>(beanDefinition9)
        it.indexPrimaryType(factory9)
        KoinDefinition<ChatSocket>(it, factory9)
    }
}
