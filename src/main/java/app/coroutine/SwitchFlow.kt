/*
 * SwitchFlow is a Flow that picks how to collect its upstream source from an integer id. Each
 * branch casts upstream and argument to the types that branch expects and wraps the downstream
 * collector. Most branches pass collection to a tagged MultiFlowCollector, CollectorCallback,
 * ParticipantListMapper or SwitchingCollector. Cases 1 and 17 combine an array of flows through
 * FlowCombiner, and case 22 retries after failures. Every cast is unchecked at construction, so an
 * upstream or argument that does not match the id only fails with ClassCastException once collect
 * runs. The file-level suppressions permit those casts and the internal catchImpl call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutine

import app.flow.ChannelFlowBlock
import app.flow.FlowBuilder
import app.flow.FlowCombiner
import app.flow2.ArrayFactory
import app.flow2.HomeViewModel
import app.flow2.MultiSiteSuspendLambda
import app.flow3.PagingMapper
import app.flow4.SkinModeViewModel
import app.flow5.TaskReminderHolder
import app.challenge.HasJoinedTorriViaFlowUseCase
import app.callback.CollectorCallback
import app.model.TorriViaParticipation
import app.home.MainScreenViewModel
import app.navigation.MainViewModel
import app.navigation.NavigationSlot
import app.navigation.SwitchingCollector
import app.login.ui.GameContentViewModel
import app.paging.PagingRepository
import app.prefs.TorriViaRankingRepository
import app.prefs.ChainedFlow
import app.prefs.CharacterCustomizationRepository
import app.prefs.CharacterRepository
import app.prefs.ParticipantListMapper
import app.sync.usecase.SyncRepositories
import app.velvovo.VelvoVoViewModel
import app.tempstate.BossScreenViewModel
import app.tempstate.BossStateLoader
import app.ranking.BossRankingViewModel
import badges.BadgeListViewModel
import vip.VipScreenViewModel
import belrirel.BelriRelViewModel
import app.ui.MultiFlowCollector
import app.widget4.SingleAldaZaFactory
import app.widget4.TaskListBigWidgetFactory
import app.widget4.TaskListSmallWidgetFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl

/**
 * A flow whose collection behaviour is selected by [id]; [upstream] is the source
 * and [argument] the value the selected behaviour works with.
 */
class SwitchFlow(
    val id: Int,
    val upstream: Any,
    val argument: Any
) : Flow<Any?> {

    /**
     * The branch is chosen again on every call from the fixed id, so repeated collections of one
     * instance always take the same path.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (id) {
            // The tag given to MultiFlowCollector is not the id (case 0 passes 1, case 6 passes
            // 8), so keep the two numberings apart when adding a case.
            0 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(1, collector, argument as ShopItemSource))
            1 -> {
                val flows = upstream as Array<Flow<Any?>>
                // The same flows array goes both into ArrayFactory and as the last argument; cases
                // 1 and 17 differ only in ArrayFactory's second number (0 here, 3 there) and in
                // the combining lambda.
                FlowCombiner.combine(ArrayFactory(flows, 0), MultiSiteSuspendLambda(null, argument as HomeViewModel, 0), collector, flows)
            }
            2 -> (upstream as ChainedFlow).collect(MultiFlowCollector(3, collector, argument as PagingMapper))
            3 -> (upstream as Flow<Any?>).collect(ParticipantListMapper(collector, argument as TorriViaRankingRepository, 0))
            4 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(5, collector, argument as CharacterCustomizationRepository))
            5 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(6, collector, argument as CharacterRepository))
            6 -> (upstream as FlowBuilder).collect(MultiFlowCollector(8, collector, argument as SyncRepositories))
            7 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(12, collector, argument as PagingRepository))
            8 -> (upstream as ChannelFlowBlock).collect(MultiFlowCollector(13, collector, argument as VelvoVoViewModel))
            // Only case 9 uses SwitchingCollector, which takes the view model and a trailing 1.
            9 -> (upstream as NavigationSlot).collect(SwitchingCollector(collector, argument as MainViewModel, 1))
            10 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(15, collector, argument as SingleAldaZaFactory))
            11 -> (upstream as ChannelFlowBlock).collect(MultiFlowCollector(16, collector, argument as TaskListBigWidgetFactory))
            12 -> (upstream as ChannelFlowBlock).collect(MultiFlowCollector(17, collector, argument as TaskListSmallWidgetFactory))
            13 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(19, collector, argument as GameContentViewModel))
            14 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(21, collector, argument as MainScreenViewModel))
            15 -> (upstream as ChainedFlow).collect(MultiFlowCollector(22, collector, argument as SkinModeViewModel))
            16 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(23, collector, argument as BelriRelViewModel))
            17 -> {
                val flows = upstream as Array<Flow<Any?>>
                FlowCombiner.combine(ArrayFactory(flows, 3), BossStateLoader(null, argument as BossScreenViewModel), collector, flows)
            }
            18 -> (upstream as ChannelFlowBlock).collect(MultiFlowCollector(24, collector, argument as BadgeListViewModel))
            19 -> (upstream as Flow<Any?>).collect(MultiFlowCollector(25, collector, argument as VipScreenViewModel))
            // Here the upstream is itself a SwitchFlow, so instances can nest, and the inner id
            // decides how the source is read before this wrapper sees the values.
            20 -> (upstream as SwitchFlow).collect(MultiFlowCollector(26, collector, argument as BossRankingViewModel))
            21 -> (upstream as ChannelFlowBlock).collect(MultiFlowCollector(27, collector, argument as TaskReminderHolder))
            22 -> {
                // Re-collects the upstream flow for as long as the predicate asks for a retry.
                val predicate = argument as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                // Counts the failed collections passed to the predicate, starting at 0.
                var attempt = 0L
                while (true) {
                    // catchImpl returning null ends the loop as normal completion; otherwise it
                    // yields the failure that stopped the upstream.
                    val failure = (upstream as Flow<Any?>).catchImpl(collector) ?: break
                    // Example: the first failure calls the predicate with attempt 0. If it returns
                    // true, the upstream is collected again from the start and the next failure
                    // arrives with 1. Once it returns false, that failure is rethrown. Items
                    // emitted before a failure may reach the collector again.
                    if (!predicate(collector, failure, attempt)) throw failure
                    attempt++
                }
            }
            // Cases 23 and else both use CollectorCallback, with tags 2 and 3. Any id outside 0 to
            // 23, negatives included, falls to else.
            23 -> (upstream as ChainedFlow).collect(CollectorCallback(2, collector, argument as TorriViaParticipation))
            else -> (upstream as Flow<Any?>).collect(CollectorCallback(3, collector, argument as HasJoinedTorriViaFlowUseCase))
        }
    }
}
