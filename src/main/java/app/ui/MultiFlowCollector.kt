/*
 * Receives values from a flow and, depending on the integer kind, either transforms each value and
 * emits the result to a downstream collector, or writes it into shared state or callbacks without
 * emitting. The pair first and second is cast without checks to whatever the chosen branch
 * expects, so a kind built with the wrong pair fails with ClassCastException on its first value,
 * not at construction. Most transforming branches take the downstream FlowCollector from first and
 * the use case, repository or view model from second. The collector keeps no state of its own
 * beyond these three values. Kinds 0 and 9 keep their running interaction lists in the object
 * passed as first, so that list persists across all values of one collection.
 */
package app.ui

import android.os.Build
import android.util.Log
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.glance.appwidget.updateAll
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.backpack.BackpackItem
import app.backpack.GetBackpackModelListFlowUseCase
import badges.BadgeItem
import badges.BadgeListScreenState
import badges.BadgeListViewModel
import badges.Header
import app.completetask.CompleteTaskItemUiModel
import app.completetask.CompleteTaskListViewModel
import app.completetask.CompleteTaskViewModel
import app.data.entity.TorriViaEntity
import app.data.entity.CharacterCustomizationEntity
import app.data.entity.ShopItemEntity
import app.melsaro.util.DateUtils
import app.home.HomeEvent
import app.home.MainScreenViewModel
import app.log.DebugLogger
import app.login.ui.GameContentViewModel
import app.login.ui.LoginNavigation
import app.model.BackpackModel
import app.model.FirstDayOfWeek
import app.model.OwnedBadge
import app.model.PaymentEvent
import app.aldaza.SimpleTask
import app.model.SkinMode
import app.model.Task
import app.model.TaskIdAndNotificationInfo
import app.model.TaskStatus
import app.model.TaskSummary
import app.model.stringRes
import app.model.toDayOfWeek
import app.ranking.BossRankingViewModel
import app.ranking.rankingSeparator
import app.reminder.SetupTaskReminderUseCase
import app.repository.BossChallengeRepository
import app.prefs.CharacterCustomizationRepository
import app.repository.CharacterMessageRepository
import app.flow4.SkinModeViewModel
import app.shop.ShopItemListUseCase
import app.belrirel.BelriRelItem
import belrirel.BelriRelScreenState
import belrirel.BelriRelViewModel
import app.sync.usecase.ScheduleSyncAllDataUseCase
import app.velvovo.VelvoVoViewModel
import app.model.VelvoVoItem
import settings.RatioItem
import app.ui.interaction.InteractionFlagsHolder
import studio.melsaro.ui.BackpackModelDetail
import studio.melsaro.ui.ConfirmDelete
import studio.melsaro.ui.DialogState
import app.widget.SingleAldaZa
import app.widget.TaskListBigWidget
import app.widget.TaskListSmallWidget
import app.widget4.SingleAldaZaUpdater
import app.widget4.TaskListBigWidgetUpdater
import app.widget4.TaskListSmallWidgetUpdater
import java.time.DayOfWeek
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import studio.galvelio.melsaro.R
import studio.melsaro.data.repository.local.message.CharacterMessage

/**
 * 複数の Flow 収集処理をまとめた [FlowCollector] です。
 *
 * [kind] の値に応じて処理を切り替えます。[first] と [second] の用途は [kind] ごとに異なります。
 */
