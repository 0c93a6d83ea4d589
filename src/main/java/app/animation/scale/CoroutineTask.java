/*
 * Packs nineteen one-shot coroutine bodies into one suspend-lambda class. Kinds 0 to 17 each have
 * a branch, and any other kind falls to a default that deletes the files under the
 * melsaro_share_image cache folder. The caller hands a receiver and a continuation to invoke,
 * which asks create for a fresh task carrying the same kind and target, then runs that task's
 * invokeSuspend with Unit. invokeSuspend switches on kind and acts on target without suspending,
 * so each run finishes inside that single call. The only state is the two final fields, which
 * every copy made by create shares.
 */
package app.animation.scale;

import app.ui.CoroutineScopeHolder;
import app.ui2.OpenChestViewModel;
import c8.LogFileWriter;
import app.flow2.HomeViewModel;
import studio.melsaro.data.repository.local.message.CharacterMessage;
import share.SavePictureHandler;
import studio.melsaro.ui.BackpackViewModel;
import app.composeui.TaskListViewModel;
import app.melsaro.util.AchievementTrigger;
import app.melsaro.util.LocalizedStringProvider;
import app.paging.PagingSourceHolder;
import settings.SettingViewModel;
import vc.Function0;
import vc.Function2;
import app.login.ui.GameContentViewModel;
import app.login.ui.LoginScreenState;
import app.tempstate.BossScreenViewModel;
import app.tempstate.BossSyncContinuation;
import vip.VipScreenViewModel;
import vip.VipSyncContinuation;
import app.helper.StringListFilter;
import y0.RemoteViewsState;
import app.media.ShareContextHolder;
import app.media.ShareImageDirHolder;
import lc.SuspendLambda;
import jc.Continuation;
import kc.CoroutineSingletons;
import wf.CoroutineScope;
import app.flow6.FlowCollector;
import app.misc.CommonUtils;
import app.misc.LoggerFactory;
import p7.ConstraintsScope;
import w7.WorkTags;
import tg.EmptySource;
import yb.LogLevel;
import yb.Logger2;
import app.util3.ResultUtils;
import studio.galvelio.melsaro.R;
import remoteviews.RemoteViewsUtils;
import java.io.File;
import java.io.IOException;
import fc.Unit;

public final class CoroutineTask extends SuspendLambda implements Function2 {
	/**
	 * Selects the branch in invoke, invokeSuspend and create; create carries it into every copy,
	 * except that any value outside 0 to 17 becomes 18.
	 */
	public final int kind;
	/**
	 * The object each branch acts on, cast according to kind; a target that does not match its
	 * kind's cast throws ClassCastException when that branch runs.
	 */
	public final Object target;

