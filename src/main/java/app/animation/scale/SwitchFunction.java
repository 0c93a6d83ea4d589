/*
 * Packs thirteen composable call sites into one two-argument function, where kind selects which
 * target function receives the four stored objects and flags. Kinds 0 to 11 each have a branch,
 * and any other kind takes the default. The Composer arrives as invoke's first argument. Each
 * branch casts the stored objects, unboxes the Integer second argument without using it, derives
 * an int from flags with e1.v_2.K and passes everything along, after which invoke returns Unit.
 * Besides the general constructor, two fixed constructors build kinds 5 and 0 and place their
 * arguments in the slots those branches read.
 */
package app.animation.scale;

import app.ui.CoroutineScopeHolder;
import app.misc.WidgetHelpers;
import app.model.GameCharacter;
import app.util2.AppUtilsKt;
import app.util3.AppUtils;
import app.completetask.CompleteTaskListScreenState;
import app.completetask.CompleteTaskUiKt;
import app.account.ui.AccountScreenKt;
import app.account.ui.AccountScreenState;
import app.navigation.NavigationHost;
import app.tempstate.TorriViaScreensKt;
import app.tempstate.TaskItem;
import app.velvovo.VelvoVoContentKt;
import app.velvovo.VelvoVoScreenState;
import achievement.AchievementScreenKt;
import achievement.AchievementScreenState;
import melsaro.ui.components.ComposeHelpers;
import studio.melsaro.ui.BackpackScreenKt;
import studio.melsaro.ui.ModelItem;
import e1.Composer;
import fc.Unit;
import rf.ColorPickerState;
import s1.Modifier2;
import t3.PositionProvider;
import v.ItemRowScope;
import v.UpdateScope;
import vc.Function0;
import vc.Function2;
import app.theme.MelsaroColors;
import d1.AchievementState;

public final class SwitchFunction implements Function2 {
	/**
	 * Chooses the branch; any value above 11 uses the default branch.
	 */
	public final int kind;

	/**
	 * The four slots are typed only by the branch that reads them; a stored object that does not
	 * match its kind's cast throws ClassCastException on invoke.
	 */
	public final Object first;
	public final Object second;
	public final Object third;
	public final Object fourth;
	/**
	 * Passed through e1.v_2.K before it reaches the target function; the Integer given to invoke
	 * has no effect on it.
	 */
	public final int flags;

