/*
 * Bundles many unrelated behaviours into one class: the constructor that runs sets `kind`, and
 * that choice decides what the two untyped slots `primary` and `secondary` hold. Each method casts
 * the slots to the types it expects, so it only works on an instance built by the matching
 * constructor; on any other instance the casts throw ClassCastException. Behaviours include
 * log-file upload and cleanup, pager snap distances, qualified-name assembly from string tables,
 * view bounds searches, image request options, constraint-set XML loading, type-parameter erasure
 * and extension-field serialization. Some kinds replace their slots after construction, such as
 * `animateBy` and `writeUntil`.
 */
package app.core

import app.dispatch.f2_2
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.os.Build
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.util.Xml
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.j0_2
import bf.a1_2
import bf.b0_2
import bf.o0_2
import bf.w0_2
import bf.w_2
import melsaro.ui.components.i0_2
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.tencent.bugly.proguard.ah
import com.tencent.bugly.proguard.al_2
import e1.o2
import f1.k0_2
import fe.l0_2
import gc.f0_2
import i0.h1_2
import j0.u_2
import j0.z_2
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import le.h0_2
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import lambdas.p0_2
import lambdas.x0_2
import lambdas.y1_2
import lambdas.z1_2
import s2.g0_2
import s6.c1_2
import s6.d1_2
import s6.e0_2
import ud.a0_2
import wf.c0_2
import wf.u1_2
import app.flow6.e1_2

class MultiHandler : b0.k, ah, xe.e_2, e1.i_2, k0_2, he.e_2, y1_2, a0_2 {
    // Selects which of the merged behaviours this instance carries.
    @JvmField
    val kind: Int

