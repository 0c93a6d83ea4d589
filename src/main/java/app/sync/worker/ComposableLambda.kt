/*
 * Bundles many unrelated two-argument functions into one Function2, and caseId, fixed at
 * construction, picks the branch that invoke runs. Most branches cast p1 to a composer and p2 to
 * an Int flag word, then either emit UI through it or call composer.W(). Other branches save a
 * NavHostController's state into a Bundle, fold coroutine context elements, or hand off to Ktor
 * helpers. No state is kept between calls apart from caseId, so one instance runs the same branch
 * every time. Passing argument types the branch does not expect fails at its casts with a
 * ClassCastException.
 */
package app.sync.worker

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.taskdetail.TaskDetailComposablesKt
import app.taskform.TaskFormKt
import app.taskform.TaskFormLambdas
import app.taskform.TaskFormState
import app.theme.AppTypography
import app.theme.ThemeAccess
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.HttpParserKt
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.internals.CharsKt
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import studio.galvelio.melsaro.R

/**
 * caseId is the only stored state, and it is not range-checked: any value outside 0..28, including
 * a negative one, falls into the else branch and shows the save label.
 */
class ComposableLambda(@JvmField val caseId: Int, marker: Byte) : Function2<Any?, Any?, Any?> {

	// Always selects case 22; the argument is ignored.
	constructor(id: Int) : this(22, 0)

