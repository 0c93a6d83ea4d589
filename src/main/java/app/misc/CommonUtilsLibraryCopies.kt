/*
 * Holds standalone static helpers in the companion of an abstract class. They merge JSON objects,
 * create a class through its public no-argument constructor, build class ids and walk annotation
 * arguments, read protobuf extensions, pack drag coordinates, derive width constraints and wrap
 * streams. Two of them take a composer and a changed mask. The annotation walk is the only chain:
 * visitAnnotation hands off to visitAnnotationArguments, which recurses into nested annotations
 * and calls classIdOf for class values. The one instance method, enqueueUniqueWork, casts this and
 * so works only on a receiver that is also an m7.e0_2.
 */
package app.misc

import app.ui.l5_2
import app.ui.v7_2
import app.model.FirstDayOfWeek
import settings.DayOfWeek
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.DragEvent
import androidx.lifecycle.b1_2
import e1.x1_2
import java.io.InputStream
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import studio.galvelio.melsaro.R

/*
 * Copies of library routines that stood among the common utilities: WorkManager's
 * enqueueUniqueWork, Compose's density and composition-local helpers, activity-compose's
 * PredictiveBackHandler, Okio's buffer and source wrappers, kotlin-reflect's class ids,
 * invoke descriptors and annotation visitors, the ViewModel no-argument factory, Compose
 * constraint and drag helpers and protobuf extension getters. The served libraries hold them;
 * nothing in the app calls them, so this file stays out of the build.
 */
abstract class CommonUtilsLibraryCopies {

    /**
     * Passes the name, the policy and the request on to m7.x_2, with this object as the work
     * manager and 0 as the last argument; the result is whatever D() returns on the built object.
     */
    open fun enqueueUniqueWork(
        uniqueWorkName: String, existingWorkPolicy: l7.o_2, request: l7.c0_2
    ): l7.f0_2 {
        val requests = ia.h_2.J(request)
        // The cast throws ClassCastException when the receiver is not an m7.e0_2.
        val workManager = this as m7.e0_2
        return m7.x_2(workManager, uniqueWorkName, existingWorkPolicy, requests, 0).D()
    }

