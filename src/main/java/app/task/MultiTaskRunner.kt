/*
 * Runs one of twenty-four numbered kinds, plus a fallback for any other number, against a single
 * untyped payload. invoke casts the payload to the type that kind expects. It then either performs
 * a side effect and returns Unit, or builds and returns a value such as a data result, an input
 * method manager, an input connection, a database helper, a cache holder or a message string. Each
 * instance holds only its payload and kind, so it can be passed around and invoked later or
 * repeatedly, and each invoke repeats its step.
 */
package app.task

import app.account.ui.AccountViewModel
import app.account.ui.ContentItem
import android.app.ActivityManager
import android.app.RemoteAction
import android.app.Service
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.model.DataResult
import cache.CacheConfig
import caching.CacheHolder
import collect.CollectorSource
import studio.melsaro.di.CharacterCustomizationMigration8To9
import drawing.CachedNode
import drawing.NodeHolder
import events.RatePromptEvent
import events.StartupEvent
import filters.EntryFilter
import helpers.Holders
import holders.RefHolder
import imaging.ContextHolder
import app.core.MultiHandler
import app.core.ScopeRegistry2
import app.remote.model.BackpackDTO
import app.remote.model.OnGoingTorriViaResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listutil.CollectionUtils
import memory.SizedCache
import menustate.ListState
import menustate.ListStateHelper
import app.di4.AnimatableFactory
import app.di4.CombinedState
import app.ui.statistics.NavigationActions
import nodes.NodeUtils
import org.koin.android.scope.ServiceExtKt
import owners.LifecycleHost
import owners.LifecycleObserverImpl
import pay.WxSdk
import paths.PathUtils
import resources.Archives
import resources.LoaderInfo
import routes.RouteCallback
import session.PromptTask
import app.session2.SessionSuspendLambda
import sqlite.DatabaseConfig
import sqlite.DatabaseHelper
import app.flow5.RatePromptDependencies
import app.flow5.StartupDependencies
import strings.PrefixCheck
import strings.TextSearch
import studio.galvelio.melsaro.R
import vip.VipScreenViewModel
import java.io.File
import java.net.URI
import java.util.Collections

/**
 * A payload that does not match its kind's cast throws ClassCastException when invoke runs.
 */
