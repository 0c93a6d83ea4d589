package app.util3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.model.CharacterList
import app.model.TaskIdAndNotificationInfo
import app.ui5.clickable
import app.ui.components.ColorDefaults
import app.ui.components.FilledButton
import app.theme.MelsaroLocals
import app.melsaro.util.DateUtils
import studio.galvelio.melsaro.R
import studio.galvelio.melsaro.utils.TaskReminderNotificationReceiver
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.security.Key
import java.time.DateTimeException
import java.time.Instant
import java.util.Arrays
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {
    fun resolveAttributeResId(context: Context, attr: Int): Int {
        val ta =
            context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
        val resId = ta.getResourceId(0, -1)
        ta.recycle()
        return resId
    }

    fun <A, B> pairOf(first: A, second: B): fc.m_2<A, B> = fc.m_2(first, second)

    fun CharacterPickerDialog(
        characters: CharacterList,
        onDismissRequest: () -> Unit,
        onEditCharacterClick: () -> Unit,
        onCharacterClick: () -> Unit,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(669130938)
        var dirty = if (changed and 6 == 0) {
            (if (composerImpl.f(characters)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.h(onDismissRequest)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.h(onEditCharacterClick)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or if (composerImpl.h(onCharacterClick)) 2048 else 1024
        }
        if (composerImpl.T(dirty and 1, dirty and 0x493 != 1170)) {
            a1.l_2.d(
                onDismissRequest, null, null,
                m1.d_2.d(
                    -1091255872,
                    a1.e4_2(onDismissRequest, characters, onCharacterClick, onEditCharacterClick, 11),
                    composerImpl
                ),
                composerImpl,
                (dirty shr 3 and 0xe) or 0xc00, 6
            )
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = b1.u_2(characters, onDismissRequest, onEditCharacterClick, onCharacterClick, changed, 7)
        }
    }

    fun intRectOf(offset: Long, size: Long): p3.k {
        val left = (offset shr 32).toInt()
        val top = (offset and 0xffffffffL).toInt()
        return p3.k(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
    }

    fun ConfirmBottomSheet(
        modifier: s1.r_2?,
        onDismiss: () -> Unit,
        title: String,
        content: String,
        onConfirm: (() -> Unit)?,
        onCancel: () -> Unit,
        confirmTitle: String,
        cancelTitle: String?,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(32906546)
        val dirty = changed or 6 or
                (if (composerImpl.f(title)) 256 else 128) or
                (if (composerImpl.f(content)) 2048 else 1024) or
                (if (composerImpl.h(onConfirm)) 16384 else 8192) or
                (if (composerImpl.f(confirmTitle)) 1048576 else 524288) or
                (if (composerImpl.f(cancelTitle)) 8388608 else 4194304)
        val usedModifier: s1.r_2?
        if (composerImpl.T(dirty and 1, dirty and 0x492493 != 4793490)) {
            composerImpl.Y()
            if (changed and 1 != 0 && !composerImpl.C()) {
                composerImpl.W()
                usedModifier = modifier
            } else {
                usedModifier = s1.o_2.b
            }
            composerImpl.q()
            val sheetState = a1.o5_2.f(6, 2, composerImpl)
            var rememberedScope = composerImpl.Q()
            val empty = e1.o_2.a
            if (rememberedScope === empty) {
                rememberedScope = e1.v_2.p(composerImpl)
                composerImpl.o0(rememberedScope)
            }
            val coroutineScope = rememberedScope as wf.a0_2
            val inputsChanged = composerImpl.h(coroutineScope) or composerImpl.f(sheetState)
            var rememberedDismiss = composerImpl.Q()
            if (inputsChanged || rememberedDismiss === empty) {
                rememberedDismiss = a1.v4_2(coroutineScope, sheetState, onDismiss, 4)
                composerImpl.o0(rememberedDismiss)
            }
            @Suppress("UNCHECKED_CAST")
            val hideAndDismiss = rememberedDismiss as () -> Unit
            val properties = a1.p5_2(2)
            val sheetShape = tk.a_2(4, 0)
            val dragHandle = nk.a_2(0)
            val sheetContent = m1.d_2.d(
                1107568916,
                nk.b_2(title, content, onConfirm, hideAndDismiss, onCancel, confirmTitle, cancelTitle),
                composerImpl
            )
            a1.o5_2.a(
                hideAndDismiss, usedModifier, sheetState, 0.0f, false, sheetShape, 0L, 0L, 0.0f, 0L, null,
                dragHandle, properties, sheetContent, composerImpl, 48, 3462, 984
            )
        } else {
            composerImpl.W()
            usedModifier = modifier
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = a1.n0_2(
                usedModifier, onDismiss, title, content, onConfirm, onCancel, confirmTitle, cancelTitle, changed, 1
            )
        }
    }

    fun ConfirmSheetContent(
        title: String,
        content: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        confirmTitle: String,
        cancelTitle: String?,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.u_2
        composerImpl.f0(1628769123)
        val dirty = changed or
                (if (composerImpl.f(title)) 4 else 2) or
                (if (composerImpl.f(content)) 32 else 16) or
                (if (composerImpl.h(onConfirm)) 256 else 128) or
                (if (composerImpl.h(onCancel)) 2048 else 1024) or
                (if (composerImpl.f(confirmTitle)) 131072 else 65536) or
                (if (composerImpl.f(cancelTitle)) 1048576 else 524288)
        if (composerImpl.T(dirty and 1, dirty and 0x92493 != 599186)) {
            val modifierCompanion = s1.o_2.b
            val backgroundModifier =
                y.n_2.d(e0.d2_2.d(modifierCompanion, 1.0f), MelsaroLocals.colors(composerImpl).background)
            val horizontalPadding = 24f
            val paddedModifier = e0.c_2.E(backgroundModifier, horizontalPadding, 0.0f, 2)
            val bottomPadding = 16f
            val columnModifier =
                e0.c_2.w(e0.c_2.G(paddedModifier, 0.0f, horizontalPadding, 0.0f, bottomPadding, 5))
            val columnPolicy = e0.u_2.a(e0.h_2.g(bottomPadding), s1.c_2.m, composerImpl, 6)
            val keyHash = composerImpl.T
            val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
            val localMap = composerImpl.l()
            val materializedColumn = s1.a_2.c(composerImpl, columnModifier)
            val nodeConstructor = s2.g_2.b
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            val setMeasurePolicy = s2.g_2.f
            e1.v_2.H(composerImpl, columnPolicy, setMeasurePolicy)
            val setLocalMap = s2.g_2.e
            e1.v_2.H(composerImpl, localMap, setLocalMap)
            val setKeyHash = s2.g_2.g
            e1.v_2.x(composerImpl, compositeKeyHash, setKeyHash)
            val applyKeyHash = s2.g_2.h
            e1.v_2.D(composerImpl, applyKeyHash)
            val setModifier = s2.g_2.d
            e1.v_2.H(composerImpl, materializedColumn, setModifier)
            val titleStyle = MelsaroLocals.typography(composerImpl).title
            a1.a9.b(
                title, null, MelsaroLocals.colors(composerImpl).onBackground, 0L, 0L, null, null, 0L, 0, false,
                0, 0, null, titleStyle, composerImpl, dirty and 0xe, 0, 131066
            )
            a1.j6.c(null, 1, z1.v_2.c(MelsaroLocals.colors(composerImpl).secondary, 0.2f), composerImpl, 48, 1)
            val bodyStyle = MelsaroLocals.typography(composerImpl).body
            a1.a9.b(
                content, null, MelsaroLocals.colors(composerImpl).onBackground, 0L, 0L, null, null, 0L, 0, false,
                0, 0, null, bodyStyle, composerImpl, dirty shr 3 and 0xe, 0, 131066
            )
            val buttonsModifier = e0.d2_2.d(modifierCompanion, 1.0f)
            val buttonsPolicy = e0.u_2.a(e0.h_2.g(8f), s1.c_2.n, composerImpl, 54)
            val buttonsKeyHash = composerImpl.T
            val buttonsCompositeKeyHash = (buttonsKeyHash xor (buttonsKeyHash ushr 32)).toInt()
            val buttonsLocalMap = composerImpl.l()
            val materializedButtons = s1.a_2.c(composerImpl, buttonsModifier)
            composerImpl.h0()
            if (composerImpl.S) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.r0()
            }
            e1.v_2.H(composerImpl, buttonsPolicy, setMeasurePolicy)
            e1.v_2.H(composerImpl, buttonsLocalMap, setLocalMap)
            x0.l_2.j(buttonsCompositeKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
            e1.v_2.H(composerImpl, materializedButtons, setModifier)
            val buttonColors = ColorDefaults.buttonColors(composerImpl)
            FilledButton(
                onConfirm, e0.d2_2.f(modifierCompanion, 44f), false, buttonColors, false,
                m1.d_2.d(321116012, lk.x_2(confirmTitle, 1), composerImpl), composerImpl,
                0x30030 or (dirty shr 6 and 0xe), 20
            )
            if (cancelTitle == null) {
                composerImpl.d0(280049673)
                composerImpl.p(false)
            } else {
                composerImpl.d0(280049674)
                val cancelModifier = e0.d2_2.d(modifierCompanion, 1.0f)
                val onCancelChanged = dirty and 0x1c00 == 2048
                var rememberedCancel = composerImpl.Q()
                if (onCancelChanged || rememberedCancel === e1.o_2.a) {
                    rememberedCancel = lk.l_2(14, onCancel)
                    composerImpl.o0(rememberedCancel)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = clickable(cancelModifier, rememberedCancel as () -> Unit)
                val boxPolicy = e0.o_2.d(s1.c_2.e, false)
                val boxKeyHash = composerImpl.T
                val boxCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
                val boxLocalMap = composerImpl.l()
                val materializedBox = s1.a_2.c(composerImpl, clickableModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.r0()
                }
                e1.v_2.H(composerImpl, boxPolicy, setMeasurePolicy)
                e1.v_2.H(composerImpl, boxLocalMap, setLocalMap)
                x0.l_2.j(boxCompositeKeyHash, composerImpl, setKeyHash, composerImpl, applyKeyHash)
                e1.v_2.H(composerImpl, materializedBox, setModifier)
                val cancelStyle = MelsaroLocals.typography(composerImpl).label
                a1.a9.b(
                    cancelTitle, null, MelsaroLocals.colors(composerImpl).secondary, 0L, 0L, null, null, 0L, 0,
                    false, 0, 0, null, cancelStyle, composerImpl, 0, 0, 131066
                )
                composerImpl.p(true)
                composerImpl.p(false)
            }
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            composerImpl.W()
        }
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = ei.f_2(title, content, onConfirm, onCancel, confirmTitle, cancelTitle, changed)
        }
    }

    @Synchronized
    fun incrementCounter(context: Context, key: String): Long {
        var currentValue = 0L
        runCatching {
            val counterStr: String? = ia.h_2.f(context, null, key, null)
            if (!TextUtils.isEmpty(counterStr)) {
                currentValue = counterStr?.toLong() ?: 0L
            }
        }
        currentValue++
        runCatching {
            ia.h_2.j(context, null, key, "$currentValue")
        }
        return currentValue
    }

    fun base64Encode(input: ByteArray): ByteArray {
        var op = 0
        val len = input.size
        val sio = len % 3
        val encodedSize = 4 * (len / 3) +
                if (sio > 0) 4 else 0
        val output = ByteArray(encodedSize)
        val encodingTable = v9.a_2.b
        // starts below zero, so the line break branch is never reached
        var lineCount = -1
        val end = len - sio
        var i = 0
        var value = 0
        while (i <= end - 3) {
            var a = input[i++].toInt() and 255
            var b = input[i++].toInt() and 255
            var c = input[i++].toInt() and 255
            a = a shl 16 or (b shl 8) or c
            output[op++] = encodingTable[a shr 18 and 63]
            output[op++] = encodingTable[a shr 12 and 63]
            output[op++] = encodingTable[a shr 6 and 63]
            output[op++] = encodingTable[a shr 0 and 63]
            if (--lineCount == 0) {
                lineCount = 19
                output[op++] = 10
            }
        }
        when (sio) {
            1 -> {
                value = (input[i].toInt() and 255) shl 4
                output[op++] = encodingTable[value shr 6 and 63]
                output[op++] = encodingTable[value shr 0 and 63]
                output[op++] = 61
                output[op] = 61
            }
            2 -> {
                value = (input[i++].toInt() and 255) shl 10 or
                        ((input[i].toInt() and 255) shl 2)
                output[op++] = encodingTable[value shr 12 and 63]
                output[op++] = encodingTable[value shr 6 and 63]
                output[op++] = encodingTable[value shr 0 and 63]
                output[op] = 61
            }
            else -> {}
        }
        return output
    }

    fun decryptDesede(data: ByteArray, key: String, iv: String): ByteArray? {
        return try {
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "DESede")
            val instance: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            instance.init(2, secretKey, IvParameterSpec(n9.d_2.c(instance, iv)))
            instance.doFinal(data)
        } catch (unused: Exception) {
            null
        }
    }

    fun extractResultField(str: String, key: String): String {
        try {
            val matcher: Matcher =
                Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(str)
            return if (matcher.find()) {
                matcher.group(2)
            } else "?"
        } catch (th: Throwable) {
            m7.g0_2.f(th)
        }
        return "?"
    }

    fun extractExternalSdkData(paramString: String): String? {
        var str: String? = null
        try {
            for (part in paramString.split(";")) {
                val keyValue = part.split("=", limit = 2)
                if (keyValue.size == 2) {
                    val trim = keyValue[0].trim()
                    val unwrapField = keyValue[1].trim()
                    if (TextUtils.equals(trim, "externalSdkData")) {
                        str = unwrapField.substring(1, unwrapField.length - 1)
                    }
                }
            }
        } catch (th: Throwable) {
            m7.g0_2.f(th)
        }
        return str
    }

    fun parseResultMap(bizContext: fa.b_2, str: String): HashMap<String, String> {
        val status = kotlinx.serialization.json.internal.a_2.i(6001)
        val resultMap = HashMap<String, String>()
        resultMap["resultStatus"] = kotlinx.serialization.json.internal.a_2.l(status).toString()
        resultMap["memo"] = kotlinx.serialization.json.internal.a_2.m(status)
        resultMap["result"] = ""
        return try {
            parseKeyValueBlocks(str)
        } catch (th: Throwable) {
            n9.g_2.h(bizContext, "biz", "FormatResultEx", th)
            resultMap
        }
    }

    fun parseKeyValueBlocks(resultString: String): HashMap<String, String> {
        val resultMap = HashMap<String, String>()
        for (block in resultString.split(";").dropLastWhile { it.isEmpty() }) {
            val substring =
                block.substring(0, block.indexOf("={"))
            val substring2 = q2.d0_2.A(substring, "={")
            val substring3 =
                block.substring(block.indexOf(substring2) + substring2.length, block.lastIndexOf("}"))
            resultMap[substring] = substring3
        }
        return resultMap
    }

    fun getVendorAdapter(): w8.a_2? {
        val brand = Build.BRAND
        if (!TextUtils.isEmpty(brand)) {
            if (brand.equals("huawei", true) || brand.equals("honor", true) || brand.equals("华为", true)) {
                return kl.b_2()
            }
            if (brand.equals("xiaomi", ignoreCase = true) || brand.equals(
                    "redmi",
                    ignoreCase = true
                ) || brand.equals("meitu", ignoreCase = true) || brand.equals(
                    "小米",
                    ignoreCase = true
                ) || brand.equals("blackshark", ignoreCase = true)
            ) {
                return dl.o_2(8)
            }
            if (brand.equals("vivo", ignoreCase = true)) {
                return cj.q_2()
            }
            if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                    "oneplus",
                    ignoreCase = true
                ) || brand.equals("realme", ignoreCase = true)
            ) {
                val oppoAdapter = q8.g_2()
                oppoAdapter.a = false
                return oppoAdapter
            }
            if (brand.equals("lenovo", ignoreCase = true) || brand.equals(
                    "zuk",
                    ignoreCase = true
                )
            ) {
                val lenovoAdapter = h6.h_2()
                lenovoAdapter.a = false;  lenovoAdapter.b = false
                return lenovoAdapter
            }
            if (brand.equals("nubia", ignoreCase = true)) {
                return yi.i_2()
            }
            if (brand.equals("samsung", ignoreCase = true)) {
                return ca.c_2()
            }
            val getProperty = getSystemProperty("ro.build.version.emui")
            val getProperty2 = getSystemProperty(
                "hw_sc.build.platform.version"
            )
            if (!TextUtils.isEmpty(getProperty) || !TextUtils.isEmpty(getProperty2)) {
                return kl.b_2()
            }
            if (brand.equals("meizu", ignoreCase = true) || brand.equals("mblu", ignoreCase = true)) {
                return qj.x_2()
            }
        }
        return null
    }

    fun getSystemProperty(property: String): String {
        return try {
            val spClz = Class.forName(
                "android.os.SystemProperties"
            )
            val method = spClz.getDeclaredMethod(
                "get",
                String::class.java
            )
            method.invoke(null, property) as String
        } catch (e: Throwable) {
            ""
        }
    }

    fun base64Decode(input: ByteArray): ByteArray {
        // the table maps skipped characters to -1 and padding to -2
        val decodeTable = v9.a_2.a
        val capacity = input.size * 3 / 4
        val output = ByteArray(capacity)
        var pos = 0
        var outPos = 0
        var value = 0
        var state = 0
        while (pos < input.size) {
            if (state == 0) {
                while (pos + 4 <= input.size) {
                    value = (decodeTable[input[pos].toInt() and 255] shl 18) or
                            (decodeTable[input[pos + 1].toInt() and 255] shl 12) or
                            (decodeTable[input[pos + 2].toInt() and 255] shl 6) or
                            decodeTable[input[pos + 3].toInt() and 255]
                    if (value < 0) {
                        break
                    }
                    output[outPos + 2] = value.toByte()
                    output[outPos + 1] = (value shr 8).toByte()
                    output[outPos] = (value shr 16).toByte()
                    outPos += 3
                    pos += 4
                }
                if (pos >= input.size) {
                    break
                }
            }
            val next = pos + 1
            val digit = decodeTable[input[pos].toInt() and 255]
            when (state) {
                0 -> if (digit >= 0) {
                    state++
                    value = digit
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                1 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                2 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    state++
                } else if (digit == -2) {
                    output[outPos] = (value shr 4).toByte()
                    state = 4
                    outPos++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                3 -> if (digit >= 0) {
                    value = value shl 6 or digit
                    output[outPos + 2] = value.toByte()
                    output[outPos + 1] = (value shr 8).toByte()
                    output[outPos] = (value shr 16).toByte()
                    outPos += 3
                    state = 0
                } else if (digit == -2) {
                    output[outPos + 1] = (value shr 2).toByte()
                    output[outPos] = (value shr 10).toByte()
                    outPos += 2
                    state = 5
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                4 -> if (digit == -2) {
                    state++
                } else if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                5 -> if (digit != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
            pos = next
        }
        if (state == 1) {
            throw IllegalArgumentException("bad base-64")
        }
        if (state == 2) {
            output[outPos] = (value shr 4).toByte()
            outPos++
        } else if (state == 3) {
            output[outPos] = (value shr 10).toByte()
            output[outPos + 1] = (value shr 2).toByte()
            outPos += 2
        } else if (state == 4) {
            throw IllegalArgumentException("bad base-64")
        }
        return if (outPos == capacity) {
            output
        } else {
            Arrays.copyOf(output, outPos)
        }
    }

    fun encodeBase64String(data: ByteArray): String {
        try {
            return String(base64Encode(data), Charsets.US_ASCII)
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }
    }

    fun encryptDesede(data: ByteArray, key: String, iv: String): ByteArray? {
        return try {
            val secretKey: Key = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                1,
                secretKey,
                IvParameterSpec(n9.d_2.c(cipher, iv))
            )
            cipher.doFinal(data)
        } catch (unused: Exception) {
            null
        }
    }

    fun runAndCapture(resolver: u3.j_2): u3.l_2 {
        val completer = u3.i_2()
        completer.c = u3.n_2()
        val result = u3.l_2(completer)
        completer.b = result
        completer.a = resolver.javaClass
        try {
            val value = resolver.a(completer)
            if (value != null) {
                completer.a = value
            }
        } catch (e: Exception) {
            result.b.i(e)
        }
        return result
    }

    fun poolingContainerListenerHolder(view: View): c5.a_2 {
        var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as c5.a_2?
        if (holder == null) {
            holder = c5.a_2()
            view.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    fun buildTaskReminderIntent(context: Context, taskInfo: TaskIdAndNotificationInfo, triggerAtMillis: Long?): Intent {
        val intent = Intent(context, TaskReminderNotificationReceiver::class.java).apply {
            action = "BROADCAST_ACTION_TASK_REMINDER"
            putExtra("TASK_ID_KEY", taskInfo.taskId.toString())
            putExtra("NOTIFICATION_TITLE_KEY", taskInfo.title)
            putExtra("TASK_STATUS_KEY", taskInfo.status.value)
            putExtra("NOTIFICATION_DATE", taskInfo.date?.let { DateUtils.dateTimeFormat.a(it) })
            triggerAtMillis?.let {
                putExtra("TRIGGER_TIME_KEY", it)
            }
            taskInfo.subTitle?.let { subTitle ->
                putExtra("NOTIFICATION_SUB_TITLE_KEY", subTitle)
            }
        }
        return intent
    }

    fun plusDuration(instant: of.g_2, value: Long, unit: hg.j_2): of.g_2 {
        return try {
            val split = jg.c_2.c(value, unit.f, 1000000000L)
            val seconds = split.a
            val nanos = split.b
            instant.b(of.i_2.p(seconds, of.e_2.SECONDS)).b(of.i_2.p(nanos, of.e_2.NANOSECONDS))
        } catch (e: Exception) {
            if (e !is DateTimeException && e !is ArithmeticException) {
                throw e
            }
            of.g_2.c.b(if (value > 0L) Long.MAX_VALUE else Long.MIN_VALUE, 0L)
        }
    }

    /**
     * ZonedDateTime.toInstant() 中可能抛出 DateTimeException
     */
    fun plusUnitInZone(instant: of.g_2, value: Long, unit: hg.k, timeZone: hg.b0_2): of.g_2 {
        try {
            val zoned = n9.f_2.p(instant, timeZone)
            val result: Instant
            if (unit is hg.j_2) {
                result = wi.a_2.w(plusDuration(instant, value, unit))
                result.atZone(timeZone.a)
            } else if (unit is hg.f_2) {
                result = zoned.plusDays(jg.c_2.f(value, unit.f)).toInstant()
            } else {
                if (unit !is hg.h_2) {
                    throw androidx.fragment.app.j0_2(0)
                }
                result = zoned.plusMonths(jg.c_2.f(value, unit.f)).toInstant()
            }
            return wi.a_2.x(result)
        } catch (e: Exception) {
            if (e !is DateTimeException && e !is ArithmeticException) {
                throw e
            }
            throw androidx.fragment.app.j0_2(
                "Instant " + instant + " cannot be represented as local date when adding " + value + " " + unit +
                        " to it", e
            )
        }
    }

    fun plusSingleUnitInZone(instant: of.g_2, unit: hg.k, timeZone: hg.b0_2): of.g_2 {
        return plusUnitInZone(instant, 1L, unit, timeZone)
    }

    @Throws(IOException::class)
    fun readIntArray(inputStream: InputStream): ge.a_2 {
        val buffer = DataInputStream(inputStream)
        val length = buffer.readInt()
        val list = (1..length).map { buffer.readInt() }
        return ge.a_2(*list.toIntArray())
    }

    fun roundToIntRect(rect: y1.c_2): p3.k {
        return p3.k(
            Math.round(rect.a), Math.round(rect.b),
            Math.round(rect.c), Math.round(rect.d)
        )
    }

    fun createTypeSubstitutor(from: ld.e_2, to: ld.e_2): bf.h0_2 {
        from.j().size
        to.j().size
        val mappedTypeParametersFrom = from.j().map { it.l() }
        val mappedTypeParametersTo = to.j().map { n9.g_2.k(it.i()) }
        return bf.h0_2(mappedTypeParametersFrom.zip(mappedTypeParametersTo)
            .toMap(), 1)
    }

    fun <T : Enum<T>> enumEntries(entries: Array<T>): mc.b_2<T> {
        return mc.b_2(entries)
    }
}