    /**
     * First payload slot; its type depends on `kind`. It is a file directory, list, view, store,
     * iterator, array or job, and `animateBy` replaces it with the job it launches.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second payload slot, usually a helper or lock paired with `primary`. `writeUntil` uses it as
     * a cursor holding the current map entry, and `animateBy` swaps in a new animation state.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General constructor; the caller supplies `kind` and both slots, so nothing checks that the
     * slot types match the methods that will be called.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    companion object {
        // Reports the newest finished log file and deletes the older ones.
        @JvmStatic
        @Throws(JSONException::class)
        fun uploadAndCleanLogs(handler: MultiHandler) {
            // Locking on the handler stops two concurrent calls on the same instance from
            // uploading and deleting the same files at once. A null directory, a missing directory
            // or an empty directory listing returns without doing anything.
            synchronized(handler) {
                val dir = handler.primary as File?
                if (dir != null) {
                    if (dir.exists() && dir.isDirectory && dir.list().size != 0) {
                        val names = ArrayList<String>()
                        val entries = dir.list()
                        var index = 0
                        for (name in entries) {
                            names.add(name)
                        }
                        // Names are sorted as strings, so the last name counts as the newest. This
                        // only holds for fixed-width names such as the yyyyMMdd.log pattern used
                        // below.
                        Collections.sort(names)
                        // `deleteCount` starts as the total file count and is reduced below, so
                        // that the files at sorted positions 0 until deleteCount get deleted.
                        var target = names[names.size - 1]
                        var deleteCount = names.size
                        val now = Calendar.getInstance().time
                        // A file named for today's date is treated as still being written. The
                        // next older file becomes the one reported and today's file is kept. If
                        // today's file is the only one, the method returns without reporting
                        // anything.
                        if (target == SimpleDateFormat("yyyyMMdd").format(now) + ".log") {
                            if (names.size < 2) {
                                return
                            }
                            target = names[names.size - 2]
                            deleteCount--
                        }
                        val path = i0_2.l(dir.absolutePath, target)
                        val payload = JSONObject()
                        val message: String = try {
                            payload.put("type", "id")
                            payload.put("error", path)
                            payload.toString()
                        } catch (e: Exception) {
                            ""
                        }
                        // A message rejected by a.a_2.h, a missing service, a throwable from
                        // logCollect, or a response rejected by a.a_2.h all leave `success` false.
                        // A response that is not JSON, or whose "success" is missing or not a
                        // Boolean, throws out of this method instead.
                        val rpc = dl.o_2.c
                        val success: Boolean
                        if (!a.a_2.h(message)) {
                            val service = rpc.a_4 as BugTrackMessageService?
                            if (service != null) {
                                val response: String? = try {
                                    service.logCollect(a.a_2.o(message))
                                } catch (e: Throwable) {
                                    null
                                }
                                success = if (!a.a_2.h(response)) {
                                    JSONObject(response).get("success") as Boolean
                                } else {
                                    false
                                }
                            } else {
                                success = false
                            }
                        } else {
                            success = false
                        }
                        // On failure the reported file survives because it is the last name
                        // counted. Example: with files A < B < today, a success deletes A and B; a
                        // failure deletes only A. With A < B and no file for today, a success
                        // deletes both and a failure keeps B.
                        if (!success) {
                            deleteCount--
                        }
                        while (index < deleteCount) {
                            val name = names[index]
                            File(dir, name).delete()
                            index++
                        }
                        return
                    }
                    return
                }
            }
        }

        /**
         * Counts rows by stepping a column counter through every item. Example: countRows(5, 2)
         * gives counter values 1,2 (row 1),1,2 (row 2),1, and 1+1 > 2 is false, so it returns 2.
         * The `column > perRow` branch only happens when perRow is 0 or less; countRows(3, 0) adds
         * a row per item and then one more, giving 4.
         */
        @JvmStatic
        fun countRows(itemCount: Int, perRow: Int): Int {
            var column = 0
            var rows = 0
            for (i in 0 until itemCount) {
                column++
                if (column == perRow) {
                    rows++
                    column = 0
                } else if (column > perRow) {
                    rows++
                    column = 1
                }
            }
            // With zero items the counter stays 0, so the result is 1 only when perRow is 0 or
            // less, and 0 otherwise.
            return if (column + 1 > perRow) rows + 1 else rows
        }
    }

    /**
     * Computes an approximate snap distance from the fling velocity and the decay offset. The
     * distance is measured in whole page spans from the current page and returned with the sign of
     * the velocity.
     */
    override fun A(velocity: Float, decayOffset: Float): Float {
        val state = primary as z_2
        val pageSize = state.n()
        val layoutInfo = state.p
        val pageSpan = (layoutInfo.value as j0.r_2).c + pageSize
        // A zero span (page size plus the spacing `c`) would make the division below meaningless,
        // so no movement is reported.
        if (pageSpan == 0) {
            return 0.0f
        }
        // A negative velocity starts counting from the page after `state.e`; any other velocity,
        // zero included, starts from `state.e`.
        val startPage: Int = if (velocity < 0.0f) {
            state.e + 1
        } else {
            state.e
        }
        // The decay offset is divided by the span and truncated toward zero. Example: offset 250
        // with span 100 adds 2 pages.
        val targetPage = (decayOffset / pageSpan).toInt() + startPage
        val pageCount = state.m()
        var distance = 0
        val clampedTarget = ia.a_2.n(targetPage, 0, pageCount)
        state.n()
        (layoutInfo.value as j0.r_2).c
        // These bounds keep the target within one page of the start page: lower is start-1 but not
        // below 0, upper is start+1 but not above Int.MAX_VALUE. Doing the arithmetic in Long
        // avoids overflow when start is Int.MAX_VALUE.
        val start = startPage.toLong()
        val step = 1L
        val lower = start - step
        val upper = start + step
        // One span is subtracted from the travelled distance. Example: span 100 and a target one
        // page ahead gives |1*100| - 100 = 0; a target equal to the start gives -100, which the
        // check below turns into 0.
        val offset = Math.abs(
            (ia.a_2.n(
                ia.a_2.n(
                    clampedTarget,
                    (if (lower < 0L) 0L else lower).toInt(),
                    (if (upper > 2147483647L) 2147483647L else upper).toInt()
                ),
                0,
                state.m()
            ) - startPage) * pageSpan
        ) - pageSpan
        // Negative results are discarded, so `distance` stays 0 and the method returns 0 without
        // applying the velocity sign.
        if (offset >= 0) {
            distance = offset
        }
        if (distance == 0) {
            return distance.toFloat()
        }
        return Math.signum(velocity) * distance
    }

    /**
     * Finds the nearest visible item offset on each side of the snap position and lets the snapper
     * in `secondary` choose between them and 0.
     */
    override fun S(velocity: Float): Float {
        val state = primary as z_2
        val snapPosition = state.l().n
        val items = state.l().a as List<*>
        val size = items.size
        var upperBound = Float.POSITIVE_INFINITY
        var lowerBound = Float.NEGATIVE_INFINITY
        // Each item's distance is its offset minus the snap position computed from the layout
        // size, spacing and padding. Example: distances -30, 10 and 50 leave lowerBound -30
        // (largest non-positive) and upperBound 10 (smallest non-negative). An item exactly at 0
        // sets both.
        for (i in 0 until size) {
            val item = items[i] as j0.f_2
            val layoutSize = e9.a_2.s(state.l())
            val beforePadding = -state.l().f
            val afterPadding = state.l().d
            val spacing = state.l().b
            val itemOffset = item.j
            state.m()
            val distance = itemOffset.toFloat() - snapPosition.b(layoutSize, spacing, beforePadding, afterPadding)
            if (distance <= 0.0f && distance > lowerBound) {
                lowerBound = distance
            }
            if (distance >= 0.0f && distance < upperBound) {
                upperBound = distance
            }
        }
        // If every item lies on one side, the missing bound copies the other. With no items at all
        // both stay infinite, which the final check maps to 0.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound
        }
        // When `state.d()` is false, movement the other way is removed: both bounds become 0 if
        // xc.a_2.E holds, otherwise only the upper bound does. `state.c()` below does the same for
        // the lower bound.
        if (!state.d()) {
            if (xc.a_2.E(state, velocity)) {
                lowerBound = 0.0f
                upperBound = 0.0f
            } else {
                upperBound = 0.0f
            }
        }
        if (!state.c()) {
            val forward = xc.a_2.E(state, velocity)
            lowerBound = 0.0f
            if (!forward) {
                upperBound = 0.0f
            }
        }
        // The snapper gets the velocity and both bounds. A result other than a bound or 0 only
        // sends a message to d0.b_2.c and is still returned.
        val snapped = ((secondary as ci.s_2).invoke(velocity, lowerBound, upperBound) as Number).toFloat()
        if (snapped != lowerBound && snapped != upperBound && snapped != 0.0f) {
            d0.b_2.c("Final Snapping Offset Should Be one of $lowerBound, $upperBound or 0.0")
        }
        // Infinite results come from an empty item list and are replaced by 0 so no endless scroll
        // is requested.
        if (snapped == Float.POSITIVE_INFINITY || snapped == Float.NEGATIVE_INFINITY) {
            return 0.0f
        }
        return snapped
    }

    /**
     * Builds the name of a class from its index. Joining is done by gc.r_2.D0, which gets "." for
     * the class parts and "/" for the package parts. With no package parts only the class part is
     * returned; otherwise the package result, a "/" and the class result are concatenated.
     */
    override fun a(index: Int): String {
        val parts = splitQualifiedName(index)
        val packageParts = parts.a as List<*>
        val joinedClass = gc.r_2.D0(parts.b as List<*>, ".", null, null, null, 62)
        if (packageParts.isEmpty()) {
            return joinedClass
        }
        return gc.r_2.D0(packageParts, "/", null, null, null, 62) + "/" + joinedClass
    }

    /**
     * Calls the host's `d` on the found entry before asking the host for the result of `f` keyed
     * by `secondary`. When no entry is found, only the `f` call runs.
     */
    override fun apply(): z1_2 {
        val host = primary as x0_2
        val entry = findEntry()
        if (entry != null) {
            host.d(entry, false)
        }
        return host.f(secondary)
    }

    override fun b(index: Int): Boolean {
        return splitQualifiedName(index).c as Boolean
    }

    /**
     * A lookup miss returns null without calling the resolver. The `equals` result on the next
     * line is not used.
     */
    override fun c(classId: ke.b_2): xe.d_2? {
        val finder = primary as qd.b_2
        val resolver = secondary as de.d_2
        val kotlinClass = ia.h_2.t(finder, classId, je.f_2.g) ?: return null
        // The comparison result is discarded, so a class whose id differs from `classId` is still
        // resolved.
        rd.c_2.a(kotlinClass.a).equals(classId)
        return resolver.f(kotlinClass)
    }

    /**
     * Returns true at once when there is no entry, no scrollable, or the scrollable reports `c()`
     * as true. Otherwise the change goes to the scrollable and its answer is returned.
     */
    override fun c0(change: h1_2): Boolean {
        val entry = findEntry()
        var observer: vc.l_2? = null
        val scrollable = entry?.f
        if (scrollable != null && !scrollable.c()) {
            val host = primary as x0_2
            val snapshot = q1.p_2.e()
            if (snapshot != null) {
                observer = snapshot.e()
            }
            val previous = q1.p_2.h(snapshot)
            // The node's `s` flag is true only while the scrollable handles the change. The
            // finally block restores the snapshot taken above even if handling throws.
            val consumed: Boolean = try {
                val node = host.a
                node.s = true
                val result = scrollable.e(change)
                node.s = false
                result
            } finally {
                q1.p_2.l(snapshot, previous, observer)
            }
            return consumed
        }
        return true
    }

    /**
     * Kind 6 runs its cancel callback at most once. Every other kind asks the host to cancel by
     * `secondary`, but only when the found entry has a scrollable.
     */
    override fun cancel() {
        when (kind) {
            6 -> {
                // compareAndSet(0, 1) moves the flag from 0 to 1 and succeeds only once. So
                // onCancel runs only on the first call, and the kind 6 constructor starts it at 0.
                if ((secondary as m1.a_2).compareAndSet(0, 1)) {
                    (primary as a0.l_2).invoke()
                }
            }

            else -> {
                val entry = findEntry()
                if (entry?.f != null) {
                    x0_2.c(primary as x0_2, secondary)
                }
            }
        }
    }

    /**
     * True when `secondary` holds a Boolean of either value; false only when it is null.
     */
    fun hasValue(): Boolean {
        return (secondary as Boolean?) != null
    }

    /**
     * `contains`, `remove` and `tokenFor` all lock on `secondary`. The kind 17 constructor sets it
     * to a private `Any()`, so the three store calls cannot interleave with each other.
     */
    fun contains(id: t7.i_2): Boolean {
        return synchronized(secondary!!) {
            (primary as ce.q_2).a.containsKey(id)
        }
    }

    /**
     * Gets the list from the wrapped `k0_2` and, when the composer has a current group, extends it
     * through gc.r_2.L0 with the items found by rh.c_2.f for that group.
     */
    override fun g(key: Int?): List<*> {
        val list = (primary as k0_2).g(null)
        val composer = secondary as o2
        val group = composer.v
        // A negative group index means there is no group to search, so the base list is returned
        // as is.
        if (group < 0) {
            return list
        }
        return gc.r_2.L0(list, rh.c_2.f(composer, key, group, composer.E(composer.b, group))) as List<*>
    }

    override fun getString(index: Int): String {
        return (primary as l0_2).b.get(index) as String
    }

    /**
     * Scans child indices from `fromIndex` toward `toIndex`, excluding `toIndex`, stepping by +1
     * or -1. Example: 0 to 3 checks 0, 1 and 2; equal indices check nothing and return null.
     */
    fun findViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val boundCheck = secondary as d1_2
        val callback = primary as e0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        // The step sign is set by the argument order, so a reverse scan such as 5 to 1 checks 5,
        // 4, 3 and 2.
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.b.u(index)
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            boundCheck.b = parentStart
            boundCheck.c = parentEnd
            boundCheck.d = childStart
            boundCheck.e = childEnd
            // A child that matches the preferred flags ends the scan at once. A child that only
            // matches the acceptable flags is remembered, and a later acceptable match replaces
            // it, so the last one scanned is returned.
            if (preferredFlags != 0) {
                boundCheck.a = preferredFlags
                if (boundCheck.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundCheck.a = acceptableFlags
                if (boundCheck.a()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    fun getDefaultType(typeAttr: zd.a_2): a1_2 {
        val defaultType = typeAttr.f
        if (defaultType != null) {
            val replaced = n9.g_2.V(defaultType)
            if (replaced != null) {
                return replaced
            }
        }
        return (primary as fc.r_2).value as df.f_2
    }

    /**
     * An entry without a scrollable, or no entry at all, counts as complete.
     */
    override fun isComplete(): Boolean {
        val entry = findEntry()
        if (entry != null) {
            val scrollable = entry.f
            if (scrollable != null) {
                return scrollable.c()
            }
        }
        return true
    }

    /**
     * Results come from the function held in `secondary`, called with the pair of type parameter
     * and attribute. The kind 3 constructor builds that function from a storage labelled "Type
     * parameter upper bound erasure results".
     */
    fun getErasedUpperBound(typeParameter: ld.p0_2, typeAttr: zd.a_2): w_2 {
        return (secondary as af.e_2).invoke(o0_2(typeParameter, typeAttr)) as w_2
    }

    /**
     * The manager comes from the value holder in `secondary`, so it is produced on first access
     * rather than at construction.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (secondary as fc.j_2).value as InputMethodManager
    }

    /**
     * Resolves `secondary` to a node through the host's `j` table, then the node to an entry
     * through the host's `f` table. A miss in either step yields null.
     */
    fun findEntry(): p0_2? {
        val host = primary as x0_2
        val node = host.j.g(secondary) as g0_2?
        if (node != null) {
            return host.f.g(node) as p0_2?
        }
        return null
    }

    /**
     * Only the `primary` array is emptied; the second SparseIntArray that kind 25 keeps in
     * `secondary` is left untouched.
     */
    fun clear() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Same bounds setup as `findViewWithinBounds`, but for a single view and with the fixed flag
     * set 24579 instead of caller-supplied flags.
     */
    fun isViewWithinBounds(view: View): Boolean {
        val boundCheck = secondary as d1_2
        val callback = primary as e0_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        boundCheck.b = parentStart
        boundCheck.c = parentEnd
        boundCheck.d = childStart
        boundCheck.e = childEnd
        boundCheck.a = 24579
        return boundCheck.a()
    }

    /**
     * Derives decoding options from an image request and a target size. The bitmap config may be
     * forced to ARGB_8888, the RGB flag is recomputed, and only the extras that changed are
     * written back. The disk cache key argument is passed as null.
     */
    fun createOptions(request: m8.g_2, size: n8.h_2): m8.n_2 {
        val context = request.a
        val scale = request.p
        val precision = request.q
        val fileSystem = request.e
        val memoryPolicy = request.i
        val diskPolicy = request.j
        val networkPolicy = request.k
        val configKey = m8.i_2.b
        var config = y7.m_2.d(request, configKey) as Bitmap.Config?
        val allowRgbKey = m8.i_2.g
        val allowRgb565 = y7.m_2.d(request, allowRgbKey) as Boolean
        val transformationsKey = m8.h_2.a
        val configValid: Boolean
        // With no transformations any config passes. With transformations the config must be in
        // q8.m_2.a.
        if (!(y7.m_2.d(request, transformationsKey) as List<*>).isEmpty()) {
            val validConfigs = q8.m_2.a
            configValid = gc.n_2.O(y7.m_2.d(request, configKey) as Bitmap.Config?, validConfigs)
        } else {
            configValid = true
        }
        // This reduces to: not allowed when d7.r_2.i(config) holds and either the request's
        // m8.i_2.f flag is false or `secondary.A(size)` is false. Either failed check falls back
        // to ARGB_8888.
        val hardwareAllowed: Boolean = !(d7.r_2.i(y7.m_2.d(request, configKey) as Bitmap.Config?) &&
            (d7.r_2.i(y7.m_2.d(request, configKey) as Bitmap.Config?) &&
                !(y7.m_2.d(request, m8.i_2.f) as Boolean) || !(secondary as q8.e_2).A(size)))
        if (!configValid || !hardwareAllowed) {
            config = Bitmap.Config.ARGB_8888
        }
        // The RGB option needs the request flag to be set, no transformations, and a config other
        // than ALPHA_8.
        val allowRgb = allowRgb565 && (y7.m_2.d(request, transformationsKey) as List<*>).isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        val extras = f0_2.J(f0_2.F(request.t.n.a, request.r.a)) as MutableMap<Any?, Any?>
        // Extras are only rewritten where the derived value differs from the request's, so an
        // unchanged request keeps its original entries.
        if (config != y7.m_2.d(request, configKey) as Bitmap.Config?) {
            if (config != null) {
                extras[configKey] = config
            } else {
                extras.remove(configKey)
            }
        }
        if (allowRgb != (y7.m_2.d(request, allowRgbKey) as Boolean)) {
            extras[allowRgbKey] = allowRgb
        }
        val extrasHolder = y7.i_2(e9.b_2.B(extras))
        return m8.n_2(context, size, scale, precision, null, fileSystem, memoryPolicy, diskPolicy, networkPolicy, extrasHolder)
    }

    /**
     * Reads the element's "id" attribute, parses the nested elements into a new constraint set,
     * and stores the set in the SparseArray held in `secondary` under that id. The method returns
     * after the first "id" attribute; without one nothing is stored.
     */
    fun loadConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = g4.n_2()
        val attributeCount = parser.attributeCount
        for (i in 0 until attributeCount) {
            val attributeName = parser.getAttributeName(i)
            val attributeValue = parser.getAttributeValue(i)
            // For a value containing "/", only the text after the first "/" is looked up as an
            // "id" resource of the app's package.
            if (attributeName != null && attributeValue != null && "id" == attributeName) {
                var identifier: Int
                if (attributeValue.contains("/")) {
                    val name = attributeValue.substring(attributeValue.indexOf('/') + 1)
                    identifier = context.resources.getIdentifier(name, "id", context.packageName)
                } else {
                    identifier = -1
                }
                // A value without "/" keeps -1, so everything after its first character is parsed
                // as a decimal number. A one-character value is only logged, and -1 stays as the
                // key.
                if (identifier == -1) {
                    if (attributeValue.length > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                try {
                    var eventType = parser.eventType
                    var constraint: g4.i_2? = null
                    // Event types follow XmlPullParser: 0 start of document, 1 end of document, 2
                    // start tag, 3 end tag. Parsing stops at the end of the document or at the
                    // closing constraintset tag.
                    parse@ while (eventType != 1) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                // End-tag names are compared in lower case, but the start tags
                                // below must match exactly. A closing guideline, constraint or
                                // constraintoverride tag stores the current constraint under its
                                // `a` key and clears it.
                                if (eventType == 3) {
                                    when (parser.name.lowercase(Locale.ROOT)) {
                                        "guideline", "constraint", "constraintoverride" -> {
                                            constraintSet.c.put(constraint!!.a, constraint)
                                            constraint = null
                                        }

                                        "constraintset" -> break@parse
                                    }
                                }
                            } else {
                                // "Constraint", "Guideline", "Barrier" and "ConstraintOverride"
                                // open a new constraint. The other tags fill parts of the open
                                // constraint and throw RuntimeException with the line number when
                                // none is open.
                                when (parser.name) {
                                    "Layout" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.d.a(context, Xml.asAttributeSet(parser))
                                    }

                                    "Motion" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.c.a(context, Xml.asAttributeSet(parser))
                                    }

                                    "ConstraintOverride" -> {
                                        // Only the override form passes true to the factory; the
                                        // other opening tags pass false.
                                        constraint = g4.n_2.d(context, Xml.asAttributeSet(parser), true)
                                    }

                                    "PropertySet" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.b.a(context, Xml.asAttributeSet(parser))
                                    }

                                    "Transform" -> {
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        constraint.e.a(context, Xml.asAttributeSet(parser))
                                    }

                                    "Guideline" -> {
                                        // After creation, guidelines get `d.a` set to true and
                                        // barriers get `d.g0` set to 1.
                                        constraint = g4.n_2.d(context, Xml.asAttributeSet(parser), false)
                                        constraint.d.a = true
                                    }

                                    "Barrier" -> {
                                        constraint = g4.n_2.d(context, Xml.asAttributeSet(parser), false)
                                        constraint.d.g0 = 1
                                    }

                                    "Constraint" -> {
                                        constraint = g4.n_2.d(context, Xml.asAttributeSet(parser), false)
                                    }

                                    "CustomMethod", "CustomAttribute" -> {
                                        // Both custom tag kinds go to g4.b_2.a with the parser
                                        // itself, so that call reads the tag's attributes from the
                                        // parser's current position.
                                        if (constraint == null) {
                                            throw RuntimeException(
                                                "XML parser error must be within a Constraint " + parser.lineNumber
                                            )
                                        }
                                        g4.b_2.a(context, parser, constraint.f)
                                    }
                                }
                            }
                        } else {
                            parser.name
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    // Parse and IO errors are only printed. The partly filled set is still stored
                    // under the id below.
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (secondary as SparseArray<Any?>).put(identifier, constraintSet)
                return
            }
        }
    }

    /**
     * Removal runs under the same lock as `contains` and `tokenFor`.
     */
    fun remove(id: t7.i_2): m7.t_2? {
        return synchronized(secondary!!) {
            (primary as ce.q_2).f(id)
        }
    }

    /**
     * Publishes `value` paired with a counter one higher than the stored pair's. The kind 20
     * constructor starts the counter at Int.MIN_VALUE, so the first emit stores Int.MIN_VALUE + 1.
     */
    fun emit(value: Any?) {
        val state = primary as zf.p1_2
        val next = fc.m_2(((state.value as fc.m_2).a as Number).toInt() + 1, value)
        state.l(null, next)
    }

    /**
     * Erases the upper bounds of a type parameter into a set. Only the first element of
     * `upperBounds` is examined. An empty list yields an empty result passed through l7.p0_2.i.
     */
    fun substituteUpperBounds(substitutor: w0_2, upperBounds: List<*>, typeAttr: zd.a_2): Set<*> {
        val result = hc.i_2<Any?>()
        val iterator = upperBounds.iterator()
        // A bound whose declaration is a class keeps its shape. Each type argument is replaced by
        // g0_2 of its parameter when the argument is missing, the parameter is already in
        // `typeAttr.e`, or the substitutor gives null for it.
        if (iterator.hasNext()) {
            val bound = iterator.next() as w_2
            val declaration = bound.t0().f()
            if (declaration is ld.e_2) {
                val visited = typeAttr.e
                val unwrapped = bound.w0()
                val erased: a1_2
                if (unwrapped is bf.q_2) {
                    var lower = unwrapped.b
                    if (!lower.t0().parameters.isEmpty() && lower.t0().f() != null) {
                        val parameters = lower.t0().parameters
                        val arguments = ArrayList<Any?>(gc.s_2.b0(parameters, 10))
                        for (parameter in parameters as Iterable<ld.p0_2>) {
                            var argument = gc.r_2.z0(parameter.index, bound.r0()) as bf.p0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            // Checking `typeAttr.e` stops recursive bounds, such as a parameter
                            // bounded by a type that uses itself, from being expanded again.
                            if (argument == null || isVisited || substitutor.f().d(argument.b()) == null) {
                                argument = bf.g0_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        lower = bf.c_2.p(lower, arguments, null, 2)
                    }
                    var upper = unwrapped.c
                    if (!upper.t0().parameters.isEmpty() && upper.t0().f() != null) {
                        val parameters = upper.t0().parameters
                        val arguments = ArrayList<Any?>(gc.s_2.b0(parameters, 10))
                        for (parameter in parameters as Iterable<ld.p0_2>) {
                            var argument = gc.r_2.z0(parameter.index, bound.r0()) as bf.p0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument == null || isVisited || substitutor.f().d(argument.b()) == null) {
                                argument = bf.g0_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        upper = bf.c_2.p(upper, arguments, null, 2)
                    }
                    erased = bf.e_2.j(lower, upper)
                } else {
                    // Within a class declaration, only the flexible `q_2` form (lower and upper
                    // parts handled separately above) and the simple `b0_2` form are handled. Any
                    // other form throws j0_2.
                    if (unwrapped !is b0_2) {
                        throw j0_2(0)
                    }
                    if (!unwrapped.t0().parameters.isEmpty() && unwrapped.t0().f() != null) {
                        val parameters = unwrapped.t0().parameters
                        val arguments = ArrayList<Any?>(gc.s_2.b0(parameters, 10))
                        for (parameter in parameters as Iterable<ld.p0_2>) {
                            var argument = gc.r_2.z0(parameter.index, bound.r0()) as bf.p0_2?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument == null || isVisited || substitutor.f().d(argument.b()) == null) {
                                argument = bf.g0_2(parameter)
                            }
                            arguments.add(argument)
                        }
                        erased = bf.c_2.p(unwrapped, arguments, null, 2)
                    } else {
                        erased = unwrapped
                    }
                }
                result.add(substitutor.g(3, bf.c_2.g(erased, unwrapped)))
            } else if (declaration is ld.p0_2) {
                val visited = typeAttr.e
                if (visited != null && visited.contains(declaration)) {
                    result.add(getDefaultType(typeAttr))
                } else {
                    result.addAll(substituteUpperBounds(substitutor, declaration.upperBounds, typeAttr))
                }
            }
        }
        // The mutable set is passed through l7.p0_2.i before it is returned.
        return l7.p0_2.i(result)
    }

    /**
     * Reads the token for `id` under the same lock used by `contains` and `remove`.
     */
    fun tokenFor(id: t7.i_2): m7.t_2? {
        return synchronized(secondary!!) {
            (primary as ce.q_2).h(id)
        }
    }

    /**
     * Follows the parent links in the qualified-name table from `index` until -1 and prepends each
     * short name, so outer names come first. Name-kind ordinal 0 adds a class part, 1 a package
     * part, and 2 a class part that also marks the result as local.
     */
    fun splitQualifiedName(index: Int): fc.s_2 {
        val packageParts = LinkedList<String>()
        val classParts = LinkedList<String>()
        var local = false
        var current = index
        // A parent chain that loops back on itself never reaches -1, so this loop would not end.
        while (current != -1) {
            val qualifiedName = (secondary as fe.k0_2).b.get(current) as fe.j0_2
            val strings = primary as l0_2
            val shortName = strings.b.get(qualifiedName.d) as String
            val nameKind = qualifiedName.e!!
            when (nameKind.ordinal) {
                0 -> classParts.addFirst(shortName)
                1 -> packageParts.addFirst(shortName)
                2 -> {
                    classParts.addFirst(shortName)
                    local = true
                }
            }
            current = qualifiedName.c
        }
        return fc.s_2(packageParts, classParts, local)
    }

    /**
     * Forces the config to ARGB_8888 when d7.r_2.i accepts the current config and `secondary.q()`
     * is false. Only then is a new options object built; otherwise the same instance is returned.
     */
    fun normalizeOptions(options: m8.n_2): m8.n_2 {
        var extras = options.j
        val configKey = m8.i_2.b
        val changed: Boolean
        // The map is copied before the config is put in, so the original options' extras are not
        // changed.
        if (d7.r_2.i(y7.m_2.e(options, configKey) as Bitmap.Config?) && !(secondary as q8.e_2).q()) {
            val map = f0_2.J(extras.a) as MutableMap<Any?, Any?>
            val config = Bitmap.Config.ARGB_8888
            if (config != null) {
                map[configKey] = config
            } else {
                map.remove(configKey)
            }
            extras = y7.i_2(e9.b_2.B(map))
            changed = true
        } else {
            changed = false
        }
        if (changed) {
            val context = options.a
            val size = options.b
            val scale = options.c
            val precision = options.d
            val diskCacheKey = options.e
            val fileSystem = options.f
            val memoryPolicy = options.g
            val diskPolicy = options.h
            val networkPolicy = options.i
            return m8.n_2(context, size, scale, precision, diskCacheKey, fileSystem, memoryPolicy, diskPolicy, networkPolicy, extras)
        }
        return options
    }

    /**
     * Ignores deltas no larger than the threshold converted by `density.T`. Otherwise it cancels
     * the running job and replaces the animation state: it continues from the current value when
     * `animation.f` is true, or starts fresh at -delta. It then launches a new job in `scope`.
     */
    fun animateBy(delta: Float, density: p3.c_2, scope: wf.a0_2) {
        if (delta <= density.T(i0.x0_2.a)) {
            return
        }
        val snapshot = q1.p_2.e()
        val observer: vc.l_2? = if (snapshot != null) {
            snapshot.e()
        } else {
            null
        }
        val previous = q1.p_2.h(snapshot)
        try {
            // The current value is read before the state is swapped, so a continued animation
            // starts where the old one stood.
            val current = ((secondary as w.k).b.value as Number).toFloat()
            val job = primary as u1_2?
            if (job != null) {
                job.c(null)
            }
            val animation = secondary as w.k
            if (animation.f) {
                secondary = w.d_2.k(animation, current - delta, 0.0f, 30)
            } else {
                secondary = w.k(w.d_2.j, -delta, null, 60)
            }
            // The launched block receives `this` and reads the new `secondary` state, so the swap
            // must happen before the launch.
            primary = c0_2.A(scope, null, null, f2_2(this, null, 7), 3)
        } finally {
            q1.p_2.l(snapshot, previous, observer)
        }
    }

    /**
     * Writes extension fields whose number is below `end`, in iterator order. The field that stops
     * the loop stays in `secondary`, so the next call resumes from it. Example: fields 5, 7 and 12
     * with end 10 write 5 and 7 and leave 12 as the current entry.
     */
    fun writeUntil(end: Int, output: f3.e_2) {
        val iterator = primary as Iterator<*>
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as le.m_2).a >= end) {
                return
            }
            val descriptor = (secondary as Map.Entry<*, *>).key as le.m_2
            val value = (secondary as Map.Entry<*, *>).value
            val fieldType = descriptor.b
            val number = descriptor.a
            // Repeated fields write a separate tag before each element. Group values are framed by
            // start-group tag wire type 3 and end-group wire type 4 around their own output; other
            // types use the field type's wire type.
            if (descriptor.c) {
                for (element in value as List<*>) {
                    if (fieldType == le.p0_2.GROUP) {
                        val group = element as le.b_2
                        output.I(number, 3)
                        group.d(output)
                        output.I(number, 4)
                        continue
                    }
                    output.I(number, fieldType.b)
                    le.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == le.p0_2.GROUP) {
                val group = value as le.b_2
                output.I(number, 3)
                group.d(output)
                output.I(number, 4)
            } else {
                output.I(number, fieldType.b)
                le.i_2.k(output, fieldType, value)
            }
            // Advancing after the write keeps `secondary` pointing at the next unwritten entry, or
            // null once the map is exhausted.
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            secondary = null
        }
    }

    /**
     * Leaves both slots null; the `flag` argument is not stored.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12 wraps a string table and a qualified-name table. `getString`, `a`, `b` and
     * `splitQualifiedName` read these two slots.
     */
    constructor(strings: l0_2, qualifiedNames: fe.k0_2) {
        this.kind = 12
        this.primary = strings
        this.secondary = qualifiedNames
    }

    /**
     * Kind 3 sets up the default-type holder in `primary` and the function used by
     * `getErasedUpperBound` in `secondary`. Both are built from lambdas that capture `this`.
     */
    constructor(owner: gb.f_2?) {
        this.kind = 3
        val storage = af.m_2("Type parameter upper bound erasure results")
        this.primary = n9.c_2.x(b3.c_2(this, 3))
        this.secondary = storage.b(a3.r_2(this, 6))
    }

    /**
     * Callback for an upload result. On success every bean gets the same current time in `f` and
     * is passed to the reporter's `a` with true. A failure changes nothing.
     */
    override fun a(success: Boolean, message: String?) {
        if (success) {
            al_2.c("[UserInfo] Successfully uploaded user info.")
            val currentTimeMillis = System.currentTimeMillis()
            for (bean in primary as List<UserInfoBean>) {
                bean.f = currentTimeMillis
                com.tencent.bugly.proguard.r_2.a(secondary as com.tencent.bugly.proguard.r_2, bean, true)
            }
        }
    }

    /**
     * Kind 1 stores the owner and the thread that ran the constructor.
     */
    constructor(owner: Any?) {
        this.kind = 1
        this.secondary = owner
        this.primary = Thread.currentThread()
    }

    /**
     * Picks the `secondary` helper from the SDK level and the q8.f_2.a flag. Below SDK 26, or with
     * the flag set, it uses q8.g_2(false); on SDK 26 and 27 it uses i5.h_2 wrapping the given
     * source; above 27 it uses q8.g_2(true).
     */
    constructor(loader: y7.q_2?, hardwareSource: i5.h_2?) {
        this.kind = 18
        this.primary = loader
        val sdk = Build.VERSION.SDK_INT
        this.secondary = if (sdk >= 26 && !q8.f_2.a) {
            if (sdk != 26 && sdk != 27) q8.g_2(true) else i5.h_2(hardwareSource)
        } else {
            q8.g_2(false)
        }
    }

    /**
     * Kind 2 backs the snap methods `A` and `S`; the third argument is not stored.
     */
    constructor(state: z_2?, snapper: ci.s_2?, unusedLayout: u_2?) {
        this.kind = 2
        this.primary = state
        this.secondary = snapper
    }

    /**
     * The counter starts at 0 so that only the first `cancel` can move it to 1.
     */
    constructor(onCancel: a0.l_2?) {
        this.kind = 6
        this.primary = onCancel
        this.secondary = m1.a_2(0)
    }

    /**
     * Kind 0 stores the view and a holder built with fc.k.NONE around a lambda that captures
     * `this`.
     */
    constructor(view: View?) {
        this.kind = 0
        this.primary = view
        this.secondary = n9.c_2.w(fc.k.NONE, s0.q_2(this, 8))
    }

    /**
     * The fresh object is used only as the lock for the store methods, so no outside code can hold
     * it.
     */
    constructor(store: ce.q_2?) {
        this.kind = 17
        this.primary = store
        this.secondary = Any()
    }

    /**
     * Kind 29 keeps the state map in `secondary` and creates `primary` from a storage labelled
     * "Java nullability annotation states".
     */
    constructor(states: Map<*, *>?) {
        this.kind = 29
        this.secondary = states
        this.primary = af.m_2("Java nullability annotation states").c(rd.m_2(this, 18))
    }

    /**
     * Kind 26 serves the two bounds-search methods; the flags start at 0 and each search sets its
     * own before checking.
     */
    constructor(callback: e0_2?) {
        this.kind = 26
        this.primary = callback
        val boundCheck = d1_2()
        boundCheck.a = 0
        this.secondary = boundCheck
    }

    /**
     * Copies parallel color and position lists into primitive arrays sized by the color list. A
     * shorter positions list throws IndexOutOfBoundsException, and elements of the wrong type
     * throw ClassCastException.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        this.kind = 19
        val size = colors.size
        this.primary = IntArray(size)
        this.secondary = FloatArray(size)
        for (i in 0 until size) {
            (primary as IntArray)[i] = colors[i] as Int
            (secondary as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two colors are placed at positions 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        this.kind = 19
        this.primary = intArrayOf(startColor, endColor)
        this.secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Chooses slot contents by `kind`: 11, 13, 20, 25 and 28 get their own setup, and every other
     * value falls through to the frame-callback setup.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 13 sets only `secondary`, an animation state starting at 0 whose two time
            // fields are Long.MIN_VALUE. `primary` stays null until `animateBy` stores a job
            // there.
            11 -> {
                primary = yi.i_2()
                secondary = c1_2(16)
            }

            13 -> {
                val converter = w.d_2.j
                val initial = 0.0f
                secondary = w.k(
                    converter,
                    initial,
                    converter.a.invoke(initial) as w.p_2,
                    Long.MIN_VALUE,
                    Long.MIN_VALUE,
                    false
                )
            }

            // Kind 20 starts the counter at Int.MIN_VALUE with a null value, ready for `emit`.
            20 -> {
                val flow = e1_2.c(fc.m_2(Int.MIN_VALUE, null)) as zf.p1_2
                primary = flow
                secondary = ag.r_2(flow, 2)
            }

            25 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }

            // Kind 28 pairs an array of 16 reference slots with a queue for references.
            28 -> {
                primary = g1.e_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }

            else -> {
                // Choreographer.getInstance throws when the calling thread has no Looper, so this
                // constructor must run on a thread that has one; `secondary` then holds that same
                // looper.
                primary = Choreographer.getInstance()
                secondary = Looper.myLooper()
            }
        }
    }

    /**
     * Kind 14 attaches a text watcher to the field and installs a shared editable factory.
     */
    constructor(editText: EditText) {
        this.kind = 14
        this.primary = editText
        val watcher = i5.j_2(editText)
        this.secondary = watcher
        editText.addTextChangedListener(watcher)
        // Double-checked locking creates the shared factory once across threads. The inner null
        // check stops a second thread that was waiting on the lock from replacing the factory.
        if (i5.a_2.b == null) {
            synchronized(i5.a_2.a) {
                if (i5.a_2.b == null) {
                    val factory = i5.a_2()
                    // A failed class load leaves `i5.a_2.c` unset, but the factory is still
                    // published.
                    try {
                        i5.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            i5.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class stays unset when it cannot be loaded
                    }
                    i5.a_2.b = factory
                }
            }
        }
        // Every field built with this constructor gets the same factory instance.
        editText.setEditableFactory(i5.a_2.b)
    }

    /**
     * Three colors are placed at positions 0, 0.5 and 1.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 19
        this.primary = intArrayOf(startColor, centerColor, endColor)
        this.secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Primes the `writeUntil` cursor with the first entry. An empty map leaves `secondary` null,
     * so `writeUntil` writes nothing.
     */
    constructor(extensions: le.l_2) {
        this.kind = 16
        val iterator = (extensions.a.a.entries as h0_2).iterator()
        this.primary = iterator
        if (iterator.hasNext()) {
            this.secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Kind 4 pairs the reporter and the beans used by the upload callback `a(success, message)`.
     */
    constructor(reporter: com.tencent.bugly.proguard.r_2?, beans: List<*>?) {
        this.kind = 4
        this.secondary = reporter
        this.primary = beans
    }
}