	@Override
	public final Object invoke(Object value, Object continuation) {
		// Every branch builds a fresh task through create and runs it with Unit; cases 2, 4, 16
		// and 17 return what invokeSuspend produced, while the rest drop that result and return
		// Unit.
		switch (kind) {
			case 0:
				// The receiver is cast only to check its type, since create ignores it; case 4
				// expects a CharacterMessage, case 9 a FlowCollector, case 14 a ConstraintsScope
				// and the rest a CoroutineScope.
				CoroutineTask coroutineTask = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit = Unit.INSTANCE;
				coroutineTask.invokeSuspend(unit);
				return unit;
			case 1:
				CoroutineTask coroutineTask2 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit2 = Unit.INSTANCE;
				coroutineTask2.invokeSuspend(unit2);
				return unit2;
			case 2:
				return ((CoroutineTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 3:
				CoroutineTask coroutineTask3 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit3 = Unit.INSTANCE;
				coroutineTask3.invokeSuspend(unit3);
				return unit3;
			case 4:
				// Returns the CharacterMessage itself, because invokeSuspend case 4 yields its
				// target unchanged.
				return ((CoroutineTask) create((CharacterMessage) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 5:
				CoroutineTask coroutineTask4 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit4 = Unit.INSTANCE;
				coroutineTask4.invokeSuspend(unit4);
				return unit4;
			case 6:
				CoroutineTask coroutineTask5 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit5 = Unit.INSTANCE;
				coroutineTask5.invokeSuspend(unit5);
				return unit5;
			case 7:
				CoroutineTask coroutineTask6 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit6 = Unit.INSTANCE;
				coroutineTask6.invokeSuspend(unit6);
				return unit6;
			case 8:
				CoroutineTask coroutineTask7 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit7 = Unit.INSTANCE;
				coroutineTask7.invokeSuspend(unit7);
				return unit7;
			case 9:
				CoroutineTask coroutineTask8 = (CoroutineTask) create((FlowCollector) value, (Continuation) continuation);
				Unit unit8 = Unit.INSTANCE;
				coroutineTask8.invokeSuspend(unit8);
				return unit8;
			case 10:
				CoroutineTask coroutineTask9 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit9 = Unit.INSTANCE;
				coroutineTask9.invokeSuspend(unit9);
				return unit9;
			case 11:
				CoroutineTask coroutineTask10 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit10 = Unit.INSTANCE;
				coroutineTask10.invokeSuspend(unit10);
				return unit10;
			case 12:
				CoroutineTask coroutineTask11 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit11 = Unit.INSTANCE;
				coroutineTask11.invokeSuspend(unit11);
				return unit11;
			case 13:
				CoroutineTask coroutineTask12 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit12 = Unit.INSTANCE;
				coroutineTask12.invokeSuspend(unit12);
				return unit12;
			case 14:
				CoroutineTask coroutineTask13 = (CoroutineTask) create((ConstraintsScope) value, (Continuation) continuation);
				Unit unit13 = Unit.INSTANCE;
				coroutineTask13.invokeSuspend(unit13);
				return unit13;
			case 15:
				CoroutineTask coroutineTask14 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit14 = Unit.INSTANCE;
				coroutineTask14.invokeSuspend(unit14);
				return unit14;
			case 16:
				return ((CoroutineTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
			case 17:
				return ((CoroutineTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);

			default:
				CoroutineTask coroutineTask15 = (CoroutineTask) create((CoroutineScope) value, (Continuation) continuation);
				Unit unit15 = Unit.INSTANCE;
				coroutineTask15.invokeSuspend(unit15);
				return unit15;
		}
	}

	@Override
	public final Object invokeSuspend(Object continuation) {
		// Each branch first calls throwOnFailure on the resume value, which rethrows if that value
		// carries a failure, and only then does its work.
		switch (kind) {
			case 0:
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((CoroutineScopeHolder) target).close();
				return Unit.INSTANCE;
			// Cases 1, 3, 6, 7 and 10 each just call run on one stored field of their view model,
			// so the real work lives in that field.
			case 1:
				CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((OpenChestViewModel) target).workManager.run();
				return Unit.INSTANCE;
			case 2:
				CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// The writer's lock is held for the whole step, so write and rotate do not
				// interleave with other code synchronized on the same lock; a writer not yet
				// started, or already stopped, is left untouched.
				LogFileWriter logFileWriter = (LogFileWriter) target;
				synchronized (logFileWriter.lock) {
					if (!logFileWriter.started || logFileWriter.stopped) {
						return Unit.INSTANCE;
					}
					try {
						logFileWriter.write();
					} catch (IOException unused) {
						logFileWriter.writeFailed = true;
					}
					try {
						// Rotation starts once size reaches 2000; for example, a size of 2000 or
						// 2500 rotates, while 1999 does not.
						if (logFileWriter.size >= 2000) {
							logFileWriter.rotate();
						}
					} catch (IOException unused2) {
						// A rotation error is recorded rather than thrown, and the source is
						// swapped so the writer stops using the previous one.
						logFileWriter.rotateFailed = true;
						logFileWriter.source = CommonUtils.wrapSource(new EmptySource());
					}
				}
				return Unit.INSTANCE;
			case 3:
				CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((HomeViewModel) target).syncWorkManager.run();
				return Unit.INSTANCE;
			case 4:
				CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// The target becomes the coroutine result, which invoke case 4 passes back to its
				// caller.
				CharacterMessage characterMessage = (CharacterMessage) target;
				return characterMessage;
			case 5:
				CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				SavePictureHandler savePictureHandler = (SavePictureHandler) target;
				// Looks up the save-to-album failure text through the handler's resource provider
				// and shows it as a toast; this branch has no other outcome.
				String save2 = ((LocalizedStringProvider) savePictureHandler.resourceProvider).getString2(R.string.save_picture_to_album_failed);
				savePictureHandler.toast.show(save2);
				return Unit.INSTANCE;
			case 6:
				CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((BackpackViewModel) target).dispatcher.run();
				return Unit.INSTANCE;
			case 7:
				CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((TaskListViewModel) target).workManager.run();
				return Unit.INSTANCE;
			case 8:
				CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// Ignores target and logs a fixed message with first argument 6 and a null third
				// argument.
				Logger2.c(6, "getTestUserChallenge, versionCode: 41", null);
				return Unit.INSTANCE;
			case 9:
				CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
				// Only dereferences the PagingSourceHolder, so the branch has no effect beyond
				// throwing NullPointerException when target is null.
				ResultUtils.throwOnFailure(continuation);
				((PagingSourceHolder) target).getClass();
				return Unit.INSTANCE;
			case 10:
				CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				((SettingViewModel) target).workManager.run();
				return Unit.INSTANCE;
			case 11:
				CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
				// Runs the stored Function0 and discards whatever it returns.
				ResultUtils.throwOnFailure(continuation);
				((Function0) target).invoke();
				return Unit.INSTANCE;
			case 12:
				CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// Toggles agreePrivacy by building a copy whose second flag is the negation of the
				// current value, so true becomes false and false becomes true, then writing that
				// copy back through l.
				GameContentViewModel gameContentViewModel = (GameContentViewModel) target;
				zf.p1_2 booleanFlow = gameContentViewModel.uiState;
				LoginScreenState loginScreenState = (LoginScreenState) gameContentViewModel.uiState.getValue();
				boolean z2 = !((LoginScreenState) gameContentViewModel.uiState.getValue()).agreePrivacy;
				booleanFlow.getClass();
				booleanFlow.l(null, LoginScreenState.copy(loginScreenState, false, z2, false, 5));
				return Unit.INSTANCE;
			case 13:
				CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				BossScreenViewModel bossScreenViewModel = (BossScreenViewModel) target;
				// Hands a new BossSyncContinuation to wf.c0_2.A, using the scope that
				// androidx.lifecycle.v0_2.g derives from the view model, then returns Unit.
				wf.c0_2.A(androidx.lifecycle.v0_2.g(bossScreenViewModel), null, null, new BossSyncContinuation(null, bossScreenViewModel), 3);
				return Unit.INSTANCE;
			case 14:
				CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				String str = WorkTags.TAG;
				t7.o_2 workSpec = (t7.o_2) target;
				// Logs the change at debug level under WorkTags.TAG, naming the target through its
				// string form.
				LoggerFactory.get().debug(str, "Constraints changed for " + workSpec);
				return Unit.INSTANCE;
			case 15:
				CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				VipScreenViewModel vipScreenViewModel = (VipScreenViewModel) target;
				// Works like case 13, but also passes the IO dispatcher along with
				// VipSyncContinuation.
				wf.c0_2.A(androidx.lifecycle.v0_2.g(vipScreenViewModel), kotlinx.coroutines.Dispatchers.getIO(), null, new VipSyncContinuation(vipScreenViewModel, null, 0), 2);
				return Unit.INSTANCE;
			case 16:
				CoroutineSingletons coroutineSingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// Loads the role_name string array from the filter's context resources and returns
				// it as the result.
				String[] stringArray = ((StringListFilter) target).context.getResources().getStringArray(R.array.role_name);
				return stringArray;
			case 17:
				CoroutineSingletons coroutineSingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				RemoteViewsState remoteViewsState = (RemoteViewsState) target;
				var i = remoteViewsState.layoutId;
				var j = remoteViewsState.size;
				// Builds the views from the state's layoutId and size, stores them in result and
				// returns that same object, so the state and the caller share it.
				var f = RemoteViewsUtils.create(i, j);
				remoteViewsState.result = f;
				return f;
			default:
				CoroutineSingletons coroutineSingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(continuation);
				// Default branch, reached for kind 18 and for any kind not listed above.
				ShareImageDirHolder shareImageDirHolder = (ShareImageDirHolder) this.target;
				ShareContextHolder shareContextHolder = shareImageDirHolder.cacheDirUseCase;
				shareContextHolder.getClass();
				// Creates the melsaro_share_image folder under the app cache directory when it is
				// absent, so the walk below has a root to start from.
				File file = new File(shareContextHolder.context.getCacheDir(), "melsaro_share_image");
				if (!file.exists()) {
					file.mkdirs();
				}
				qc.h_2 walkDirection = qc.h_2.BOTTOM_UP;
				mf.i_2 fileFilter = new mf.i_2(file);
				// Iterates the tree rooted at that folder through fileFilter.
				gc.c_2 fileTreeWalkIterator = new qc.f_2(fileFilter);
				// Deletes the walked files; the flag stays true only while every file is gone.
				boolean z0 = true;
				while (fileTreeWalkIterator.hasNext()) {
					File file2 = (File) fileTreeWalkIterator.next();
					// A file counts as removed when delete succeeds or when it no longer exists,
					// for example one removed elsewhere during the walk.
					if ((file2.delete() || !file2.exists()) && z0) {
						z0 = true;
					} else {
						z0 = false;
					}
				}
				// Logs that the cache was cleared whether or not every deletion worked.
				Logger2.b(LogLevel.DEBUG, "Cache cleared");
				return Unit.INSTANCE;
		}
	}

	public CoroutineTask(Object obj, Continuation continuation, int i) {
		// Arity 2 matches invoke, which takes a receiver and a continuation.
		super(2, continuation);
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		switch (kind) {
			case 0: return new CoroutineTask((CoroutineScopeHolder) this.target, continuation, 0);
			case 1: return new CoroutineTask((OpenChestViewModel) target, continuation, 1);
			case 2: return new CoroutineTask((LogFileWriter) target, continuation, 2);
			case 3: return new CoroutineTask((HomeViewModel) target, continuation, 3);
			case 4: return new CoroutineTask((CharacterMessage) target, continuation, 4);
			case 5: return new CoroutineTask((SavePictureHandler) target, continuation, 5);
			case 6: return new CoroutineTask((BackpackViewModel) target, continuation, 6);
			case 7: return new CoroutineTask((TaskListViewModel) target, continuation, 7);
			// Kind 8 expects an AchievementTrigger even though its branch never reads target.
			case 8: return new CoroutineTask((AchievementTrigger) this.target, continuation, 8);
			case 9: return new CoroutineTask((PagingSourceHolder) target, continuation, 9);
			case 10: return new CoroutineTask((SettingViewModel) target, continuation, 10);
			case 11: return new CoroutineTask((Function0) target, continuation, 11);
			case 12: return new CoroutineTask((GameContentViewModel) target, continuation, 12);
			case 13: return new CoroutineTask((BossScreenViewModel) target, continuation, 13);
			case 14: return new CoroutineTask((t7.o_2) target, continuation, 14);
			case 15: return new CoroutineTask((VipScreenViewModel) target, continuation, 15);
			case 16: return new CoroutineTask((StringListFilter) target, continuation, 16);
			case 17: return new CoroutineTask((RemoteViewsState) target, continuation, 17);

			// Any kind outside 0 to 17 is copied as kind 18, which still lands in the default
			// branch.
			default: return new CoroutineTask((ShareImageDirHolder) this.target, continuation, 18);
		}
	}
}