	/**
	 * General constructor; the caller must keep kind and the four slots consistent with the casts
	 * in invoke.
	 */
	public SwitchFunction(Object first, Object second, Object third, Object fourth, int flags, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		switch (kind) {
			case 0:
				final var modifier = (PositionProvider) first;
				final var verticalArrangement = (m1.c_2) second;
				final var horizontalAlignment = (CoroutineScopeHolder) fourth;
				final var content = (m1.c_2) third;
				// The Integer argument is unboxed and discarded, so a null there throws
				// NullPointerException, while a value such as 0 or 5 changes nothing.
				Composer composer = (Composer) o;
				((Integer) o2).intValue();
				// Sets bit 0 of flags before calling K; for example, flags 6 and flags 7 both give
				// K(7).
				int k = e1.v_2.K(flags | 1);

				// Passes the slots in the order first, second, fourth, third, matching the kind-0
				// constructor, which stores content in third.
				ParameterBinding.bind(modifier, verticalArrangement, horizontalAlignment, content, composer, k);

				break;
			case 1:
				final var checked = (Boolean) first;
				final var onValueChange = (androidx.lifecycle.x_2) third;
				final var enabled = (vc.l_2) fourth;
				Composer composer2 = (Composer) o;
				((Integer) o2).intValue();
				int k2 = e1.v_2.K(flags | 1);

				// second is passed without a cast, so any type stored there reaches render.
				WidgetHelpers.render(checked, second, onValueChange, enabled, composer2, k2);

				break;
			case 2:
				final var colorPickerState = (ColorPickerState) first;
				final var achievementState = (AchievementState) second;
				final var achievementWall = (Function0) third;
				final var settingsItemCard = (Modifier2) fourth;
				Composer composer3 = (Composer) o;
				((Integer) o2).intValue();
				int k3 = e1.v_2.K(flags | 1);

				melsaro.ui.ComposeHelpers.AchievementWall(colorPickerState, achievementState, achievementWall, settingsItemCard, composer3, k3);

				break;
			case 3:
				final var habitList = (Modifier2) first;
				final var editHabit = (ColorPickerState) second;
				final var toDo = (AchievementState) third;
				final var selectColor = (MelsaroColors) fourth;
				Composer composer4 = (Composer) o;
				((Integer) o2).intValue();
				int k4 = e1.v_2.K(flags | 1);

				ComposeHelpers.HabitList(habitList, editHabit, toDo, selectColor, composer4, k4);

				break;
			case 4:
				final var productDetails = (ModelItem) first;
				final var onDismiss = (Function0) second;
				final var onPurchase = (vc.l_2) third;
				final var modifier3 = (Modifier2) fourth;
				Composer composer5 = (Composer) o;
				((Integer) o2).intValue();
				int k5 = e1.v_2.K(flags | 1);

				BackpackScreenKt.ModelDetails(productDetails, onDismiss, onPurchase, modifier3, composer5, k5);

				break;
			case 5:
				final var body = (m1.c_2) second;
				Composer composer6 = (Composer) o;
				((Integer) o2).intValue();
				// Unlike the other branches, this one applies K to flags first and sets bit 0
				// afterwards, so flags 6 gives K(6) | 1 rather than K(7).
				int k6 = e1.v_2.K(flags) | 1;

				// Calls g on the stored m1.c_2, passing the remaining slots in the order first,
				// third, fourth.
				body.g(first, third, fourth, composer6, k6);

				break;
			case 6:
				final var onSettingChange = (Function0) first;
				final var appInfo = (vc.l_2) second;
				final var onOpenCases = (Modifier2) third;
				final var onPrivacyPolicyClick = (VelvoVoScreenState) fourth;
				Composer composer7 = (Composer) o;
				((Integer) o2).intValue();
				int k7 = e1.v_2.K(flags | 1);

				VelvoVoContentKt.VelvoVoContent(onSettingChange, appInfo, onOpenCases, onPrivacyPolicyClick, composer7, k7);

				break;
			case 7:
				final var initialChoice = (GameCharacter) first;
				final var selectedChoice = (Function0) second;
				final var onChoiceChange = (Function0) third;
				final var onDetailsClick = (Function0) fourth;
				Composer composer8 = (Composer) o;
				((Integer) o2).intValue();
				int k8 = e1.v_2.K(flags | 1);

				AppUtils.CharacterPickerDialog(initialChoice, selectedChoice, onChoiceChange, onDetailsClick, composer8, k8);

				break;
			case 8:
				final var produceEvent = (Modifier2) first;
				final var navigateUp = (Function0) second;
				final var newRequestInstance = (NavigationHost) third;
				final var audioPlayer = (AchievementScreenState) fourth;
				Composer composer9 = (Composer) o;
				((Integer) o2).intValue();
				int k9 = e1.v_2.K(flags | 1);

				AchievementScreenKt.AchievementScreen(produceEvent, navigateUp, newRequestInstance, audioPlayer, composer9, k9);

				break;
			case 9:
				final var task = (TaskItem) first;
				final var settings = (Modifier2) second;
				final var remindersTab = (UpdateScope) third;
				final var showSnack = (ItemRowScope) fourth;
				Composer composer10 = (Composer) o;
				((Integer) o2).intValue();
				int k10 = e1.v_2.K(flags | 1);

				TorriViaScreensKt.TaskItemRow(task, settings, remindersTab, showSnack, composer10, k10);

				break;
			case 10:
				final var alpha = (Function0) first;
				final var routeClickListeners = (vc.l_2) second;
				final var modifier2 = (Modifier2) third;
				final var player = (AccountScreenState) fourth;
				Composer composer11 = (Composer) o;
				((Integer) o2).intValue();
				int k11 = e1.v_2.K(flags | 1);

				AccountScreenKt.accountActionButton(alpha, routeClickListeners, modifier2, player, composer11, k11);

				break;
			case 11:
				final var navigateToShop = (Function0) first;
				final var onTaskCheckedChange = (String) second;
				final var onShowDatePicker = (String) third;
				final var habitCardColors = (Modifier2) fourth;
				Composer composer12 = (Composer) o;
				((Integer) o2).intValue();
				int k12 = e1.v_2.K(flags | 1);

				// Argument order differs here: the computed int and the Composer come first, then
				// second, third and fourth, and the Function0 from first comes last.
				AppUtilsKt.WebPageScreen(k12, composer12, onTaskCheckedChange, onShowDatePicker, habitCardColors, navigateToShop);

				break;

			// Reached for kind 12 and any larger value.
			default:
				final var habitDialog = (CompleteTaskListScreenState) first;
				final var shareHabit = (Function0) second;
				final var warningDialog = (vc.l_2) third;
				final var version = (Modifier2) fourth;
				Composer composer13 = (Composer) o;
				((Integer) o2).intValue();
				int k13 = e1.v_2.K(flags | 1);

				CompleteTaskUiKt.CompleteTaskListContent(habitDialog, shareHabit, warningDialog, version, composer13, k13);

				break;
		}
		// Every branch returns Unit, so callers get nothing back from the composable call.
		return Unit.INSTANCE;
	}

	/**
	 * Fixes kind 5 and puts the m1.c_2 into second and obj2 into first, which is where case 5
	 * reads them.
	 */
	public SwitchFunction(m1.c_2 obj, Object obj2, Object obj3, Object obj4, int i) {
		kind = 5;
		this.second = obj;
		this.first = obj2;
		this.third = obj3;
		this.fourth = obj4;
		this.flags = i;
	}

	/**
	 * Fixes kind 0 and stores content in third and figureIntervals in fourth, the slots that case
	 * 0 reads as content and as the CoroutineScopeHolder.
	 */
	public SwitchFunction(PositionProvider horizontalAlignment, m1.c_2 verticalArrangement, CoroutineScopeHolder figureIntervals, m1.c_2 content, int i) {
		kind = 0;
		this.first = horizontalAlignment;
		this.second = verticalArrangement;
		this.fourth = figureIntervals;
		this.third = content;
		this.flags = i;
	}
}