	/**
	 * Dispatches on caseId. Both parameters are typed Any?, and each branch casts them itself, so
	 * the caller must pass exactly the types that branch expects.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		return when (caseId) {
			0 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				// The flag word is reduced to two inputs for T: its low bit, and whether its two
				// low bits differ from 2. For changed = 2 these are 0 and false; for changed = 3
				// they are 1 and true. Cases 1, 21, 23 to 26, 28 and else use the same test.
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					// (2 and 1) is 0, so horizontal keeps 12f. (2 and 2) is 2, so vertical becomes
					// 0f. horizontal goes to q_2 as its first and third arguments and vertical as
					// its second and fourth.
					var horizontal = 12f
					if ((2 and 1) != 0) {
						horizontal = 0f
					}
					val vertical: Float
					if ((2 and 2) != 0) {
						vertical = 0f
					} else {
						vertical = 0.0f
					}
					rb.c0_2.b(
						u5.q_2(rh.c_2.E(horizontal), rh.c_2.E(vertical), rh.c_2.E(horizontal), rh.c_2.E(vertical)),
						0,
						0,
						ComposableSingletons.paddedContent,
						composer,
						3072,
						6
					)
				} else {
					composer.W()
				}
				Unit
			}
			1 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					w8.b_2.f(null, 1, ComposableSingletons.wrappedContent, composer, 3072, 3)
				} else {
					composer.W()
				}
				Unit
			}
			2 -> {
				p1 as h0.u_2
				p2 as Int
				// p1 and p2 are only cast as type checks; the result comes from w8.b_2.c(1) passed
				// to h0.d_2.
				val value = w8.b_2.c(1)
				h0.d_2(value)
			}
			3 -> {
				p1 as p1.b_2
				val state = p2 as h0.y_2
				// Pairs h() of state.d.b with h() of state.d.c through ia.h_2.K.
				ia.h_2.K(state.d.b.h(), state.d.c.h())
			}
			4 -> {
				p1 as p1.b_2
				val map = (p2 as i0.g1_2).c()
				// An empty map becomes null, so callers get either null or a map with at least one
				// entry.
				if (!map.isEmpty()) map else null
			}
			5 -> {
				val scope = p1 as p1.b_2
				val value = p2 as i3.y_2
				// Both halves go through d3.e0_2.a with the same scope but different second
				// arguments: value.a goes with d3.e0_2.a, and value.b, after d3.n0_2, goes with
				// d3.e0_2.p.
				val first = d3.e0_2.a(value.a, d3.e0_2.a, scope)
				val range = value.b
				ia.h_2.h(first, d3.e0_2.a(d3.n0_2(range), d3.e0_2.p, scope))
			}
			6 -> {
				// Saves the navigation controller's state, or returns null when there is nothing to save.
				p1 as p1.b_2
				// savedState starts as null, and each section below creates the Bundle only when
				// it has something to add. A controller with no navigator state, empty queues and
				// maps, and e false therefore yields null.
				val controller: NavController = p2 as NavHostController
				val impl = controller.b
				val backStackStates = impl.m
				val backQueue = impl.f
				val backStackIds = impl.l
				val navigatorNames = ArrayList<String>()
				val navigatorState = l7.p0_2.j()
				for (entry in gc.f0_2.I(impl.s.a).entries) {
					val name = entry.key as String
					val navigatorSavedState = (entry.value as h6.k0_2).onSaveState()
					// Only navigators that have state to save are listed under their name.
					if (navigatorSavedState != null) {
						navigatorNames.add(name)
						a.a_2.F(navigatorState, name, navigatorSavedState)
					}
				}
				var savedState: Bundle? = null
				// The names list is written into navigatorState itself, and that bundle is then
				// nested under the controller key. When no navigator returned state, the
				// navigatorState bundle created earlier is not stored.
				if (!navigatorNames.isEmpty()) {
					savedState = l7.p0_2.j()
					a.a_2.I(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorNames)
					a.a_2.F(savedState, "android-support-nav:controller:navigatorState", navigatorState)
				}
				if (!backQueue.isEmpty()) {
					if (savedState == null) {
						savedState = l7.p0_2.j()
					}
					val backStack = ArrayList<Bundle>()
					// Each back stack entry becomes a bundle holding its id, destination id,
					// arguments and saved state. Missing arguments are replaced by a new bundle,
					// so the args key is always present.
					for (backStackEntry in backQueue as Iterable<h6.j_2>) {
						val destinationId = backStackEntry.b.b.a
						val entryId = backStackEntry.f
						val entryImpl = backStackEntry.h
						var args = entryImpl.a()
						val entrySavedState = l7.p0_2.j()
						// entryImpl.h.b fills entrySavedState before it is stored, so the entry's
						// own saved state is written along with it.
						entryImpl.h.b(entrySavedState)
						val entryState = l7.p0_2.j()
						a.a_2.G("nav-entry-state:id", entryId, entryState)
						entryState.putInt("nav-entry-state:destination-id", destinationId)
						if (args == null) {
							args = l7.p0_2.j()
						}
						a.a_2.F(entryState, "nav-entry-state:args", args)
						a.a_2.F(entryState, "nav-entry-state:saved-state", entrySavedState)
						backStack.add(entryState)
					}
					savedState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
				}
				if (!backStackIds.isEmpty()) {
					if (savedState == null) {
						savedState = l7.p0_2.j()
					}
					// destIds and ids are filled in one loop with a shared index, so position i in
					// both belongs to the same map entry, in the map's iteration order. For
					// example, {5 to "x", 7 to "y"} gives destIds [5, 7] and ids ["x", "y"]. A
					// null id is replaced by an empty string so the list keeps one element per
					// destination id.
					val destIds = IntArray(backStackIds.size)
					val ids = ArrayList<String>()
					var index = 0
					for (entry in backStackIds.entries) {
						val destId = (entry.key as Number).toInt()
						var id = entry.value as String?
						destIds[index] = destId
						index++
						if (id == null) {
							id = ""
						}
						ids.add(id)
					}
					savedState.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
					a.a_2.I(savedState, "android-support-nav:controller:backStackIds", ids)
				}
				if (!backStackStates.isEmpty()) {
					if (savedState == null) {
						savedState = l7.p0_2.j()
					}
					val stateIds = ArrayList<String>()
					// Each saved stack is stored under a key that ends in its id, for example
					// "backStackStates:a" for id "a". The list of ids is written afterwards under
					// the plain backStackStates key, so a reader can rebuild every per-stack key.
					for (entry in backStackStates.entries) {
						val stateId = entry.key as String
						val states = entry.value as ArrayDeque<*>
						stateIds.add(stateId)
						val stateBundles = ArrayList<Bundle>()
						for (state in states as Iterable<h6.k>) {
							val stateImpl = state.a
							val stateBundle = l7.p0_2.j()
							a.a_2.G("nav-entry-state:id", stateImpl.b as String, stateBundle)
							stateBundle.putInt("nav-entry-state:destination-id", stateImpl.a)
							// A null argument bundle becomes a new empty one, while stateImpl.d is
							// cast to a non-null Bundle and throws if it is null.
							var args = stateImpl.c as Bundle?
							if (args == null) {
								args = l7.p0_2.j()
							}
							a.a_2.F(stateBundle, "nav-entry-state:args", args)
							a.a_2.F(stateBundle, "nav-entry-state:saved-state", stateImpl.d as Bundle)
							stateBundles.add(stateBundle)
						}
						savedState.putParcelableArrayList(
							"android-support-nav:controller:backStackStates:$stateId",
							stateBundles
						)
					}
					a.a_2.I(savedState, "android-support-nav:controller:backStackStates", stateIds)
				}
				// The deepLinkHandled flag is written only when it is true; false adds nothing and
				// does not force a Bundle to exist.
				if (controller.e) {
					if (savedState == null) {
						savedState = l7.p0_2.j()
					}
					savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e)
				}
				savedState
			}
			7 -> {
				val composer = p1 as e1.p_2
				p2 as Int
				composer as e1.u_2
				// composer.d0(579727338) and composer.p(false) are called around creating
				// e0.g0_2(0), and that created value is what this case returns.
				composer.d0(579727338)
				val state = e0.g0_2(0)
				composer.p(false)
				state
			}
			// Cases 8 to 17 only cast both arguments to the parameter types of the Ktor helper
			// they call and return its result. For the Char? and Int? casts, null passes straight
			// through.
			8 -> HttpRequestRetryConfig.g(p1 as HttpRetryModifyRequestContext,
										  p2 as HttpRequestBuilder)
			9 -> BuildersKt.b(p1 as URLBuilder, p2 as URLBuilder)
			10 -> BuildersKt.q(p1 as URLBuilder, p2 as URLBuilder)
			11 -> ConnectionOptions.a(p1 as Pair<*, *>, p2 as Int?)
			12 -> ConnectionOptions.Companion.b(p1 as Char?, p2 as Int?)
			13 -> ConnectionOptions.Companion.a(p1 as Char?, p2 as Int?)
			14 -> HttpParserKt.a(p1 as Char?, p2 as Int?)
			15 -> HttpParserKt.b(p1 as Char?, p2 as Int?)
			16 -> AsciiCharTree.Companion.b(p1 as CharSequence, p2 as Int?)
			17 -> CharsKt.a(p1 as HttpMethod, p2 as Int?)
			18 -> {
				p1 as p1.b_2
				val state = p2 as j0.b_2
				ia.h_2.K(state.d.b.h(),
						 ia.a_2.m(state.d.c.h(), -0.5f, 0.5f),
						 state.m())
			}
			19 -> {
				val acc = p1 as String
				val element = p2 as CoroutineContext.Element
				// Builds a comma-separated text from elements. Starting from an empty acc, element
				// A gives "A", and then element B gives "A, B".
				if (acc.length == 0) element.toString() else acc + ", " + element
			}
			20 -> {
				val acc = p1 as CoroutineContext
				val element = p2 as CoroutineContext.Element
				var result: CoroutineContext = element
				// Removing the element's key from acc first makes the new element replace any
				// older one with the same key. If nothing is left after that, the element alone is
				// returned.
				val removed = acc.minusKey(element.key)
				if (removed !== EmptyCoroutineContext) {
					val interceptor = removed[ContinuationInterceptor]
					if (interceptor == null) {
						result = jc.b_2(element, removed)
					} else {
						val left = removed.minusKey(ContinuationInterceptor)
						if (left === EmptyCoroutineContext) {
							result = jc.b_2(interceptor, result)
						} else {
							result = jc.b_2(interceptor, jc.b_2(element, left))
						}
					}
				}
				result
			}
			21 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					// Shows the text of R.string.melsaro_task_detail through a1.a9.b, with every
					// other argument null, zero or false and mask 262142. Cases 23, 24, 25 and 28
					// repeat this with their own strings.
					a1.a9.b(n9.b_2.C(composer, R.string.melsaro_task_detail),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							262142)
				} else {
					composer.W()
				}
				Unit
			}
			22 -> {
				val composer = p1 as e1.p_2
				p2 as Int
				// Skips the flag test and always passes e1.v_2.K(1). This is the branch that
				// instances built with the single-Int constructor run.
				TaskDetailComposablesKt.taskDetailContent(composer, e1.v_2.K(1))
				Unit
			}
			23 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					a1.a9.b(n9.b_2.C(composer, R.string.task_clear_condition),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							262142)
				} else {
					composer.W()
				}
				Unit
			}
			24 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					a1.a9.b(n9.b_2.C(composer, R.string.task_daily_action_count),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							262142)
				} else {
					composer.W()
				}
				Unit
			}
			25 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					a1.a9.b(n9.b_2.C(composer, R.string.task_difficulty),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							262142)
				} else {
					composer.W()
				}
				Unit
			}
			26 -> {
				// Shows the task form with remembered preview callbacks and a fresh state.
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					// All 18 callbacks follow one pattern: the value from composer.Q() is kept
					// unless it is identical to e1.o_2.a, in which case a new lambda is built and
					// handed to composer.o0 before use.
					val empty = e1.o_2.a
					var value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback1 = value as Function0<*>
					value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback2 = value as Function0<*>
					value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback3 = value as Function0<*>
					value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback4 = value as Function0<*>
					value = composer.Q()
					if (value === empty) {
						value = io.ktor.network.tls.cipher.a_2(28)
						composer.o0(value)
					}
					val previewCallback5 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = io.ktor.network.tls.cipher.a_2(29)
						composer.o0(value)
					}
					val previewCallback6 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(0)
						composer.o0(value)
					}
					val previewCallback7 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(1)
						composer.o0(value)
					}
					val previewCallback8 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(2)
						composer.o0(value)
					}
					val previewCallback9 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback10 = value as Function0<*>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(3)
						composer.o0(value)
					}
					val previewCallback11 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(4)
						composer.o0(value)
					}
					val previewCallback12 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						// TaskFormLambdas(4) is built for callbacks 12, 13 and 15, but each is a
						// separate instance stored through its own o0 call.
						value = TaskFormLambdas(4)
						composer.o0(value)
					}
					val previewCallback13 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = io.ktor.network.tls.cipher.a_2(26)
						composer.o0(value)
					}
					val previewCallback14 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						value = TaskFormLambdas(4)
						composer.o0(value)
					}
					val previewCallback15 = value as Function1<*, *>
					value = composer.Q()
					if (value === empty) {
						// This instance runs case 27 below, so callback 16 accepts two Booleans
						// and does nothing.
						value = ComposableLambda(27, 0)
						composer.o0(value)
					}
					val previewCallback16 = value as Function2<*, *, *>
					value = composer.Q()
					if (value === empty) {
						value = io.ktor.network.tls.cipher.a_2(27)
						composer.o0(value)
					}
					val previewCallback17 = value as Function1<*, *>
					// Unlike the callbacks, previewState does not go through Q and o0; a new
					// TaskFormState is created each time this line runs.
					val previewState = TaskFormState()
					value = composer.Q()
					if (value === empty) {
						value = ak.d4_2(13)
						composer.o0(value)
					}
					val previewCallback18 = value as Function0<*>
					TaskFormKt.taskForm(previewCallback1,
										previewCallback2,
										previewCallback3,
										previewCallback4,
										previewCallback5,
										previewCallback6,
										previewCallback7,
										previewCallback8,
										previewCallback9,
										previewCallback10,
										previewCallback11,
										previewCallback12,
										previewCallback13,
										previewCallback14,
										previewCallback15,
										previewCallback16,
										previewCallback17,
										s1.o_2.b,
										previewState,
										previewCallback18,
										composer,
										920350134,
										920350134)
				} else {
					composer.W()
				}
				Unit
			}
			27 -> {
				// The casts still throw if either argument is null or not a Boolean, even though
				// the values are otherwise ignored.
				p1 as Boolean
				p2 as Boolean
				Unit
			}
			28 -> {
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					a1.a9.b(n9.b_2.C(composer, R.string.task_frequency),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							null,
							composer,
							0,
							0,
							262142)
				} else {
					composer.W()
				}
				Unit
			}
			else -> {
				// Reached by caseId 29 and above and by negative ids. Unlike cases 21 to 28, it
				// passes the labelStyle read from composer.j(ThemeAccess.localTypography) and uses
				// mask 131070 instead of 262142.
				val composer = p1 as e1.p_2
				val changed = p2 as Int
				composer as e1.u_2
				if (composer.T(changed and 1, (changed and 3) != 2)) {
					a1.a9.b(n9.b_2.C(composer, R.string.save),
							null,
							0L,
							0L,
							0L,
							null,
							null,
							0L,
							0,
							false,
							0,
							0,
							null,
							(composer.j(ThemeAccess.localTypography) as AppTypography).labelStyle,
							composer,
							0,
							0,
							131070)
				} else {
					composer.W()
				}
				Unit
			}
		}
	}
}
