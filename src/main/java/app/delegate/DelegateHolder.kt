/*
 * Wraps one untyped delegate and implements many unrelated callback interfaces; each method casts
 * `delegate` to the type it needs and forwards to it. The constructor that ran decides the
 * delegate's type, so on any instance only the methods expecting that type work, and the others
 * fail with ClassCastException. A large group casts the delegate to `me.g_2` and appends
 * declaration text to a caller's StringBuilder. `renderAccessor` can fall back to `renderFunction`
 * for the full form. The remaining methods cover menu callbacks, profile-install result logging, a
 * per-thread map, pointer-change merging and a rate-limited file-descriptor check, and the
 * companion assembles a byte payload and forwards log lines.
 */
package app.delegate

import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.profileinstaller.ProfileInstallReceiver
import com.alipay.sdk.app.AuthTask
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.UnsupportedEncodingException
import java.security.SecureRandom
import java.util.Arrays
import java.util.WeakHashMap

/**
 * `delegate` is public and mutable and is never type-checked before use, so whoever replaces it
 * must keep the runtime type that the intended methods cast to.
 */
class DelegateHolder(var delegate: Any? = null) : lf.a_2, lh.a_2<Any?>, ld.l_2<Unit, StringBuilder>, p.d2_2,
    o.w_2, o.j_2, p.w0_2, x4.m_2, q6.c_2, q8.e_2, ia.f_2 {

    constructor(flag: Boolean) : this() {
        // The holder itself is passed to `o6.m3`, so the delegate it receives can call back into
        // this instance.
        delegate = o6.m3(this, flag)
    }

    constructor(block: vc.a_2) : this() {
        // An argument that isn't a `kotlin.jvm.internal.t_2` fails this cast when the holder is
        // constructed, not later.
        delegate = block as kotlin.jvm.internal.t_2
    }

    constructor(kind: Int) : this() {
        // Every kind not listed here, including 0, produces a `kh.a_2`, which is the only delegate
        // type that `clear`, `m` and `t` accept.
        when (kind) {
            7 -> {
                val set = HashSet<Any?>()
                delegate = set
            }
            // A `t.r_2` created here with a null argument is the per-id store that `mergeEntries`
            // reads and updates across calls.
            8 -> delegate = t.r_2(null)
            9 -> delegate = m7.g0_2.o(Looper.getMainLooper())
            13 -> delegate = b5.l_2()
            // The `a1.s_2` gets this holder; `dispatchResult` later reaches such a delegate
            // through another holder.
            17 -> delegate = a1.s_2(this)
            else -> {
                ThreadLocal<Any?>()
                delegate = kh.a_2()
            }
        }
    }

    companion object {

        // ---- Concatenates the fixed header fields, random fillers and the nonce parts into one array ----

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildPayload(
            signature: String,
            timestamp: Long,
            nonce: j9.a_2,
            clientId: Short,
            body: gb.f_2
        ): DelegateHolder {
            val secureRandom: SecureRandom = h9.a_2.a
            // Only the low byte of the first two characters is kept, so a character above 255 is
            // truncated. A signature shorter than two characters throws
            // StringIndexOutOfBoundsException.
            val sigBuf = byteArrayOf((signature[0].code and 0xff).toByte(), (signature[1].code and 0xff).toByte())
            // The timestamp is written little-endian in 8 bytes; for example, 0x0102 becomes 02 01
            // 00 00 00 00 00 00.
            val tsBuf = byteArrayOf(
                timestamp.toInt().toByte(), (timestamp shr 8).toInt().toByte(),
                (timestamp shr 16).toInt().toByte(), (timestamp shr 24).toInt().toByte(),
                (timestamp shr 32).toInt().toByte(), (timestamp shr 40).toInt().toByte(),
                (timestamp shr 48).toInt().toByte(), (timestamp shr 56).toInt().toByte()
            )
            val nonceBuf = ByteArray(2)
            h9.a_2.a().nextBytes(nonceBuf)
            // `nonce.a()` runs before the fields `a`, `b` and `c` are read, so the payload uses
            // the values as they are after that call.
            nonce.a()
            val firstBuf = byteArrayOf(nonce.a)
            val secondBuf = byteArrayOf(nonce.b)
            // The nonce data is cloned, so the parts array does not share `nonce.c` while the
            // payload is assembled.
            val dataBuf = nonce.c.clone()
            // The client id is written little-endian in two bytes; for example, 0x1234 becomes 34
            // 12.
            val clientBuf = byteArrayOf(clientId.toByte(), (clientId.toInt() shr 8).toByte())
            val nonceBuf2 = ByteArray(2)
            h9.a_2.a().nextBytes(nonceBuf2)
            val encBuf = ByteArray(0).clone()
            val suffixBuf = ByteArray(4)
            h9.a_2.a().nextBytes(suffixBuf)
            // The order is fixed: a 1, 2 signature bytes, 8 timestamp bytes, 2 random bytes, one
            // byte each from the nonce, the nonce data, 2 client bytes, 2 random bytes, a 0, an
            // empty part, and 4 random bytes. With an n-byte `nonce.c` the total is 24 + n.
            val parts = arrayOf(
                byteArrayOf(1), sigBuf, tsBuf, nonceBuf, firstBuf, secondBuf, dataBuf, clientBuf, nonceBuf2,
                byteArrayOf(0), encBuf, suffixBuf
            )
            var total = 0
            // Both loops hard-code 12, which matches the number of entries in `parts`; adding a
            // part requires changing both.
            for (i in 0 until 12) {
                total += parts[i].size
            }
            var result: ByteArray? = null
            var pos = 0
            for (i in 0 until 12) {
                val part = parts[i]
                if (result == null) {
                    // The first part is copied with `Arrays.copyOf` padded to `total`, so the
                    // result is allocated once and each later part is copied in at `pos`.
                    result = Arrays.copyOf(part, total)
                    pos = part.size
                } else {
                    System.arraycopy(part, 0, result, pos, part.size)
                    pos += part.size
                }
            }
            // `result` is non-null here because `parts` has twelve entries, so the first iteration
            // always allocates it.
            return DelegateHolder(result)
        }

        @JvmStatic
        fun logMessage(requestId: String, method: q8.i_2, message: String?, data: Throwable?) {
            // The message and the throwable are logged as two separate lines, each only when
            // present; with both null nothing is logged.
            if (message != null) {
                q8.m_2.c(method, requestId, message)
            }
            if (data != null) {
                q8.m_2.c(method, requestId, n9.b_2.A(data))
            }
        }
    }

    /**
     * A dimension that isn't an `n8.a_2` counts as Int.MAX_VALUE, so it passes the check. The
     * result is false only when some dimension is an `n8.a_2` of 100 or less: width `n8.a_2(80)`
     * gives false, while a non-`n8.a_2` width with height `n8.a_2(150)` gives true.
     */
    override fun A(size: n8.h_2): Boolean {
        val width = size.a
        val isPixels = width is n8.a_2
        val fallback = Int.MAX_VALUE
        if ((if (isPixels) (width as n8.a_2).a else Int.MAX_VALUE) > 100) {
            val height = size.b
            if ((if (height is n8.a_2) height.a else fallback) > 100) {
                return true
            }
        }
        return false
    }

    override fun B(descriptor: od.w_2, builder: StringBuilder) {
        val renderer = delegate as me.g_2
        renderer.Q(descriptor.d, "package", builder)
        // The " in context of" suffix and the context descriptor are appended only when the
        // renderer options' `l()` is true.
        if (renderer.a.l()) {
            val contextBuilder = builder.append(" in context of ")
            renderer.M(descriptor.c, contextBuilder, false)
        }
    }

    fun dispatchResult(result: o6.t3_2) {
        // The delegate chain must be `o6.i1_2` → a holder whose delegate is `a1.s_2`. A result
        // that is not an `o6.r3_2` is passed on as null.
        val holder = (delegate as o6.i1_2).g
        (holder.delegate as a1.s_2).E(result as? o6.r3_2, mh.j_2(result, 1))
    }

    override fun E(descriptor: od.i0_2, builder: StringBuilder) {
        renderAccessor(descriptor, builder, "getter")
    }

    fun coerceVelocity(maximumVelocity: Long): Long {
        val tracker = delegate as b5.l_2
        // The comparisons are written as `!(x > 0f)`, so a NaN component also fails the check and
        // triggers the report.
        if (!(p3.q_2.b(maximumVelocity) > 0.0f) || !(p3.q_2.c(maximumVelocity) > 0.0f)) {
            p2.a_2.c("maximumVelocity should be a positive value. You specified=" + p3.q_2.g(maximumVelocity))
        }
        // Each velocity component is coerced by its own tracker before `rb.c0_2.d` packs the two
        // results together.
        return rb.c0_2.d(
            (tracker.b as n2.c_2).b(p3.q_2.b(maximumVelocity)),
            (tracker.c as n2.c_2).b(p3.q_2.c(maximumVelocity))
        )
    }

    override fun G(descriptor: od.u_2, builder: StringBuilder) {
        builder.append(descriptor.getName())
    }

    fun createDeferred(): e1.y2_2 {
        val compat = g5.k.a()
        // When `compat.c()` is 1, an already-built `l3.k(true)` is returned and no observer is
        // registered.
        if (compat.c() == 1) {
            return l3.k(true)
        }
        val state: e1.n1_2 = e1.v_2.A(false)
        // An `l3.g_2` holding the state and this holder is registered with `compat`; the returned
        // state starts as false.
        compat.h(l3.g_2(state, this))
        return state
    }

    fun getDirection(): a0.i2_2 {
        return (delegate as g0.p_2).o
    }

    fun computePadding(padding: mh.b_2): mh.d0_2 {
        val layoutInfo = delegate as g0.p_2
        val start = padding.a
        val end = padding.b
        val ordinal = getDirection().ordinal
        val size: Long
        // `layoutInfo.g()` packs two 32-bit values in one Long: ordinal 0 takes the low half,
        // ordinal 1 the high half, and any other ordinal throws.
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw androidx.fragment.app.j0_2(0)
            }
            size = layoutInfo.g() shr 32
        } else {
            size = layoutInfo.g() and 0xffffffffL
        }
        // For example, with `g()` = 0x00000200_00000100 and ordinal 0, size is 256; with
        // `padding.b` = 16 the second value is 240.
        return mh.d0_2(start, size.toInt() - end)
    }

    fun buildItems(): ArrayList<mh.b0_2> {
        val items = (delegate as g0.p_2).k as Iterable<*>
        // A Collection pre-sizes the list to its size; any other Iterable starts with capacity 10.
        val list = ArrayList<mh.b0_2>(if (items is Collection<*>) items.size else 10)
        for (item in items) {
            // `getDirection()` is read again for each item, so every item takes the direction
            // current at that moment.
            list.add(mh.b0_2(item as g0.q_2, getDirection()))
        }
        return list
    }

    // ---- Builds the new entries from the changes, using the stored previous state of each id ----

    fun mergeEntries(input: i9.a_2, converter: t2.v_2): m2.h_2 {
        // `previous` is the holder's delegate, so the per-id records survive between calls, while
        // `current` is rebuilt on each call.
        val previous = delegate as t.r_2
        val changes = input.a_4 as List<*>
        val current = t.r_2(changes.size)
        val size = changes.size
        for (index in 0 until size) {
            val change = changes[index] as m2.z_2
            val pointerId = change.a
            val old = previous.d(pointerId) as m2.y_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // An id with no stored record uses its own time and position as the previous values
            // and reports previous-down as false.
            if (old == null) {
                previousTime = change.b
                previousPosition = change.d
                previousDown = false
            } else {
                previousTime = old.a
                previousDown = old.c
                // The stored position is passed through `converter.H` before being used as the
                // previous position.
                previousPosition = converter.H(old.b)
            }
            val key = change.a
            current.h(
                m2.x_2(
                    key, change.b, change.d, change.e, change.f, previousTime, previousPosition, previousDown,
                    change.g, change.i, change.j, change.k
                ),
                key
            )
            val down = change.e
            // While an id stays down, its record is overwritten with this change's time and
            // position. On release the record is removed, so the id's next change is treated as
            // new.
            if (down) {
                previous.h(m2.y_2(change.b, change.c, down), pointerId)
            } else {
                previous.i(pointerId)
            }
        }
        return m2.h_2(current, input)
    }

    // ---- An abort thrown for this holder ends the block quietly; any other is rethrown ----

    suspend fun runWithRetry(maxRetries: Int, block: vc.l_2) {
        try {
            wf.c0_2.m(a1.i2_2(this, maxRetries, block, null))
        } catch (e: o6.j3_2) {
            if (e.a !== this) {
                throw e
            }
        }
    }

    fun renderFunction(function: ld.t_2, builder: StringBuilder) {
        val renderer = delegate as me.g_2
        val options = renderer.a
        // When `renderer.o()` is true, the modifiers, the fun keyword, the type parameters and the
        // part written by `S` are all skipped. The name, parameters and return type are still
        // written.
        if (!renderer.o()) {
            val properties = me.k.W
            // When the option at index 5 is true, only the annotation-to-keyword block is skipped;
            // "fun" is still appended below.
            if (!(options.g.getValue(options, properties[5]) as Boolean)) {
                renderer.v(builder, function, null)
                renderer.z(builder, function.Y())
                renderer.e0(function.getVisibility(), builder)
                renderer.J(builder, function)
                // With the option at index 42 false, the only modifier written is `suspend`.
                if (options.R.getValue(options, properties[42]) as Boolean) {
                    renderer.H(function, builder)
                }
                renderer.P(builder, function)
                if (options.R.getValue(options, properties[42]) as Boolean) {
                    // The modifier is shown unless an overridden function already has it
                    var operator = false
                    if (function.isOperator()) {
                        val overridden = function.g()
                        operator = overridden.isEmpty() ||
                                overridden.none { (it as ld.t_2).isOperator() } ||
                                options.N.getValue(options, me.k.W[38]) as Boolean
                    }
                    var infix = false
                    if (function.isInfix()) {
                        val overridden = function.g()
                        infix = overridden.isEmpty() ||
                                overridden.none { (it as ld.t_2).isInfix() } ||
                                options.N.getValue(options, me.k.W[38]) as Boolean
                    }
                    renderer.K(builder, function.D(), "tailrec")
                    renderer.K(builder, function.isSuspend(), "suspend")
                    renderer.K(builder, function.isInline(), "inline")
                    renderer.K(builder, infix, "infix")
                    renderer.K(builder, operator, "operator")
                } else {
                    renderer.K(builder, function.isSuspend(), "suspend")
                }
                renderer.G(builder, function)
                if (renderer.r()) {
                    if (function.d0()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.j0()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.F("fun"))
            builder.append(" ")
            renderer.a0(builder, function.getTypeParameters(), true)
            renderer.S(builder, function)
        }
        renderer.M(function, builder, true)
        renderer.d0(builder, function.L(), function.t())
        renderer.T(builder, function)
        val returnType = function.getReturnType()
        // When the option at index 10 is true, no return type is written. Otherwise, when the
        // option at index 9 is false and a type exists, the type is omitted if `id.h_2.C` matches
        // it against `id.m_2.d`. In every other case it is written, as "[NULL]" when null.
        if (!(options.l.getValue(options, me.k.W[10]) as Boolean)) {
            if (!(options.k.getValue(options, me.k.W[9]) as Boolean) && returnType != null) {
                id.h_2.e
                if (!id.h_2.C(returnType, id.m_2.d)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.V(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.V(returnType))
            }
        }
        renderer.f0(builder, function.getTypeParameters())
    }

    fun renderAccessor(accessor: od.f0_2, builder: StringBuilder, message: String) {
        val renderer = delegate as me.g_2
        val options = renderer.a
        // Ordinal 0 writes the short form, such as "getter for" followed by the property. Ordinal
        // 1 renders the accessor as a full function. Any other ordinal appends nothing.
        val ordinal = (options.G.getValue(options, me.k.W[31]) as me.p_2).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                return
            }
            renderFunction(accessor, builder)
            return
        }
        renderer.H(accessor, builder)
        builder.append("$message for ")
        me.g_2.l(renderer, accessor.z0(), builder)
    }

    override fun a() {
        AuthTask.a(delegate as AuthTask)
    }

    override fun b(current: Any?): Iterable<Any?> {
        val owner = delegate as kd.o_2
        val supertypes = (current as ld.e_2).l().g()
        val result = ArrayList<Any?>()
        // Only supertypes whose classifier is a class descriptor are asked for a scope, and null
        // scopes are dropped, so the result can be shorter than the supertype list.
        for (supertype in supertypes as Iterable<bf.w_2>) {
            val classifier = supertype.t0().f()
            var scope: yd.k? = null
            val original: ld.g_2? = classifier?.a()
            val classDescriptor = original as? ld.e_2
            if (classDescriptor != null) {
                scope = owner.f(classDescriptor)
            }
            if (scope != null) {
                result.add(scope)
            }
        }
        return result
    }

    override fun c(menu: o.l_2, closeAll: Boolean) {
        if (menu is o.d0_2) {
            // When the closed menu is an `o.d0_2`, `c(false)` is called on its `z.k()` before the
            // presenter's callback is notified.
            menu.z.k().c(false)
        }
        val callback = (delegate as p.j_2).e
        if (callback != null) {
            callback.c(menu, closeAll)
        }
    }

    override fun clear() {
        val threadLocal: ThreadLocal<*> = delegate as kh.a_2
        // Only the calling thread's map is affected. It is cleared in place and then the
        // thread-local entry is removed; maps returned earlier by `t` are copies and are
        // unaffected.
        val map = threadLocal.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            threadLocal.remove()
        }
    }

    override fun d(menu: o.l_2, item: MenuItem) {
        (delegate as o.f_2).f.removeCallbacksAndMessages(menu)
    }

    override fun e(descriptor: ld.t_2, builder: StringBuilder) {
        renderFunction(descriptor, builder)
    }

    override fun f(descriptor: od.b0_2, builder: StringBuilder) {
        val renderer = delegate as me.g_2
        renderer.Q(descriptor.e, "package-fragment", builder)
        if (renderer.a.l()) {
            val moduleBuilder = builder.append(" in ")
            renderer.M(descriptor.f_3(), moduleBuilder, false)
        }
    }

    override fun g(klass: od.y_2, builder: StringBuilder) {
        val renderer = delegate as me.g_2
        val options = renderer.a
        // When `S()` is 4, visibility is not written and everything after the name is skipped:
        // type parameters, primary constructor and supertypes.
        val isEnumEntry = klass.S() == 4
        if (!renderer.o()) {
            renderer.v(builder, klass, null)
            renderer.z(builder, klass.o0())
            if (!isEnumEntry) {
                renderer.e0(klass.getVisibility(), builder)
            }
            // Modality is written unless `S()` is 2 with `d()` 4, or `a_2.j(S())` holds with `d()`
            // 1.
            if ((klass.S() != 2 || klass.d() != 4) &&
                (!kotlinx.serialization.json.internal.a_2.j(klass.S()) || klass.d() != 1)
            ) {
                val modality = klass.d()
                renderer.I(modality, builder, me.g_2.s(klass))
            }
            renderer.H(klass, builder)
            // Each modifier is written only when it is both enabled in `renderer.n()` and set on
            // the class.
            renderer.K(builder, renderer.n().contains(me.h_2.INNER) && klass.z(), "inner")
            renderer.K(builder, renderer.n().contains(me.h_2.DATA) && klass.p0(), "data")
            renderer.K(builder, renderer.n().contains(me.h_2.INLINE) && klass.isInline(), "inline")
            renderer.K(builder, renderer.n().contains(me.h_2.VALUE) && klass.x(), "value")
            renderer.K(builder, renderer.n().contains(me.h_2.FUN) && klass.q(), "fun")
            val keyword: String
            if (klass.m()) {
                keyword = "companion object"
            } else {
                // Results 0 to 5 map to keywords; any other result throws.
                keyword = when (v3.l_2.c(klass.S())) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw androidx.fragment.app.j0_2(0)
                }
            }
            builder.append(renderer.F(keyword))
        }
        // When `ne.d_2.l` is true, the optional "of" container is written, and the name is written
        // only if `renderer.r()` is true or the name differs from `ke.h_2.b`.
        if (!ne.d_2.l(klass)) {
            if (!renderer.o()) {
                me.g_2.U(builder)
            }
            renderer.M(klass, builder, true)
        } else {
            if (options.F.getValue(options, me.k.W[30]) as Boolean) {
                if (renderer.o()) {
                    builder.append("companion object")
                }
                me.g_2.U(builder)
                val container = klass.f_3()
                if (container != null) {
                    builder.append("of ")
                    val name = container.getName()
                    builder.append(renderer.L(name, false))
                }
            }
            if (renderer.r() || klass.getName() != ke.h_2.b) {
                if (!renderer.o()) {
                    me.g_2.U(builder)
                }
                val name = klass.getName()
                builder.append(renderer.L(name, true))
            }
        }
        if (!isEnumEntry) {
            val typeParameters = klass.j()
            renderer.a0(builder, typeParameters, false)
            renderer.x(klass, builder)
            if (!kotlinx.serialization.json.internal.a_2.j(klass.S()) &&
                options.i.getValue(options, me.k.W[7]) as Boolean
            ) {
                val primary = klass.E()
                if (primary != null) {
                    builder.append(" ")
                    renderer.v(builder, primary, null)
                    val primaryConstructor = primary as od.t_2
                    renderer.e0(primaryConstructor.getVisibility(), builder)
                    builder.append(renderer.F("constructor"))
                    renderer.d0(builder, primaryConstructor.L(), primary.t())
                }
            }
            // Supertypes are written only when the option at index 21 is false and `id.h_2.D`
            // rejects the class's `i()`. A single supertype accepted by `id.h_2.w` is also
            // omitted.
            if (!(options.w.getValue(options, me.k.W[21]) as Boolean) && !id.h_2.D(klass.i())) {
                val supertypes = klass.l().g()
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !id.h_2.w(supertypes.iterator().next() as bf.w_2))
                ) {
                    me.g_2.U(builder)
                    builder.append(": ")
                    // The supertypes are joined with ", ", each rendered through `me.e_2`.
                    gc.r_2.C0(supertypes, builder, ", ", null, null, me.e_2(renderer, 2), 60)
                }
            }
            renderer.f0(builder, typeParameters)
        }
    }

    override fun h() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun i(builder: StringBuilder, descriptor: od.z_2) {
        (delegate as me.g_2).M(descriptor, builder, true)
    }

    override fun j(menu: o.l_2, item: MenuItem): Boolean {
        val listener = (delegate as ActionMenuView).A
        if (listener != null) {
            val toolbar = (listener as p.u2).a
            val handled: Boolean
            // `toolbar.G` gets the item first; `toolbar.I` is consulted only when `G` does not
            // handle it. Without a listener the result is false.
            if (toolbar.G.a(item)) {
                handled = true
            } else {
                val callback = toolbar.I
                handled = if (callback != null) (callback as j.k0_2).a.b.onMenuItemSelected(0, item) else false
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun k(resultCode: Int, event: Any?) {
        val message = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 are logged as errors with `event` as the throwable, so a non-Throwable
        // event throws here. Every other code is logged at debug level.
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, event as Throwable?)
        }

        (delegate as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun l(typeAlias: ze.q_2, builder: StringBuilder) {
        val renderer = delegate as me.g_2
        renderer.v(builder, typeAlias, null)
        renderer.e0(typeAlias.e, builder)
        renderer.H(typeAlias, builder)
        builder.append(renderer.F("typealias"))
        builder.append(" ")
        renderer.M(typeAlias, builder, true)
        renderer.a0(builder, typeAlias.j(), false)
        renderer.x(typeAlias, builder)
        // The aliased type is rendered from `B0()` after " = ".
        builder.append(" = ").append(renderer.V(typeAlias.B0()))
    }

    override fun m(map: Map<*, *>?) {
        // The map is copied, so later changes by the caller don't reach the stored value; null is
        // stored as null.
        val copy = if (map != null) HashMap(map) else null
        (delegate as kh.a_2).set(copy)
    }

    override fun n(descriptor: od.h0_2, builder: StringBuilder) {
        me.g_2.l(delegate as me.g_2, descriptor, builder)
    }

    // ---- Posts the hover action for the hovered menu and the one after it ----

    override fun o(menu: o.l_2, item: o.n_2) {
        val popup = delegate as o.f_2
        val handler = popup.f
        // Passing a null token removes every pending callback, so at most one hover action is
        // pending at a time.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.h
        val size = infos.size
        var index = 0
        // A linear search by identity finds the menu's entry; if it is absent, the method returns
        // with nothing posted.
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (infos[index] as o.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val next = if (index < infos.size) infos[index] as o.e_2 else null
        // The menu is the token, so `d` can cancel the action before it runs 200 ms later.
        handler.postAtTime(n9.a_2(this, next, item, menu), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun p(state: Int) {}

    // ---- Rechecks the open file descriptor count every 30 calls or 30 seconds ----

    override fun q(): Boolean {
        val counter = q8.d_2.a
        val logger = delegate as DelegateHolder?
        return synchronized(counter) {
            // Because of the post-increment, after a reset the first 30 calls see counts 0 to 29
            // and skip the check; the 31st call sees 30 and rechecks.
            if (q8.d_2.c++ >= 30 || SystemClock.uptimeMillis() > q8.d_2.d + 30000) {
                var belowLimit = false
                q8.d_2.c = 0
                q8.d_2.d = SystemClock.uptimeMillis()
                val files = q8.d_2.b.list()
                // A null listing counts as 0 entries, which is below the limit.
                val count = (files ?: arrayOf<String>()).size
                if (count < 800) {
                    belowLimit = true
                }
                q8.d_2.e = belowLimit
                if (!belowLimit && logger != null) {
                    val level = q8.i_2.Warn
                    // The warning is logged only when the logger's level compares at or below
                    // `Warn`.
                    if ((logger.delegate as q8.i_2).compareTo(level) <= 0) {
                        logMessage(
                            "FileDescriptorCounter", level,
                            "Unable to allocate more hardware bitmaps. Number of used file descriptors: $count",
                            null
                        )
                    }
                }
            }
            // Between rechecks the cached result from the last check is returned.
            q8.d_2.e
        }
    }

    override fun r(menu: o.l_2): Boolean {
        val presenter = delegate as p.j_2
        // The presenter's own root menu `c` always returns false without reaching the callback.
        if (menu === presenter.c) {
            return false
        }
        (menu as o.d0_2).A.javaClass
        val callback = presenter.e
        if (callback != null) {
            return callback.r(menu)
        }
        return false
    }

    override fun s(descriptor: od.q0_2, builder: StringBuilder) {
        (delegate as me.g_2).c0(descriptor, true, builder, true)
    }

    override fun t(): Map<*, *>? {
        val map = (delegate as kh.a_2).get() as Map<*, *>?
        return if (map != null) {
            HashMap(map)
        } else {
            null
        }
    }

    override fun u(position: Int) {}

    override fun v(position: Int, offset: Float) {}

    override fun w(descriptor: od.j0_2, builder: StringBuilder) {
        renderAccessor(descriptor, builder, "setter")
    }

    override fun x(menu: o.l_2) {
        val callback = (delegate as ActionMenuView).v
        if (callback != null) {
            callback.x(menu)
        }
    }

    override fun y(descriptor: od.h_2, builder: StringBuilder) {
        val isPrimary = descriptor.D
        val renderer = delegate as me.g_2
        renderer.v(builder, descriptor, null)
        val options = renderer.a
        val properties = me.k.W
        val visibilityRendered: Boolean
        // Visibility is written when the option at index 13 is true or the owner's `d()` is not 2.
        if (options.o.getValue(options, properties[13]) as Boolean || descriptor.o().d() != 2) {
            visibilityRendered = renderer.e0(descriptor.getVisibility(), builder)
        } else {
            visibilityRendered = false
        }
        renderer.G(builder, descriptor)
        // The constructor keyword is written when the option at index 39 is true, when this is not
        // the primary constructor, or when visibility was written.
        val renderKeyword =
            options.O.getValue(options, properties[39]) as Boolean || !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(renderer.F("constructor"))
        }
        val owner = descriptor.f()
        if (options.z.getValue(options, properties[24]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            renderer.M(owner, builder, true)
            renderer.a0(builder, descriptor.getTypeParameters(), false)
        }
        renderer.d0(builder, descriptor.L(), descriptor.t())
        // For a non-primary constructor with the option at index 15 true, the primary
        // constructor's parameters that fail `A0()` and have a null `j` are listed as " :
        // this(...)". If none qualify, nothing is added.
        if (options.q.getValue(options, properties[15]) as Boolean && !isPrimary) {
            val primary = owner.E()
            if (primary != null) {
                val parameters = (primary as od.t_2).L()
                val delegated = ArrayList<Any?>()
                for (parameter in parameters) {
                    val valueParameter = parameter as od.q0_2
                    if (!valueParameter.A0() && valueParameter.j == null) {
                        delegated.add(parameter)
                    }
                }
                if (!delegated.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.F("this"))
                    builder.append(gc.r_2.D0(delegated, ", ", "(", ")", me.f_2.b, 24))
                }
            }
        }
        if (options.z.getValue(options, me.k.W[24]) as Boolean) {
            renderer.f0(builder, descriptor.getTypeParameters())
        }
    }

    override fun z(descriptor: od.g_2, builder: StringBuilder) {
        (delegate as me.g_2).Y(descriptor, builder, true)
    }

    // ---- Moves the view off screen in the swipe direction and hides it ----

    override fun a(view: View): Boolean {
        val behavior = delegate as SwipeDismissBehavior<View>
        val canDismiss = behavior.r(view)
        var isRtl = false
        if (canDismiss) {
            // Layout direction 1 is `View.LAYOUT_DIRECTION_RTL`.
            if (view.layoutDirection == 1) {
                isRtl = true
            }
            val direction = behavior.d
            // The offset is negative for direction 0 in RTL or direction 1 in LTR; for example,
            // width 300 with direction 0 in LTR moves the view +300.
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            val weakMap: WeakHashMap<*, *> = w4.o0_2.a
            view.offsetLeftAndRight(offset)
            view.alpha = 0.0f
            return true
        }
        // When `behavior.r(view)` is false, the view is left untouched.
        return false
    }
}