class MultiTaskRunner(@JvmField val payload: Any?, @JvmField val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                RemoteActionHelper.setAction(payload as RemoteAction)
                Unit
            }
            1 -> {
                val state = payload as ListState
                // A collapsed list yields DataResult.EMPTY without building items.
                if (state.expanded) ListStateHelper.build(state) else DataResult.EMPTY
            }
            2 -> {
                val owner = payload as LifecycleHost
                // Each invoke adds another observer, so invoking twice registers two.
                owner.lifecycle.addObserver(LifecycleObserverImpl(owner, 0))
                Unit
            }
            3 -> {
                (payload as RouteCallback).invoke()
                Unit
            }
            4 -> {
                val loader = payload as LoaderInfo
                val classLoader = loader.classLoader
                val root = loader.root
                // Resource roots for the empty name; only file URLs are kept, each paired with
                // root.
                val urls = Collections.list(classLoader.getResources(""))
                val entries = ArrayList<Pair<Any?, Any?>>()
                for (u in urls) {
                    if (u.protocol == "file") {
                        entries.add(Pair(root, PathUtils.fromFile(File(u.toURI()))))
                    }
                }
                // Jar locations are found through each manifest the class loader can see.
                val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jars = ArrayList<Pair<Any?, Any?>>()
                for (u in manifests) {
                    val s = u.toString()
                    if (PrefixCheck.startsWith(s, "jar:file:", false)) {
                        val idx = TextSearch.locate(6, s, "!")
                        if (idx != -1) {
                            // drop the leading "jar:" and everything from the "!" on
                            val path = s.substring(4, idx)
                            val jarUri = URI.create(path)
                            val archive = Archives.open(PathUtils.fromFile(File(jarUri)), root, EntryFilter(11))
                            jars.add(Pair(archive, LoaderInfo.ROOT))
                        }
                    }
                }
                // The jar pairs are passed first and the directory pairs second.
                CollectionUtils.concat(jars, entries)
            }
            5 -> {
                AccountViewModel.launchAction(payload as AccountViewModel, ContentItem.DEFAULT)
                Unit
            }
            6 -> AnimatableFactory.getCoroutineContext((payload as CoroutineScope).coroutineContext)
            7 -> {
                val state = payload as CombinedState
                val composable = state.source
                // The Number cast accepts any numeric playTime. Without a source the cached value
                // is reset to 0.
                state.cached = if (composable != null) (composable.playTime.value as Number).toLong() else 0L
                Unit
            }
            // Looks up the input method service through the context of the handler's view.
            8 -> ((payload as MultiHandler).view as View).context.getSystemService("input_method") as InputMethodManager
            // false creates the connection as not a full editor.
            9 -> BaseInputConnection((payload as ScopeRegistry2).view, false)
            10 -> {
                (payload as NavigationActions).invoke()
                Unit
            }
            11 -> {
                (payload as NavigationActions).invoke()
                Unit
            }
            12 -> {
                val viewModel = payload as VipScreenViewModel
                // The toast is shown only when the SDK reports itself unavailable; otherwise
                // nothing happens.
                if (!(viewModel.wxSdk as WxSdk).isAvailable()) {
                    viewModel.toast.show(R.string.install_wechat_first)
                }
                Unit
            }
            13 -> {
                val response = payload as OnGoingTorriViaResponse
                "从服务器获取了最新的BOSS挑战活动信息成功: $response"
            }
            14 -> {
                val node = payload as NodeHolder
                // The stored value is cleared before measure, layout and draw are invalidated, so
                // the next passes cannot reuse it.
                node.value = null
                NodeUtils.invalidateMeasure(node)
                NodeUtils.invalidateLayout(node)
                NodeUtils.invalidateDraw(node)
                java.lang.Boolean.TRUE
            }
            15 -> {
                val node = payload as CachedNode
                node.cache = null
                NodeUtils.invalidateMeasure(node)
                NodeUtils.invalidateLayout(node)
                NodeUtils.invalidateDraw(node)
                java.lang.Boolean.TRUE
            }
            16 -> {
                val deps = payload as StartupDependencies
                val repository = deps.eventRepository
                val scope = repository.scope
                // The startup event is recorded on the repository's own scope.
                scope.launch(block = SessionSuspendLambda(16, repository, StartupEvent, null))
                Unit
            }
            17 -> {
                val deps = payload as RatePromptDependencies
                // These are two separate launches on two scopes, so the prompt task and the event
                // recording run independently and neither waits for the other.
                deps.coroutineScope.launch(block = PromptTask(deps, null, 27))
                val repository = deps.eventRepository
                val scope = repository.scope
                scope.launch(block = SessionSuspendLambda(16, repository, RatePromptEvent, null))
                Unit
            }
            18 -> {
                val config = payload as DatabaseConfig
                val dbName = config.name
                // Only a named database with useNoBackup set is placed under noBackupFilesDir.
                // Otherwise config.name is passed unchanged, null included.
                if (dbName != null && config.useNoBackup) {
                    val noBackupDir = config.context.noBackupFilesDir
                    val dbPath = File(noBackupDir, dbName).absolutePath
                    // Both branches apply the same write-ahead setting and differ only in the name
                    // or path given.
                    DatabaseHelper(config.context, dbPath, RefHolder(24), config.factory, config.enabled).also {
                        it.setWriteAheadLoggingEnabled(config.writeAhead)
                    }
                } else {
                    DatabaseHelper(config.context, config.name, RefHolder(24), config.factory, config.enabled).also {
                        it.setWriteAheadLoggingEnabled(config.writeAhead)
                    }
                }
            }
            19 -> Holders.createHolder(payload as Pair<*, *>)
            20 -> {
                val context = (payload as ContextHolder).context as Context
                // The share of the memory class given to the cache.
                var memCache = 0.2
                try {
                    // Any exception from this lookup, including the failed non-null assertion,
                    // keeps the 0.2 share.
                    if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                        memCache = 0.15
                    }
                } catch (e: Exception) {
                    // keeps the default share
                }
                require(memCache in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                val cacheConfig = CacheConfig()
                var memoryClass = 256
                try {
                    val am = context.getSystemService(ActivityManager::class.java)!!
                    val largeHeap = (context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    // Apps with the large-heap flag use largeMemoryClass. Any exception keeps 256.
                    memoryClass = if (largeHeap) am.largeMemoryClass else am.memoryClass
                } catch (e: Exception) {
                    // keeps the default memory class
                }
                // Example: 0.2 × 256 MiB = 53,687,091.2, truncated to 53,687,091 bytes. The
                // low-RAM share of 0.15 gives 40,265,318.
                val maxSize = (memCache * (memoryClass.toLong() * 1024L * 1024L)).toLong()
                CacheHolder(SizedCache(maxSize, cacheConfig), cacheConfig)
            }
            21 -> ServiceExtKt.a(payload as Service)
            22 -> {
                val store = payload as CharacterCustomizationMigration8To9
                "gender is ${store.gender}, characterId: ${store.characterId}"
            }
            23 -> {
                // Only the draw is invalidated here, unlike kinds 14 and 15.
                NodeUtils.invalidateDraw(payload as CollectorSource)
                Unit
            }
            else -> "characterId: ${(payload as BackpackDTO).characterId}"
        }
    }
}