@Suppress("UNCHECKED_CAST")
class MultiFlowCollector(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FlowCollector<Any?> {

    /**
     * Always builds kind 20 and drops ignored; first is called with null on HomeEvent.Open and
     * second is called on HomeEvent.Close.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        ignored: (Any?) -> Unit,
        first: (Any?) -> Unit,
        second: () -> Unit
    ) : this(20, first, second)

    /**
     * Runs in the collecting coroutine, so every suspend call inside a branch holds back the
     * upstream until it returns; any kind outside 0 to 28 falls into the else branch, which builds
     * backpack models.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // --- フォーカス状態の追跡 ---
            0 -> {
                val interaction = value as Interaction
                // first holds every Focus not yet matched by an Unfocus; an Unfocus removes the
                // Focus it refers to, so after Focus A, Focus B and Unfocus A the list is [B] and
                // the node still counts as focused.
                val focusInteractions = first as ArrayList<Interaction>
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                val isFocused = focusInteractions.isNotEmpty()
                val node = second as FocusStateNode
                // The node is told only about transitions, so a second Focus while already focused
                // does not call onFocusStateChanged again.
                if (isFocused != node.isFocused) {
                    node.isFocused = isFocused
                    node.onFocusStateChanged()
                }
            }
            // --- ShopItemEntity の変換 ---
            1 -> {
                val collector = first as FlowCollector<Any?>
                val entities = value as List<ShopItemEntity>
                // Keeps order and size, one mapped item per entity; an empty list emits an empty
                // list.
                val transformedList = entities.map { entity ->
                    (second as ShopItemListUseCase).mapper.map(entity)
                }
                collector.emit(transformedList)
            }
            // --- SimpleTask → CompleteTaskItemUiModel 変換 ---
            2 -> {
                val viewModel = second as CompleteTaskViewModel
                val collector = first as FlowCollector<Any?>
                val tasks = value as List<SimpleTask>
                // Tasks are processed one after another, so the repository queries for a long list
                // run serially before the single emit.
                val items = ArrayList<CompleteTaskItemUiModel>(tasks.size)
                for (task in tasks) {
                    // Counts records of this task with Complete status, passing the task's
                    // createdAt along with the id.
                    val completeCount = viewModel.taskRepository.countByStatus(
                        task.id,
                        TaskStatus.Complete,
                        task.createdAt
                    )
                    val checkInCount = viewModel.checkInCounter.count(task.id)
                    // The check-in count is passed before the complete count, and this order must
                    // match the placeholders in the format string.
                    val description = viewModel.resourceProvider.getString(
                        R.string.complete_task_card_item_description_format,
                        checkInCount,
                        completeCount
                    )
                    val title = task.title
                    val id = task.id
                    val image = task.image
                    // Falls back to the running drawable both when the task has no image and when
                    // the resolver returns null for it.
                    val iconRes = if (image != null) {
                        viewModel.drawableResolver.resolve(image) ?: R.drawable.running
                    } else {
                        R.drawable.running
                    }
                    val endTime = task.endTime
                    // With no end time the text is empty; otherwise the instant is converted in
                    // the device's current time zone, so the shown date can change with that zone.
                    val endDateText = if (endTime != null) {
                        endTime.toLocalDateTime(TimeZone.currentSystemDefault()).date
                            .format(DateUtils.dateFormat)
                    } else {
                        ""
                    }
                    val latestCompleteTime = viewModel.recordRepository.dataSource.database
                        .completeRecordDao()
                        .getLatestCompleteTime(id)
                    val message = viewModel.messageRepository.getCompleteMessage(task.id)
                    items.add(
                        CompleteTaskItemUiModel(
                            id,
                            iconRes,
                            title,
                            description,
                            endDateText,
                            latestCompleteTime,
                            message
                        )
                    )
                }
                // Downstream receives one immutable list per upstream list, in the same task
                // order.
                collector.emit(items.toImmutableList())
            }
            // --- Task に最新の記録情報を付与 ---
            3 -> {
                val viewModel = second as CompleteTaskListViewModel
                val collector = first as FlowCollector<Any?>
                val tasks = value as List<Task>
                // Each task is replaced by a copy carrying its latest record's time and image URL;
                // a task with no record gets null in both fields, overwriting any earlier values.
                val copiedTasks = ArrayList<Task>(tasks.size)
                for (task in tasks) {
                    val record = viewModel.recordRepository.getLatestRecord(task.id)
                    val imageKey = record?.imageKey
                    // The resolver is called only when the latest record has an image key;
                    // otherwise the URL stays null.
                    val imageUrl = if (imageKey != null) {
                        viewModel.imageUrlResolver.resolve(imageKey)
                    } else {
                        null
                    }
                    val recordTime = record?.time
                    copiedTasks.add(
                        task.copy(
                            recordTime = recordTime,
                            recordImageUrl = imageUrl
                        )
                    )
                }
                collector.emit(copiedTasks)
            }
            // --- TorriViaEntity の組み立て ---
            4 -> {
                val repository = second as BossChallengeRepository
                val collector = first as FlowCollector<Any?>
                // A null entity is passed on as null without calling the assembler.
                val entity = value as TorriViaEntity?
                val challenge = if (entity == null) {
                    null
                } else {
                    // The assembler gets two lambdas that load participation and ranking by id
                    // from the same repository.
                    repository.assembler.assemble(
                        entity,
                        { id -> repository.loadParticipation(id) },
                        { id -> repository.loadRanking(id) }
                    )
                }
                collector.emit(challenge)
            }
            // --- CharacterCustomizationEntity の変換 (変換できないものは除外) ---
            5 -> {
                val collector = first as FlowCollector<Any?>
                val entities = value as List<CharacterCustomizationEntity>
                // mapNotNull drops any entity the mapper returns null for, so the emitted list can
                // be shorter than the input.
                val customizedList = entities.mapNotNull { entity ->
                    (second as CharacterCustomizationRepository).mapper.map(entity)
                }
                collector.emit(customizedList)
            }
            // --- CharacterMessage の変換 (null は送信しない) ---
            6 -> {
                val collector = first as FlowCollector<Any?>
                val repository = second as CharacterMessageRepository
                // The character is loaded through a lambda handed to buildDisplayMessage; a null
                // result returns from emit, so downstream gets nothing for that message.
                val displayMessage = repository.buildDisplayMessage(value as CharacterMessage) {
                    repository.loadCharacter()
                } ?: return
                collector.emit(displayMessage)
            }
            // --- ダイアログ状態の切り替え ---
            7 -> {
                // ConfirmDelete is written to the state in first and BackpackModelDetail to the
                // state in second; this kind never emits.
                when (val state = value as DialogState) {
                    is ConfirmDelete -> (first as MutableState<Any?>).value = state
                    is BackpackModelDetail -> (second as MutableState<Any?>).value = state
                }
            }
            // --- データ同期スケジュール ---
            8 -> {
                val collector = first as FlowCollector<Any?>
                val hasModifiedData = value as Boolean
                DebugLogger.log(
                    Log.VERBOSE,
                    "\u662f\u5426\u6709\u4fee\u6539\u7684\u6570\u636e\u9700\u8981\u540c\u6b65: " + hasModifiedData,
                    "ScheduleSyncAllDataUseCase"
                )
                // The sync is launched in the scheduler's own scope, so emit does not wait for
                // syncAllData to finish.
                if (hasModifiedData) {
                    val syncScheduler = (second as ScheduleSyncAllDataUseCase).syncScheduler
                    syncScheduler.scope.launch {
                        syncScheduler.syncAllData()
                    }
                }
                // Unit is emitted for every value, whether or not a sync was started.
                collector.emit(Unit)
            }
            // --- インタラクション状態をフラグへ集約 (フォーカス: 1, ホバー: 2, 押下: 4) ---
            9 -> {
                val interaction = value as Interaction
                val holder = second as InteractionFlagsHolder
                // first holds the hover, focus and press interactions that have started but not
                // ended; each end event removes the start it refers to, and Release and Cancel
                // both end a Press.
                val interactions = first as MutableObjectList<Interaction>
                if (interaction is HoverInteraction.Enter ||
                    interaction is FocusInteraction.Focus ||
                    interaction is PressInteraction.Press
                ) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // Flags are rebuilt from the whole list each time, so a stale bit cannot remain:
                // with a hover Enter and a Press active, flags is 2 or 4 = 6, and after the
                // Release it drops to 2.
                var flags = 0
                interactions.forEach { current ->
                    if (current is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (current is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (current is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                // Written on every event, even when the value is unchanged.
                holder.flags.intValue = flags
            }

            // Calls a method of first with second and the value; nothing is emitted by this kind.
            10 -> {
                (first as o6.i1_2).b(second as o6.f0_2, value as o6.x_2)
            }
            // --- ログ出力付きでページイベントを処理 ---
            11 -> {
                val event = value as o6.m0_2
                // Logs only when verbose logging is enabled for the Paging tag.
                if (Build.ID != null && Log.isLoggable("Paging", Log.VERBOSE)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val presenter = first as p6.a_2
                // presentPageEvent runs inside withContext, so emit suspends until it is done and
                // page events are handled one at a time in arrival order.
                withContext(presenter.a) {
                    presentPageEvent(event, presenter, second as PagingData<*>)
                }
            }
            // --- 変換した値を後続へ送信 ---
            12 -> {
                val collector = first as FlowCollector<Any?>
                // The value is transformed by second and the result is emitted through first.
                val transformed = (second as o6.e3_2).a(value as o6.m0_2)
                collector.emit(transformed)
            }
            // --- TaskSummary → VelvoVoItem 変換 ---
            13 -> {
                val collector = first as FlowCollector<Any?>
                val tasks = value as List<TaskSummary>
                // Uses the same icon fallback as kind 2: a missing key or an unresolved key both
                // give the running drawable.
                val descList = tasks.map { task ->
                    val id = task.id
                    val imageKey = task.imageKey
                    val iconRes = if (imageKey != null) {
                        (second as VelvoVoViewModel).drawableResolver.resolve(imageKey)
                            ?: R.drawable.running
                    } else {
                        R.drawable.running
                    }
                    VelvoVoItem(iconRes, task.title, id)
                }
                collector.emit(descList)
            }

            // Calls a method of first with second and the value; nothing is emitted by this kind.
            14 -> {
                (first as p7.g_2).d(second as t7.o_2, value as p7.c_2)
            }
            // --- ウィジェットの更新 ---
            15 -> {
                val collector = first as FlowCollector<Any?>
                // updateAll suspends until the widget update returns, so Unit reaches downstream
                // only after the widgets were asked to refresh.
                SingleAldaZa().updateAll((second as SingleAldaZaUpdater).context)
                collector.emit(Unit)
            }

            16 -> {
                val collector = first as FlowCollector<Any?>
                // Same as kind 15 for the big task list widget, using the updater's context.
                TaskListBigWidget.updateAll((second as TaskListBigWidgetUpdater).context)
                collector.emit(Unit)
            }

            17 -> {
                val collector = first as FlowCollector<Any?>
                // Same as kind 15 for the small task list widget, using the updater's context.
                TaskListSmallWidget.updateAll((second as TaskListSmallWidgetUpdater).context)
                collector.emit(Unit)
            }
            // --- 画面遷移コールバックの呼び出し ---
            18 -> {
                // Next always calls first; Back calls second only when it is not null.
                when (value as LoginNavigation) {
                    LoginNavigation.Next -> (first as () -> Unit)()
                    LoginNavigation.Back -> (second as (() -> Unit)?)?.invoke()
                }
            }
            // --- コンテンツ表示フラグを更新 ---
            19 -> {
                val collector = first as FlowCollector<Any?>
                val shouldHide = value as Boolean
                (second as GameContentViewModel).state.update {
                    it.copy(shouldHideGameContent = shouldHide)
                }
                collector.emit(Unit)
            }

            20 -> {
                // Open calls first with null; Close calls second.
                when (value as HomeEvent) {
                    is HomeEvent.Open -> (first as (Any?) -> Unit)(null)
                    HomeEvent.Close -> (second as () -> Unit)()
                }
            }

            // Kinds 21 to 28 delegate to the private functions below, and each one reads first and
            // second with its own casts.
            21 -> updateNightMode(value)

            22 -> emitSkinModes(value)

            23 -> emitWeekStartOptions(value)

            24 -> emitGroupedByYear(value)

            25 -> emitPaymentState(value)

            26 -> emitPagingFlow(value)

            27 -> emitReminderTasks(value)

            28 -> emitDraggedOffset(value)
            // --- 所持アイテム → BackpackModel 変換 ---
            else -> {
                // Each backpack item is looked up by its shop item id; it is skipped when the row
                // is missing, the mapper returns null, or the item image does not resolve, and
                // every skip is logged.
                val useCase = second as GetBackpackModelListFlowUseCase
                val collector = first as FlowCollector<Any?>
                val items = value as List<BackpackItem>
                val models = ArrayList<BackpackModel>()
                for (item in items) {
                    val entity = useCase.shopItemRepository.database
                        .shopItemDao()
                        .getById(item.shopItemId)
                    val shopItem = if (entity != null) useCase.shopItemMapper.map(entity) else null
                    var model: BackpackModel? = null
                    if (shopItem != null) {
                        val imageKey = shopItem.imageKey
                        val resolver = useCase.drawableResolver
                        val imageRes = resolver.resolve(imageKey)
                        if (imageRes != null) {
                            // The model image key is the item image key with "_model" appended; a
                            // null or 0 result is stored as no model image.
                            val modelRes = resolver.resolve(imageKey + "_model")
                            // Clock.System.now() is taken for each model as it is built, so every
                            // emission carries fresh timestamps.
                            model = BackpackModel(
                                shopItem.id,
                                shopItem.level,
                                shopItem.rarity,
                                shopItem.part,
                                shopItem.imageKey,
                                imageRes,
                                // 0 は「モデル画像なし」として扱う
                                modelRes?.takeIf { it != 0 },
                                shopItem.price,
                                shopItem.attack,
                                shopItem.defense,
                                shopItem.speed,
                                Clock.System.now(),
                                item.count
                            )
                        }
                    }
                    if (model == null) {
                        DebugLogger.log(
                            Log.VERBOSE,
                            "get shopItem for " + item.shopItemId + " failed",
                            "GetBackpackModelListFlowUseCase"
                        )
                    }
                    if (model != null) {
                        models.add(model)
                    }
                }
                // The list holds only the items that produced a model, in input order.
                collector.emit(models.toImmutableList())
            }
        }
    }

    /**
     * Loading sets isLoading; Paying sets isLoading and isPaying; Failed shows its message when
     * present and clears only isLoading; Succeeded shows the pay_success message and clears both;
     * Purchased clears both, then passes the order id to handlePurchase; Idle leaves the state
     * unchanged. Unit is emitted after every event.
     */
    private suspend fun emitPaymentState(value: Any?) {
        val viewModel = second as VipScreenViewModel
        val messenger = viewModel.messenger
        val vipState = viewModel.vipState
        val collector = first as FlowCollector<Any?>
        when (val event = value as PaymentEvent) {
            PaymentEvent.Loading -> {
                vipState.value = vipState.value.copy(isLoading = true)
            }

            PaymentEvent.Idle -> Unit

            is PaymentEvent.Failed -> {
                val message = event.message
                if (message != null) {
                    messenger.showMessage(message)
                }
                vipState.value = vipState.value.copy(isLoading = false)
            }

            PaymentEvent.Paying -> {
                vipState.value = vipState.value.copy(isLoading = true, isPaying = true)
            }

            PaymentEvent.Succeeded -> {
                messenger.showMessage(R.string.pay_success)
                vipState.value = vipState.value.copy(isLoading = false, isPaying = false)
            }

            is PaymentEvent.Purchased -> {
                vipState.value = vipState.value.copy(isLoading = false, isPaying = false)
                viewModel.handlePurchase(event.orderId)
            }
        }
        collector.emit(Unit)
    }

    /**
     * Writes the night mode flag into the main screen state with an atomic update, then emits
     * Unit.
     */
    private suspend fun updateNightMode(value: Any?) {
        val collector = first as FlowCollector<Any?>
        val isNightMode = value as Boolean
        (second as MainScreenViewModel).screenState.update {
            it.copy(isNightMode = isNightMode)
        }
        collector.emit(Unit)
    }

    /**
     * Maps every item with toRankingItem, then lets rankingSeparator decide what goes between each
     * adjacent pair; both steps are applied to the PagingData as it is loaded, not here.
     */
    private suspend fun emitPagingFlow(value: Any?) {
        val collector = first as FlowCollector<Any?>
        val viewModel = second as BossRankingViewModel
        val pagingFlow = (value as PagingData<Any>)
            .map { viewModel.toRankingItem(it) }
            .insertSeparators { before, after -> rankingSeparator(before, after) }
        collector.emit(pagingFlow)
    }

    /**
     * Every task in the list is either scheduled or cancelled: scheduling needs both a
     * notification date and Normal status, and anything else cancels it; Unit is emitted once
     * after the whole list.
     */
    private suspend fun emitReminderTasks(value: Any?) {
        val taskReminder = (second as SetupTaskReminderUseCase).taskReminder
        val collector = first as FlowCollector<Any?>
        for (task in value as List<TaskIdAndNotificationInfo>) {
            if (task.notificationDate != null && task.status == TaskStatus.Normal) {
                taskReminder.schedule(task, "SetupTaskReminderUseCase")
            } else {
                taskReminder.cancel(task)
            }
        }
        collector.emit(Unit)
    }

    /**
     * For example, from (0, 100) to (50, 100) y is unchanged, so x jumps at once through snapTo.
     */
    private suspend fun emitDraggedOffset(value: Any?) {
        val target = value as Offset
        val animatable = first as Animatable<Offset, AnimationVector2D>
        // 両方が指定済みで y が変わった場合のみアニメーションし、それ以外は即時反映する
        if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
            (second as CoroutineScope).launch {
                animatable.animateTo(target)
            }
            return
        }
        animatable.snapTo(target)
    }

    /**
     * Groups badges by creation year with the newest year first; within a year groupBy keeps input
     * order. Badges from years A, B, A with B later give Header(B), B's badge, Header(A), then A's
     * two badges.
     */
    private suspend fun emitGroupedByYear(value: Any?) {
        val viewModel = second as BadgeListViewModel
        val collector = first as FlowCollector<Any?>
        val badgesByYear = (value as List<OwnedBadge>)
            .groupBy { it.createDate.year }
            .toSortedMap(compareByDescending { it })
        val items = ArrayList<Any>()
        for ((createYear, badges) in badgesByYear) {
            items.add(Header(createYear))
            items.addAll(
                badges.map { badge ->
                    val name = badge.name.get(viewModel.languageProvider.currentLanguage())
                    val image = badge.image
                    val imageUrl = if (image != null) viewModel.imageUrlResolver.resolve(image) else null
                    val createDate = DateUtils.dateFormat.format(badge.createDate)
                    BadgeItem(name, imageUrl, createDate)
                }
            )
        }
        // Headers and badge items share one persistent list, so consumers must tell them apart by
        // type.
        collector.emit(BadgeListScreenState(items.toPersistentList()))
    }

    /**
     * Always offers the same three options in the order follow system, Sunday, Monday, and marks
     * as selected the one equal to the incoming value.
     */
    private suspend fun emitWeekStartOptions(value: Any?) {
        val resourceProvider = (second as BelriRelViewModel).resourceProvider
        val collector = first as FlowCollector<Any?>
        val selectedDay = value as FirstDayOfWeek
        val firstDayOfWeekOptionItems = listOf(
            FirstDayOfWeek.FollowSystem,
            FirstDayOfWeek.Sunday,
            FirstDayOfWeek.Monday,
        ).map { day ->
            val isSelected = day == selectedDay
            val text = when (day) {
                FirstDayOfWeek.FollowSystem -> {
                    // システム設定での週の開始曜日を括弧内に表示する
                    val realWeekStart = when (day.toDayOfWeek()) {
                        DayOfWeek.MONDAY -> resourceProvider.getString(FirstDayOfWeek.Monday.stringRes())
                        DayOfWeek.SUNDAY -> resourceProvider.getString(FirstDayOfWeek.Sunday.stringRes())
                        else -> ""
                    }
                    // For example, with a system start day of Monday this gives the follow system
                    // label followed by the Monday label in parentheses; any other day leaves the
                    // parentheses empty.
                    resourceProvider.getString(day.stringRes()) + "(" + realWeekStart + ")"
                }

                FirstDayOfWeek.Sunday,
                FirstDayOfWeek.Monday,
                -> resourceProvider.getString(day.stringRes())
            }
            // Each entry keeps the FirstDayOfWeek value next to its display item so a selection
            // can be mapped back.
            BelriRelItem(RatioItem(isSelected, text), day)
        }
        val uiState = BelriRelScreenState(firstDayOfWeekOptionItems.toImmutableList())
        collector.emit(uiState)
    }

    /**
     * Always offers follow system, light and dark in that order, with isSelected true for the one
     * equal to the incoming mode.
     */
    private suspend fun emitSkinModes(value: Any?) {
        val collector = first as FlowCollector<Any?>
        val skinMode = value as SkinMode
        val skinModeOptionItems = listOf(
            SkinMode.FollowSystem,
            SkinMode.Light,
            SkinMode.Dark,
        ).map { mode ->
            val isSelected = mode == skinMode
            val textRes = when (mode) {
                SkinMode.Light -> R.string.skin_mode_light
                SkinMode.Dark -> R.string.skin_mode_dark
                SkinMode.FollowSystem -> R.string.skin_mode_system
            }
            // The text is resolved again on every emit, so it follows the resource provider's
            // current strings.
            val text = (second as SkinModeViewModel).resourceProvider.getString(textRes)
            RatioItem(isSelected, text)
        }
        collector.emit(skinModeOptionItems.toImmutableList())
    }
}
