/*
 * Wraps many unrelated single-argument bodies in one Function1, and an integer chosen at
 * construction picks which body runs. Selectors 0 to 2 write into a FormatBuilder, and 3 and 4
 * read from a ComposeItem. Selectors 5 and 7 register Koin factory definitions into a Module, and
 * 6 only checks its input. Every other selector casts its input and forwards it to one Ktor client
 * member. The selector is read on each call and never changes, so one instance always runs the
 * same body, and the caller must pass the input type that body casts to.
 */
package app.koin.modules

import app.composeui.ComposeItem
import app.dispatch3.LambdaDispatcher
import app.koin2.DefinitionFactories
import app.sync.dao.emitFirstSample
import app.sync.dao.emitSecondSample
import app.velvovo.VelvoVoViewModel
import melsaro.ui.ComposeHelpers
import app.widget.color.ColorPickerViewModel
import app.widget.singletask.SingleAldaZaConfigureViewModel
import app.widget4.SingleAldaZaDependencies
import app.widget4.SingleAldaZaFactory
import app.widget4.SingleAldaZaPinner
import app.widget4.SingleAldaZaStateFactory
import app.widget4.TaskCheckInCollector
import app.widget4.TaskListBigWidgetFactory
import app.widget4.TaskListBigWidgetPinner
import app.widget4.TaskListBigWidgetStateUseCase
import app.widget4.TaskListSmallWidgetFactory
import app.widget4.TaskListSmallWidgetPinner
import app.widget4.TaskListWidgetDependencies
import app.widget4.UpdateAllWidgetIntentFactory
import app.widget4.WidgetDataRefresher
import app.widget4.WidgetPinSupportChecker
import app.widget4.WidgetRefreshScheduler
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientJvmKt
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.cio.ConnectionFactory
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.HttpCallValidatorKt
import io.ktor.client.plugins.HttpPlainTextKt
import io.ktor.client.plugins.HttpRedirectKt
import io.ktor.client.plugins.HttpRequestLifecycleKt
import io.ktor.client.plugins.HttpRequestRetryKt
import io.ktor.client.plugins.HttpTimeoutKt
import io.ktor.client.plugins.UserAgentConfig
import io.ktor.client.plugins.UserAgentKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.URLBuilder
import io.ktor.network.sockets.SocketOptions
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

/** Runs one of several single-argument bodies, chosen by [selector]. */
class ModuleDispatcher(val selector: Int) : Function1<Any, Any?> {
    