    companion object {
        /** Builds the density for [context], falling back to a linear font scale converter. */
        @JvmStatic
        fun density(context: Context): p3.e_2 {
            // The same font scale is used twice: as the density's second argument and for choosing
            // the converter. q3.b_2.a decides first, and p3.n_2 built from that scale is used only
            // when it returns null.
            val fontScale = context.resources.configuration.fontScale
            return p3.e_2(
                context.resources.displayMetrics.density, fontScale,
                q3.b_2.a(fontScale) ?: p3.n_2(fontScale)
            )
        }

        /**
         * Provides [value], or the local's current value when defaulted, to [content] through the
         * composition local [m5.h_2.e].
         */
        @JvmStatic
        fun ProvideLocalValue(value: t5.b_2?, content: m1.c_2, composer: e1.p_2, changed: Int) {
            // current starts as the caller's value. It is replaced by the composition local's
            // value only on the branch that reads m5.h_2.e, and whatever it ends as is both
            // provided and stored in the restart object.
            var current = value
            val composerImpl = composer as e1.u_2
            composerImpl.f0(-1977781714)
            // changed or 2 forces bit 2 on before the 0x13 mask. For example, changed 16 gives 18
            // and passes, while changed 17 gives 19 and runs the body; W() is called instead of
            // the body only when the comparison holds and F() returns true.
            if (((changed or 2) and 0x13) == 18 && composerImpl.F()) {
                composerImpl.W()
            } else {
                composerImpl.Y()
                // When bit 1 of changed is clear, or C() returns true, the passed value is
                // discarded and read from the local instead.
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.W()
                } else {
                    // The cast to the non-null t5.b_2 throws when the local yields null.
                    current = composerImpl.j(m5.h_2.e) as t5.b_2
                }
                composerImpl.q()
                e1.v_2.b(arrayOf<x1_2>(m5.h_2.e.a(current)), content, composerImpl, 48)
            }
            // The restart object gets the resolved current rather than the original argument,
            // together with content and changed.
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                restartScope.d = m5.o_2(current, content, changed, 0)
            }
        }

        /**
         * Registers a back handler for [onBack] with whichever dispatcher owner the composition
         * provides; throws when neither owner is present.
         */
        @JvmStatic
        fun BackHandlerEffect(enabled: Boolean, onBack: vc.p_2, composer: e1.p_2, changed: Int) {
            val composerImpl = composer as e1.u_2
            composerImpl.f0(-642000585)
            // dirty starts from changed. When changed has neither bit of 6 set, 4 or 2 is added
            // depending on g(enabled); for example, changed 0 with g returning true gives 4.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.g(enabled)) 4 else 2) or changed
            } else {
                changed
            }
            // In the same way, when the 0x30 bits are clear, 32 or 16 is added depending on
            // h(onBack). Changed 0 with both calls true ends as 4 or 32 = 36.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composerImpl.h(onBack)) 32 else 16
            }
            // When T returns false, the whole body is passed over, W() is called, and only the
            // restart object below is refreshed.
            if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
                val navigationOwner = n6.a_2.a(composerImpl)
                val backPressedOwner = c.k.a(composerImpl)
                // The navigation-event owner is preferred. The exception is thrown only when both
                // lookups return null, so exactly one owner is enough.
                val owner: Any = navigationOwner ?: backPressedOwner
                    ?: throw IllegalArgumentException("No NavigationEventDispatcherOwner was provided via LocalNavigationEventDispatcherOwner and no OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner. Please provide one of the two.")
                // Each Q() result below is compared by identity with empty. A match, or a true
                // change test, leads to building a new object and passing it to o0; otherwise the
                // returned object is reused.
                val empty = e1.o_2.a
                var rememberedDispatchers = composerImpl.Q()
                if (rememberedDispatchers === empty) {
                    // Either dispatcher may be null here, since only one of the two owners has to
                    // exist.
                    rememberedDispatchers = d.b_2(
                        navigationOwner?.navigationEventDispatcher,
                        backPressedOwner?.onBackPressedDispatcher
                    )
                    composerImpl.o0(rememberedDispatchers)
                }
                val dispatchers = rememberedDispatchers as d.b_2
                var rememberedScope = composerImpl.Q()
                if (rememberedScope === empty) {
                    rememberedScope = e1.v_2.p(composerImpl)
                    composerImpl.o0(rememberedScope)
                }
                val scope = rememberedScope as wf.a0_2
                val keyHash = composerImpl.T
                // Because or does not short-circuit, both f(dispatchers) and e(keyHash) run on
                // every pass. A true result from either builds a new c.h_2 from the scope and the
                // owner with that key hash.
                val handlerChanged = composerImpl.f(dispatchers) or composerImpl.e(keyHash)
                var rememberedHandler = composerImpl.Q()
                if (handlerChanged || rememberedHandler === empty) {
                    rememberedHandler = c.h_2(scope, c.m_2(owner, keyHash))
                    composerImpl.o0(rememberedHandler)
                }
                val handler = rememberedHandler as c.h_2
                composerImpl.d0(-348495408)
                val sideEffectChanged = composerImpl.h(handler) or composerImpl.h(onBack)
                var sideEffect = composerImpl.Q()
                if (sideEffectChanged || sideEffect === empty) {
                    // The effect built by l5_2 with 5 holds the handler and onBack. It is rebuilt
                    // when h returns true for either of them, so it refers to the newest onBack.
                    sideEffect = l5_2(5, handler, onBack)
                    composerImpl.o0(sideEffect)
                }
                e1.v_2.i(sideEffect as vc.a_2, composerImpl)
                // enabledDirty keeps the 0xe bits of dirty. It equals 4 when the g(enabled) branch
                // above set 4, as with changed 0 and g true, and that forces the enabled effect to
                // be rebuilt.
                val enabledDirty = dirty and 0xe
                val enabledEffectChanged = composerImpl.h(handler) or (enabledDirty == 4)
                var enabledEffect = composerImpl.Q()
                if (enabledEffectChanged || enabledEffect === empty) {
                    enabledEffect = v7_2(handler, enabled, 2)
                    composerImpl.o0(enabledEffect)
                }
                // enabledDirty, not the full dirty mask, is passed on as the last argument.
                e9.a_2.c(enabled, handler, null, enabledEffect as vc.l_2, composerImpl, enabledDirty)
                val disposableChanged = composerImpl.h(dispatchers) or composerImpl.h(handler)
                var disposableEffect = composerImpl.Q()
                if (disposableChanged || disposableEffect === empty) {
                    // The object from a0.b_2 with 17 holds the dispatchers and the handler, and is
                    // rebuilt when h reports either one.
                    disposableEffect = a0.b_2(17, dispatchers, handler)
                    composerImpl.o0(disposableEffect)
                }
                e1.v_2.c(dispatchers, handler, disposableEffect as vc.l_2, composerImpl)
                composerImpl.p(false)
            } else {
                composerImpl.W()
            }
            val restartScope = composerImpl.t()
            if (restartScope != null) {
                // The restart object stores the original changed, not dirty, along with enabled
                // and onBack.
                restartScope.d = c.n_2(enabled, onBack, changed, 0)
            }
        }

        /** Shallow-merges two JSON objects; [b]'s values override [a]'s. Never throws. */
        @JvmStatic
        fun mergeJson(a: JSONObject?, b: JSONObject?): JSONObject {
            // A new object is filled and returned in every case, and the inputs are only read.
            val jsonObject = JSONObject()
            try {
                // a is copied before b, so for a key present in both, the later put from b wins. A
                // null input is skipped, and two nulls give an empty object.
                for (source in arrayOf(a, b)) {
                    if (source == null) continue
                    val keys = source.keys()
                    while (keys.hasNext()) {
                        val str = keys.next()
                        jsonObject.put(str, source.get(str))
                    }
                }
                return jsonObject
            } catch (e: JSONException) {
                m7.g0_2.f(e)
                return jsonObject
            }
        }

        /** Wraps [source] into a new [tg.u_2]. */
        @JvmStatic
        fun wrapSource(source: tg.z_2): tg.u_2 = tg.u_2(source)

        /** Wraps [sink] into a new [tg.v_2]. */
        @JvmStatic
        fun wrapSink(sink: tg.a0_2): tg.v_2 = tg.v_2(sink)

        /** Returns [obj] when its count is positive, else the shared [hc.i_2.b] instance. */
        @JvmStatic
        fun nonEmptyOrEmpty(obj: hc.i_2): hc.i_2 {
            val state = obj.a
            state.c()
            return if (state.i > 0) obj else hc.i_2.b
        }

        /** Returns the [pe.f_2] for a Java [java.lang.Class], accounting for arrays and primitives. */
        @JvmStatic
        fun classIdOf(javaClass: Class<*>): pe.f_2 {
            var cls: Class<*>
            cls = javaClass
            // i counts array dimensions while cls is peeled down to the element class. For
            // example, int[][] leaves i = 2 and cls = int.
            var i = 0
            while (cls.isArray) {
                i++
                cls = cls.componentType
            }
            if (cls.isPrimitive) {
                // void is handled before the primitive lookup and keeps the full dimension count.
                if (cls == Void.TYPE) {
                    return pe.f_2(ke.b_2.j(id.m_2.d.g()), i)
                }
                val primitiveType = se.c_2.b(cls.name).d()
                // For a primitive array, one dimension is taken by the d member of the looked-up
                // type, so int[] gives 0 dimensions and int[][] gives 1. A plain primitive uses
                // the c member with i unchanged.
                if (i > 0) {
                    return pe.f_2(ke.b_2.j((primitiveType.d as fc.j_2).value as ke.c_2), i - 1)
                }
                return pe.f_2(ke.b_2.j((primitiveType.c as fc.j_2).value as ke.c_2), i)
            }
            // Other classes get their id from rd.c_2.a. When indexing kd.d_2.h by fqName.i()
            // yields a ke.b_2, that id is used instead, and the dimension count is kept as is.
            val typeDescriptorMapper = rd.c_2.a(cls)
            val fqName = typeDescriptorMapper.b()
            val mappedType = kd.d_2.h[fqName.i()] as ke.b_2?
            return pe.f_2(mappedType ?: typeDescriptorMapper, i)
        }

        /**
         * Builds the invoke function descriptor of [functionClass], with one value parameter per
         * leading type parameter whose kind is 2; the last type parameter gives the return type.
         */
        @JvmStatic
        fun createInvokeDescriptor(functionClass: jd.c_2, isSuspend: Boolean): jd.g_2 {
            val typeParameters: List<*> = functionClass.k
            val descriptor = jd.g_2(functionClass, null, 1, isSuspend)
            val thisReceiver = functionClass.q0()
            val parameterTypes = ArrayList<Any?>()
            // Collection stops at the first type parameter whose A() is not 2. For example, kinds
            // 2, 2, 1 give two value parameters, and a kind-2 parameter after the break is not
            // used.
            for (typeParameter in typeParameters) {
                if ((typeParameter as ld.p0_2).A() != 2) {
                    break
                }
                parameterTypes.add(typeParameter)
            }
            // Each kept type parameter is paired with its position, which becomes the value
            // parameter's index.
            val indexed = gc.r_2.h1(parameterTypes)
            val valueParameters = ArrayList<od.q0_2>(gc.s_2.b0(indexed, 10))
            val iterator = indexed.iterator() as gc.d0_2
            while (iterator.b.hasNext()) {
                val entry = iterator.next() as gc.c0_2
                val index = entry.a
                val typeParameter = entry.b as ld.p0_2
                val typeName = typeParameter.name.b()
                // T is named instance and E receiver. Other names are lowercased with Locale.ROOT,
                // so the result does not depend on the device language.
                val parameterName = when (typeName) {
                    "T" -> "instance"
                    "E" -> "receiver"
                    else -> typeName.lowercase(Locale.ROOT)
                }
                val name = ke.f_2.e(parameterName)
                val defaultType = typeParameter.i()
                valueParameters.add(
                    od.q0_2(
                        descriptor, null, index, md.g_2.a, name, defaultType,
                        false, false, false, null, ld.m0_2.g0
                    )
                )
            }
            // The last type parameter gives the return type whatever its kind, even when it was
            // also collected as a value parameter above.
            val returnType = (gc.r_2.F0(typeParameters) as ld.p0_2).i()
            val emptyList = gc.y_2.a
            // Both type-parameter lists passed here are the same gc.y_2.a, and there is no
            // extension receiver.
            descriptor.M0(null, thisReceiver, emptyList, emptyList, valueParameters, returnType, 4, ld.o_2.e)
            descriptor.w = true
            return descriptor
        }

        /** Creates [modelClass] through its public no-argument constructor. */
        @JvmStatic
        fun newInstance(modelClass: Class<*>): b1_2 {
            val declaredConstructor: Constructor<*>
            try {
                // Only a no-argument constructor counts. A class whose constructors all take
                // arguments fails here, with the class in the message.
                declaredConstructor = modelClass.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
            // A declared but non-public constructor is refused before any call, so no access
            // override is tried.
            if (!Modifier.isPublic(declaredConstructor.modifiers)) {
                throw RuntimeException("Cannot create an instance of $modelClass")
            }
            try {
                // An exception thrown inside the constructor arrives as InvocationTargetException,
                // which is not caught here. A class that is not a b1_2 fails the cast with
                // ClassCastException.
                return declaredConstructor.newInstance()!! as b1_2
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        /**
         * Derives new constraints from [constraints]: the width is bounded by the maximum width
         * only when wrapping applies and that maximum is bounded.
         */
        @JvmStatic
        fun adjustConstraints(constraints: Long, wrap: Boolean, mode: Int, width: Float): Long {
            // Since && binds tighter than ||, maxWidth is Int.MAX_VALUE when wrap is false and
            // mode is none of 2, 4 and 5, or whenever p3.a_2.d(constraints) is false. Otherwise it
            // is p3.a_2.h(constraints).
            val maxWidth = if (!wrap && mode != 2 && mode != 4 && mode != 5 || !p3.a_2.d(constraints)) {
                Int.MAX_VALUE
            } else {
                p3.a_2.h(constraints)
            }
            // Both minimums are 0, and the height bound comes from p3.a_2.g. The width is maxWidth
            // when p3.a_2.j already equals it; otherwise it is n0.m0_2.n(width) passed through
            // ia.a_2.n with that value and maxWidth.
            return m7.g0_2.r(
                0,
                if (p3.a_2.j(constraints) != maxWidth) ia.a_2.n(n0.m0_2.n(width), p3.a_2.j(constraints), maxWidth) else maxWidth,
                0,
                p3.a_2.g(constraints)
            )
        }

        /** Returns the value of [extension] on [message], or null when it is not set. */
        @JvmStatic
        fun getExtensionOrNull(message: le.l_2, extension: le.n_2): Any? {
            if (message.j(extension)) {
                return message.i(extension)
            }
            return null
        }

        /** Returns the element at [index] of the repeated [extension], or null when out of range. */
        @JvmStatic
        fun getRepeatedExtensionOrNull(message: le.l_2, extension: le.n_2, index: Int): Any? {
            message.m(extension)
            val fieldSet = message.a
            val descriptor = extension.d
            val fields = fieldSet.a
            // A non-repeated extension throws IllegalArgumentException instead of returning null.
            if (!descriptor.c) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val value = fields.get(descriptor)
            // A missing field counts as size 0, so every index gives null. A negative index passes
            // this test and fails at the list lookup below.
            if (index < (if (value == null) 0 else (value as List<*>).size)) {
                message.m(extension)
                if (!descriptor.c) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
                // The element is passed through extension.a before it is returned.
                return extension.a((repeated as List<*>)[index])
            }
            return null
        }

        /** Packs the drag event's x and y into a single Long, x in the high 32 bits. */
        @JvmStatic
        fun dragPosition(event: r8.c_2): Long {
            val dragEvent = event.b as DragEvent
            val x = dragEvent.x
            val y = dragEvent.y
            // toRawBits keeps each float's exact bits. Masking y with 0xffffffffL stops sign
            // extension: y = -1f has bits 0xBF800000, and without the mask those bits would fill
            // the high word with ones and overwrite x.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /** Reports [annotation] and its arguments to [visitor]. */
        @JvmStatic
        fun visitAnnotation(visitor: de.m_2, annotation: Annotation) {
            val annotationType: Class<*> = z9.a_2.r(z9.a_2.n(annotation))
            val argumentVisitor = visitor.d(rd.c_2.a(annotationType), qd.a_2(annotation))
            // When visitor.d returns null, the annotation's arguments are not visited at all.
            if (argumentVisitor != null) {
                visitAnnotationArguments(argumentVisitor, annotation, annotationType)
            }
        }

        /** Reports every argument of [annotation], read through [annotationType]'s methods, to [visitor]. */
        @JvmStatic
        fun visitAnnotationArguments(visitor: de.k, annotation: Annotation, annotationType: Class<*>) {
            // declaredMethods has no fixed order in Java, so the visitor can receive the arguments
            // in any order.
            for (method in annotationType.declaredMethods) {
                // An inaccessible method is skipped. Any other exception from invoke propagates,
                // and a null result throws through !!.
                val value: Any = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = ke.f_2.e(method.name)
                val valueClass: Class<*> = value.javaClass
                // The value is tested in order: a Class, a type in qd.d_2.a, an enum, a nested
                // annotation, and then an array. Anything else throws
                // UnsupportedOperationException.
                if (valueClass == Class::class.java) {
                    visitor.e(name, classIdOf(value as Class<*>))
                } else if (qd.d_2.a.contains(valueClass)) {
                    visitor.t(name, value)
                } else if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // An enum constant with its own body is an instance of an anonymous subclass,
                    // whose isEnum is false, so its enclosing class is taken as the enum type.
                    val enumClass: Class<*> = if (valueClass.isEnum) valueClass else valueClass.enclosingClass
                    visitor.o(name, rd.c_2.a(enumClass), ke.f_2.e((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    val interfaces = valueClass.interfaces
                    // The annotation type is the interface that gc.n_2.D0 picks from the value's
                    // class interfaces.
                    val annotationClass = gc.n_2.D0(interfaces) as Class<*>
                    val nestedVisitor = visitor.q(rd.c_2.a(annotationClass), name)
                    if (nestedVisitor != null) {
                        visitAnnotationArguments(nestedVisitor, value as Annotation, annotationClass)
                    }
                } else {
                    if (!valueClass.isArray) {
                        throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                    }
                    val arrayVisitor = visitor.j(name)
                    if (arrayVisitor != null) {
                        val componentType = valueClass.componentType
                        // Array elements are reported by component type: enums by class id and
                        // name, classes through classIdOf, annotations through recursion, and all
                        // others by m.
                        if (componentType.isEnum) {
                            val enumClassId = rd.c_2.a(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.h(enumClassId, ke.f_2.e((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.r(classIdOf(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                val nestedVisitor = arrayVisitor.k(rd.c_2.a(componentType))
                                if (nestedVisitor != null) {
                                    visitAnnotationArguments(nestedVisitor, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.m(element)
                            }
                        }
                        // a() closes the array visitor after its last element.
                        arrayVisitor.a()
                    }
                }
            }
            // The outer visitor's a() runs once, after every method. Nested visitors get their own
            // call through the recursion.
            visitor.a()
        }

        /** Returns the internal name of [classDescriptor] joined to [name] with a dot. */
        @JvmStatic
        fun internalMemberName(classDescriptor: ld.e_2, name: String): String {
            val fqName = re.d_2.g(classDescriptor).i()
            val classId = kd.d_2.f(fqName)
            // A class id found by kd.d_2.f for the fq name is used first. Otherwise the internal
            // name comes from ia.a_2.r with de.e_2.d.
            val internalName: String = if (classId != null) {
                se.b_2.b(classId).e()
            } else {
                ia.a_2.r(classDescriptor, de.e_2.d)
            }
            // For example, an internal name X and the name foo give X.foo.
            return internalName + "." + name
        }

        /** Wraps [stream] into a [tg.m_2] with a fresh [tg.c0_2]. */
        @JvmStatic
        fun sourceOf(stream: InputStream): tg.m_2 = tg.m_2(stream, tg.c0_2())
    }
}