    /**
     * Each branch first casts the untyped input to the type its body needs, so a mismatched input
     * throws ClassCastException before anything else runs. Any selector not listed, including
     * negative values and values above 28, falls into the final branch. That branch casts the
     * input to HttpRequestBuilder and forwards it to BasicAuthProvider.
     */
    override operator fun invoke(input: Any): Any? {
        when (selector) {
            // Writes the first sample, then a ':' separator, then the second sample, and last a
            // text action with an empty string and LambdaDispatcher(24). The calls append in this
            // order, so reordering them changes the output. It returns Unit, so callers can only
            // use it for its side effects.
            0 -> {
                val scopeKey = input as FormatBuilder
                emitFirstSample(scopeKey)
                ComposeHelpers.appendChar(scopeKey, ':')
                emitSecondSample(scopeKey)
                ComposeHelpers.appendTextAction(scopeKey, "", LambdaDispatcher(24))
                return Unit
            }
            // Writes only the first sample. Its text action is another ModuleDispatcher built with
            // selector 2, so the body below is the one handed on. Changing the body under selector
            // 2 therefore also changes what this branch passes along.
            1 -> {
                val scopeKey = input as FormatBuilder
                emitFirstSample(scopeKey)
                ComposeHelpers.appendTextAction(scopeKey, "", ModuleDispatcher(2))
                return Unit
            }
            // Matches the second half of selector 0 without the ':' separator. It writes the
            // second sample and then a text action backed by LambdaDispatcher(25).
            2 -> {
                val scopeKey = input as FormatBuilder
                emitSecondSample(scopeKey)
                ComposeHelpers.appendTextAction(scopeKey, "", LambdaDispatcher(25))
                return Unit
            }
            // Unlike the builder branches, selectors 3 and 4 return a value read from the item
            // instead of Unit.
            3 -> return (input as ComposeItem).title()
            4 -> return (input as ComposeItem).key()
            // Registers three view-model definitions in the module: DefinitionFactories(0) for
            // ColorPickerViewModel, (1) for VelvoVoViewModel and (2) for
            // SingleAldaZaConfigureViewModel. Each one uses the root scope qualifier and
            // Kind.Factory, so Koin builds a new instance on every lookup. The null qualifier
            // leaves each definition unnamed, and the empty secondary-type list makes it
            // resolvable only by its own class. The index passed to DefinitionFactories decides
            // which construction body builds each class, so an index must move with its class.
            5 -> {
                val moduleArg = (input as Module)
                val definition = DefinitionFactories(0)
                val qualifier = ScopeRegistry.rootScopeQualifier
                val kind = Kind.Factory
                val secondaryTypes = emptyList<KClass<*>>()
                // The BeanDefinition and the module go to a_2.y. Its result is then wrapped,
                // together with the same module, in the KoinDefinition on the next line.
                val instanceFactory = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier, ColorPickerViewModel::class, null, definition, kind, secondaryTypes), moduleArg)
                KoinDefinition(moduleArg, instanceFactory).onOptions(null)
                val definition_2 = DefinitionFactories(1)
                val qualifier_2 = ScopeRegistry.rootScopeQualifier
                val kind_2 = Kind.Factory
                val secondaryTypes_2 = emptyList<KClass<*>>()
                val instanceFactory_2 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_2, VelvoVoViewModel::class, null, definition_2, kind_2, secondaryTypes_2), moduleArg)
                KoinDefinition(moduleArg, instanceFactory_2).onOptions(null)
                val definition_3 = DefinitionFactories(2)
                val qualifier_3 = ScopeRegistry.rootScopeQualifier
                val kind_3 = Kind.Factory
                val secondaryTypes_3 = emptyList<KClass<*>>()
                val instanceFactory_3 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_3, SingleAldaZaConfigureViewModel::class, null, definition_3, kind_3, secondaryTypes_3), moduleArg)
                KoinDefinition(moduleArg, instanceFactory_3).onOptions(null)
                return Unit
            }
            // The cast is the whole body: a non-Module input throws, and a Module gets no
            // definitions added.
            6 -> {
                input as Module
                return Unit
            }
            // Registers fifteen widget-related factory definitions, all in the root scope,
            // unnamed, and with no secondary types. The indices are not in order. Indices 9 to 17
            // go to UpdateAllWidgetIntentFactory through TaskListBigWidgetStateUseCase, and
            // indices 3 to 8 go to TaskListWidgetDependencies through SingleAldaZaFactory.
            7 -> {
                val moduleArg_3 = (input as Module)
                // For example, DefinitionFactories(9) builds UpdateAllWidgetIntentFactory and
                // DefinitionFactories(10) builds WidgetPinSupportChecker. Pairing an index with a
                // different class would make Koin use the wrong construction body for that type.
                val definition_4 = DefinitionFactories(9)
                val qualifier_4 = ScopeRegistry.rootScopeQualifier
                val kind_4 = Kind.Factory
                val secondaryTypes_4 = emptyList<KClass<*>>()
                val instanceFactory_4 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_4, UpdateAllWidgetIntentFactory::class, null, definition_4, kind_4, secondaryTypes_4), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_4).onOptions(null)
                val definition_5 = DefinitionFactories(10)
                val qualifier_5 = ScopeRegistry.rootScopeQualifier
                val kind_5 = Kind.Factory
                val secondaryTypes_5 = emptyList<KClass<*>>()
                val instanceFactory_5 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_5, WidgetPinSupportChecker::class, null, definition_5, kind_5, secondaryTypes_5), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_5).onOptions(null)
                val definition_6 = DefinitionFactories(11)
                val qualifier_6 = ScopeRegistry.rootScopeQualifier
                val kind_6 = Kind.Factory
                val secondaryTypes_6 = emptyList<KClass<*>>()
                val instanceFactory_6 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_6, TaskListSmallWidgetPinner::class, null, definition_6, kind_6, secondaryTypes_6), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_6).onOptions(null)
                val definition_7 = DefinitionFactories(12)
                val qualifier_7 = ScopeRegistry.rootScopeQualifier
                val kind_7 = Kind.Factory
                val secondaryTypes_7 = emptyList<KClass<*>>()
                val instanceFactory_7 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_7, SingleAldaZaPinner::class, null, definition_7, kind_7, secondaryTypes_7), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_7).onOptions(null)
                val definition_8 = DefinitionFactories(13)
                val qualifier_8 = ScopeRegistry.rootScopeQualifier
                val kind_8 = Kind.Factory
                val secondaryTypes_8 = emptyList<KClass<*>>()
                val instanceFactory_8 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_8, TaskListBigWidgetPinner::class, null, definition_8, kind_8, secondaryTypes_8), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_8).onOptions(null)
                val definition_9 = DefinitionFactories(14)
                val qualifier_9 = ScopeRegistry.rootScopeQualifier
                val kind_9 = Kind.Factory
                val secondaryTypes_9 = emptyList<KClass<*>>()
                val instanceFactory_9 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_9, TaskListSmallWidgetFactory::class, null, definition_9, kind_9, secondaryTypes_9), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_9).onOptions(null)
                val definition_10 = DefinitionFactories(15)
                val qualifier_10 = ScopeRegistry.rootScopeQualifier
                val kind_10 = Kind.Factory
                val secondaryTypes_10 = emptyList<KClass<*>>()
                val instanceFactory_10 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_10, TaskCheckInCollector::class, null, definition_10, kind_10, secondaryTypes_10), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_10).onOptions(null)
                val definition_11 = DefinitionFactories(16)
                val qualifier_11 = ScopeRegistry.rootScopeQualifier
                val kind_11 = Kind.Factory
                val secondaryTypes_11 = emptyList<KClass<*>>()
                val instanceFactory_11 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_11, TaskListBigWidgetFactory::class, null, definition_11, kind_11, secondaryTypes_11), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_11).onOptions(null)
                val definition_12 = DefinitionFactories(17)
                val qualifier_12 = ScopeRegistry.rootScopeQualifier
                val kind_12 = Kind.Factory
                val secondaryTypes_12 = emptyList<KClass<*>>()
                val instanceFactory_12 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_12, TaskListBigWidgetStateUseCase::class, null, definition_12, kind_12, secondaryTypes_12), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_12).onOptions(null)
                // The index drops back here from 17 to 3. Moving these blocks only changes the
                // order of registration, but changing any number changes which body builds the
                // class in that block.
                val definition_13 = DefinitionFactories(3)
                val qualifier_13 = ScopeRegistry.rootScopeQualifier
                val kind_13 = Kind.Factory
                val secondaryTypes_13 = emptyList<KClass<*>>()
                val instanceFactory_13 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_13, TaskListWidgetDependencies::class, null, definition_13, kind_13, secondaryTypes_13), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_13).onOptions(null)
                val definition_14 = DefinitionFactories(4)
                val qualifier_14 = ScopeRegistry.rootScopeQualifier
                val kind_14 = Kind.Factory
                val secondaryTypes_14 = emptyList<KClass<*>>()
                val instanceFactory_14 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_14, WidgetDataRefresher::class, null, definition_14, kind_14, secondaryTypes_14), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_14).onOptions(null)
                val definition_15 = DefinitionFactories(5)
                val qualifier_15 = ScopeRegistry.rootScopeQualifier
                val kind_15 = Kind.Factory
                val secondaryTypes_15 = emptyList<KClass<*>>()
                val instanceFactory_15 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_15, WidgetRefreshScheduler::class, null, definition_15, kind_15, secondaryTypes_15), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_15).onOptions(null)
                val definition_16 = DefinitionFactories(6)
                val qualifier_16 = ScopeRegistry.rootScopeQualifier
                val kind_16 = Kind.Factory
                val secondaryTypes_16 = emptyList<KClass<*>>()
                val instanceFactory_16 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_16, SingleAldaZaDependencies::class, null, definition_16, kind_16, secondaryTypes_16), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_16).onOptions(null)
                val definition_17 = DefinitionFactories(7)
                val qualifier_17 = ScopeRegistry.rootScopeQualifier
                val kind_17 = Kind.Factory
                val secondaryTypes_17 = emptyList<KClass<*>>()
                val instanceFactory_17 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_17, SingleAldaZaStateFactory::class, null, definition_17, kind_17, secondaryTypes_17), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_17).onOptions(null)
                val definition_18 = DefinitionFactories(8)
                val qualifier_18 = ScopeRegistry.rootScopeQualifier
                val kind_18 = Kind.Factory
                val secondaryTypes_18 = emptyList<KClass<*>>()
                val instanceFactory_18 = kotlinx.serialization.json.internal.a_2.y(BeanDefinition(qualifier_18, SingleAldaZaFactory::class, null, definition_18, kind_18, secondaryTypes_18), moduleArg_3)
                KoinDefinition(moduleArg_3, instanceFactory_18).onOptions(null)
                return Unit
            }
            // Selectors 8 to 28 each cast the input to the parameter type of a single Ktor member
            // and return whatever that member returns. No state is kept between calls.
            8 -> return HttpClient.b((input as HttpClient))
            // Selector 9 passes the input on without a cast, so this branch throws no
            // ClassCastException of its own.
            9 -> return HttpClientConfig.e(input)
            10 -> return HttpClientConfig.a((input as HttpClientEngineConfig))
            11 -> return HttpClientJvmKt.a((input as HttpClientConfig))
            12 -> return HttpClientKt.b((input as HttpClientConfig))
            // This call goes through the fully qualified c_2 holder in the engine package, not
            // through an imported class.
            13 -> return io.ktor.client.engine.c_2.b((input as HttpClientEngineConfig))
            // The input must be the TCP client variant of SocketOptions, not just any
            // SocketOptions value.
            14 -> return ConnectionFactory.b((input as SocketOptions.TCPClientSocketOptions))
            15 -> return BodyProgressKt.a((input as ClientPluginBuilder<*>))
            // This is the only branch that takes a URLBuilder.
            16 -> return DefaultRequest.DefaultRequestBuilder.a((input as URLBuilder))
            17 -> return DoubleReceivePluginKt.a((input as ClientPluginBuilder<*>))
            18 -> return DoubleReceivePluginKt.c((input as ClientPluginBuilder<*>))
            19 -> return HttpCallValidatorKt.a((input as ClientPluginBuilder<*>))
            // Selector 20, like 9, forwards the input uncast, here to the c_2 holder in the
            // plugins package.
            20 -> return io.ktor.client.plugins.c_2.b(input)
            21 -> return HttpPlainTextKt.a((input as ClientPluginBuilder<*>))
            22 -> return HttpRedirectKt.a((input as ClientPluginBuilder<*>))
            23 -> return HttpRequestLifecycleKt.c((input as ClientPluginBuilder<*>))
            24 -> return HttpRequestRetryKt.a((input as ClientPluginBuilder<*>))
            25 -> return HttpTimeoutKt.a((input as ClientPluginBuilder<*>))
            // Selectors 26 and 28 both take a UserAgentConfig but call different members, while 27
            // takes a plugin builder. Swapping these numbers would send an input to a member
            // expecting another type.
            26 -> return UserAgentKt.a((input as UserAgentConfig))
            27 -> return UserAgentKt.c((input as ClientPluginBuilder<*>))
            28 -> return UserAgentKt.b((input as UserAgentConfig))
            else -> return BasicAuthProvider.b((input as HttpRequestBuilder))
        }
    }
}
