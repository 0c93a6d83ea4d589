/*
 * Dispatches one three-argument invoke on an integer id fixed at construction, so a single class
 * stands in for many distinct lambdas. Most ids treat arg2 as a composer and arg3 as an Int of
 * change flags, emit content and return fc.h0_2.a. Ids 0 and 1 instead take a scope, a measurable
 * and constraints, and report a size reduced by twice an overflow amount. Ids 11 to 13 forward
 * their arguments to HttpRequestRetryConfig members, and id 20 returns a combined modifier. Values
 * held across calls are kept in composer slots: they are read with composer.Q and written back
 * with composer.o0 when the slot holds e1.o_2.a, or, for id 20, when the color changed.
 */
package app.animation.scale

import app.ui.a9
import app.ui.j6
import app.ui.v3_2
import android.content.Context
import app.model.BackpackModel
import backpack.Callback
import app.model.ItemCatalog
import app.ui2.ChestScreenKt
import components.AppComponentsKt
import e0.d2_2
import e0.w1_2
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import studio.melsaro.ui.StoreScreen
import studio.galvelio.melsaro.R
import widget.style.FontStyles
import widget.style.WidgetColors
import app.composeui.TaskComposables
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import app.theme.ThemeAccess
import app.sync.worker.WidgetScreensKt

/**
 * Holds several three-argument lambdas (layout blocks, composable content and retry predicates);
 * [id] selects which one [invoke] runs.
 */
class ComposeLambdaSwitch(@JvmField val id: Int) : vc.q_2 {

    /**
     * Every branch casts its arguments to the types it expects, so passing the wrong kind of value
     * for the configured id throws ClassCastException. Arguments that a branch does not cast are
     * never read.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (id) {
            0 -> {
                // Measures wider than allowed and reports the narrower width so the content overflows sideways.
                val scope = arg1 as q2.f1_2
                val measurable = arg2 as q2.c1_2
                val constraints = arg3 as p3.a_2
                // The overflow amount comes from scope.a0 applied to the horizontal setting, and
                // doubled holds it twice. For example, an overflow of 8 gives doubled 16.
                val overflow = scope.a0(ComposeHelpers.horizontalOverflow)
                val packed = constraints.a
                val doubled = overflow * 2
                // Here doubled goes in the second position of p3.b_2.i. The vertical branch passes
                // it in the third position instead.
                val placeable = measurable.x(p3.b_2.i(packed, doubled, 0))
                val height = placeable.b
                // The reported width drops the doubled overflow. A placeable 316 wide with an
                // overflow of 8 reports 316 - 16 = 300, while its height passes through unchanged.
                val width = placeable.a - doubled
                // OffsetPlacer gets the raw overflow, not the doubled amount, with 1 as its second
                // argument where the vertical branch passes 0.
                val placement = OffsetPlacer(overflow, 1, placeable)
                scope.t(width, height, gc.z_2.a, placement)
            }
            1 -> {
                // Measures taller than allowed and reports the shorter height so the content overflows vertically.
                val scope = arg1 as q2.f1_2
                val measurable = arg2 as q2.c1_2
                val constraints = arg3 as p3.a_2
                val overflow = scope.a0(ComposeHelpers.verticalOverflow)
                val packed = constraints.a
                val doubled = overflow * 2
                val placeable = measurable.x(p3.b_2.i(packed, 0, doubled))
                // The vertical version of the same trim: a placeable 120 tall with an overflow of
                // 10 reports 100, while its width passes through unchanged.
                val height = placeable.b - doubled
                val width = placeable.a
                val placement = OffsetPlacer(overflow, 0, placeable)
                scope.t(width, height, gc.z_2.a, placement)
            }
            2 -> {
                val padding = arg1 as e0.q1_2
                val composer = arg2 as e1.u_2
                var changed = arg3 as Int
                // The padding state is folded in only when bits 1 and 2 of changed are both clear:
                // composer.f(padding) returning true sets 4 and false sets 2. For example, changed
                // 0 becomes 4 or 2, while changed 18 already has bit 1 set and stays 18.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                // Content runs only when composer.T returns true; it is given bit 0 and whether
                // the masked bits differ from 18. With changed 18, (18 and 0x13) is 18, so the
                // second argument is false. Whenever composer.T returns false, composer.W runs and
                // nothing else is emitted.
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // The click action is created as Callback(13) only when the slot still holds
                    // e1.o_2.a, and is then stored with composer.o0. Later passes that find the
                    // stored value reuse it instead of allocating another.
                    var onClick = composer.Q()
                    if (onClick === e1.o_2.a) {
                        onClick = Callback(13)
                        composer.o0(onClick)
                    }
                    val onClickAction = onClick as vc.a_2
                    val range: bd.g_2 = bd.i_2(1, 29, 1)
                    // gc.s_2.b0 with 10 only sizes the list; the loop below fills it.
                    val items = ArrayList<Any?>(gc.s_2.b0(range, 10))
                    val iterator = range.iterator()
                    while ((iterator as bd.h_2).c) {
                        val index = (iterator as gc.e0_2).nextInt()
                        // Even indices map to ItemCatalog.EVEN and odd ones to ItemCatalog.ODD, so
                        // index 4 gives EVEN and 5 gives ODD. The index itself is also passed to
                        // BackpackModel.create.
                        items.add(BackpackModel.create(if (index % 2 == 0) ItemCatalog.EVEN else ItemCatalog.ODD, index))
                    }
                    // The list goes through ba.a_2.H before reaching ChestScreen, together with
                    // the cached click action and a modifier built from s1.o_2.b and the padding
                    // argument.
                    ChestScreenKt.ChestScreen(6, composer, ba.a_2.H(items), e0.c_2.B(s1.o_2.b, padding), onClickAction)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            3 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                // Unlike branches 2, 14 and 22, changed is used as given, masked with 0x11 and
                // compared with 16. For example, changed 17 gives 17 and 0x11 = 17, which differs
                // from 16, so the second argument is true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    StoreScreen.Section(d2_2.d(s1.o_2.b, 1.0f), composer, 6)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            4 -> {
                // No composer.T check guards this branch, so its calls run on every invocation,
                // and arg3 is not read.
                val composer = arg2 as e1.u_2
                m7.g0_2.a(m5.a_2(R.drawable.widget_app_icon), "app icon", pa.b_2.S(36f), 0, null, composer, 48, 24)
                val contextLocal = m5.h_2.b
                // The name is read through an Android Context taken from the composer through
                // contextLocal. getString throws Resources.NotFoundException if the id has no
                // resource.
                val appName = (composer.j(contextLocal) as Context).getString(R.string.app_name)
                n9.c_2.b(
                    appName,
                    u5.q_2(rh.c_2.E(10f), rh.c_2.E(0f), rh.c_2.E(0f), rh.c_2.E(0f)),
                    y5.h_2.a(FontStyles.appName, WidgetColors.primaryText, null, 126),
                    0, composer, 0, 8
                )
                fc.h0_2.a
            }
            5 -> {
                val composer = arg2 as e1.u_2
                // The configure icon content is passed with flags 3078 and 2, and the hint text
                // below reuses the same modifier value.
                val content = WidgetScreensKt.configureIcon
                val modifier = m5.l_2.a
                w8.b_2.f(modifier, 1, content, composer, 3078, 2)
                val contextLocal = m5.h_2.b
                val hint = (composer.j(contextLocal) as Context).getString(R.string.click_to_configure_widget)
                val style = y5.h_2.a(FontStyles.hint, WidgetColors.primaryText, null, 126)
                n9.c_2.b(hint, rh.c_2.x(modifier, 0f, 8f, 0f, 13), style, 0, composer, 0, 8)
                fc.h0_2.a
            }
            6 -> {
                val composer = arg2 as e1.u_2
                val contextLocal = m5.h_2.b
                val title = (composer.j(contextLocal) as Context).getString(R.string.pro_features)
                n9.c_2.b(title, null, y5.h_2.a(FontStyles.sectionTitle, WidgetColors.primaryText, null, 126), 0, composer, 0, 10)
                // The description is read through the same Context local as the title. It passes
                // m5.l_2.a and 48 where the title passes null and 0, and uses the secondary text
                // color.
                val description = (composer.j(contextLocal) as Context).getString(R.string.unlock_app_widget_feature_by_upgrade_vip)
                val style = y5.h_2.a(FontStyles.description, WidgetColors.secondaryText, null, 126)
                n9.c_2.b(description, m5.l_2.a, style, 0, composer, 48, 8)
                fc.h0_2.a
            }
            7 -> {
                // Here the composer is cast to e1.p_2 rather than e1.u_2, as also happens in
                // branches 16 and 23.
                val composer = arg2 as e1.p_2
                m7.g0_2.a(m5.a_2(R.drawable.unlock), "unlock vip", pa.b_2.S(32f), 0, null, composer, 48, 24)
                rb.c0_2.b(
                    u5.q_2(rh.c_2.E(2f), rh.c_2.E(0f), rh.c_2.E(0f), rh.c_2.E(0f)),
                    0, 0, WidgetScreensKt.unlockLabel, composer, 3072, 6
                )
                fc.h0_2.a
            }
            8 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // This label is a literal string rather than an R.string resource, and it
                    // passes 6 where branches 27, 28 and the final branch pass 0 after a resource
                    // lookup.
                    a9.b("同步数据", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            9 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The same 20f value goes to both e0.c_2.G and e0.c_2.E, and branch 10 builds
                    // the identical modifier.
                    val padding = 20f
                    val modifier = e0.c_2.E(e0.c_2.G(s1.o_2.b, 0f, padding, 0f, 0f, 13), padding, 0f, 2)
                    val measurePolicy = e0.o_2.d(s1.c_2.e, false)
                    val keyHash = composer.T
                    // The 64-bit key is folded by XORing its upper 32 bits onto the lower ones
                    // before truncating to Int, so both halves affect the hash.
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.l()
                    val materialized = s1.a_2.c(composer, modifier)
                    val nodeFactory = s2.g_2.b
                    // Between composer.h0() and composer.p(true), either composer.k(nodeFactory)
                    // or composer.r0() runs, depending on composer.S. Then the measure policy,
                    // locals, key hash and modifier are handed over with their matching s2.g_2
                    // members, in this order. Branch 14 repeats the same sequence for each of its
                    // nodes.
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, measurePolicy, s2.g_2.f)
                    e1.v_2.H(composer, localMap, s2.g_2.e)
                    e1.v_2.x(composer, compositeKeyHash, s2.g_2.g)
                    e1.v_2.D(composer, s2.g_2.h)
                    e1.v_2.H(composer, materialized, s2.g_2.d)
                    val text = n9.b_2.C(composer, R.string.data_is_loading)
                    // The typography and the hint color are read from the ThemeAccess composition
                    // locals at the moment this branch runs.
                    val style = (composer.j(ThemeAccess.localTypography) as AppTypography).body
                    a9.b(
                        text, null, (composer.j(ThemeAccess.localColors) as AppColors).hint, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 131066
                    )
                    composer.p(true)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            10 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val padding = 20f
                    // This branch builds the same padded modifier as branch 9 inline and hands it
                    // to TaskComposables.Content.
                    TaskComposables.Content(e0.c_2.E(e0.c_2.G(s1.o_2.b, 0f, padding, 0f, 0f, 13), padding, 0f, 2), composer, 6)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            // Branches 11 to 13 only cast and forward, and their result is whatever the
            // HttpRequestRetryConfig member returns, not fc.h0_2.a. Branch 12 takes a request
            // builder and a Throwable, while 11 and 13 take a request and a response.
            11 -> HttpRequestRetryConfig.c(arg1 as HttpRetryShouldRetryContext, arg2 as HttpRequest, arg3 as HttpResponse)
            12 -> HttpRequestRetryConfig.b(arg1 as HttpRetryShouldRetryContext, arg2 as HttpRequestBuilder, arg3 as Throwable)
            13 -> HttpRequestRetryConfig.h(arg1 as HttpRetryShouldRetryContext, arg2 as HttpRequest, arg3 as HttpResponse)
            14 -> {
                val content = arg1 as vc.p_2
                val composer = arg2 as e1.u_2
                var changed = arg3 as Int
                // This uses the same flag folding as branch 2, but applies composer.h to the
                // content lambda instead of composer.f to padding.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.h(content)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Row: a bordered box around the content, followed by the unit label.
                    val verticalAlignment = s1.c_2.k
                    val rowPolicy = w1_2.a(e0.h_2.g(8f), verticalAlignment, composer, 54)
                    val rowKey = composer.T
                    val rowKeyHash = (rowKey xor (rowKey ushr 32)).toInt()
                    val rowLocals = composer.l()
                    val rowModifier = s1.a_2.c(composer, s1.o_2.b)
                    // nodeFactory and the s2.g_2 members captured here are reused for the nested
                    // box below.
                    val nodeFactory = s2.g_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = s2.g_2.f
                    e1.v_2.H(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = s2.g_2.e
                    e1.v_2.H(composer, rowLocals, setLocals)
                    val setKeyHash = s2.g_2.g
                    e1.v_2.x(composer, rowKeyHash, setKeyHash)
                    val applyKeyHash = s2.g_2.h
                    e1.v_2.D(composer, applyKeyHash)
                    val setModifier = s2.g_2.d
                    e1.v_2.H(composer, rowModifier, setModifier)
                    // The box size comes from d2_2.m(80f) and 40f. The box modifier adds 1f, the
                    // theme divider color and the small shape on top of it.
                    val boxSize = d2_2.i(d2_2.m(80f), 40f)
                    val colorsLocal = ThemeAccess.localColors
                    val boxModifier = y.n_2.f(
                        boxSize, 1f, (composer.j(colorsLocal) as AppColors).divider,
                        (composer.j(ThemeAccess.localShapes) as AppShapes).small
                    )
                    val boxPolicy = e0.o_2.d(s1.c_2.e, false)
                    val boxKey = composer.T
                    val boxKeyHash = (boxKey xor (boxKey ushr 32)).toInt()
                    val boxLocals = composer.l()
                    val boxMaterialized = s1.a_2.c(composer, boxModifier)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    e1.v_2.H(composer, boxPolicy, setMeasurePolicy)
                    e1.v_2.H(composer, boxLocals, setLocals)
                    // x0.l_2.j receives the box key hash together with the key-hash and apply
                    // members, in place of the separate e1.v_2.x and e1.v_2.D calls used for the
                    // row.
                    x0.l_2.j(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    e1.v_2.H(composer, boxMaterialized, setModifier)
                    // Only bits 1 to 3 of changed reach a0.i_2.B with the content. For example,
                    // changed 7 is passed as 6.
                    a0.i_2.B(changed and 0xe, content, composer, true)
                    // The unit text is emitted after the box, using the body style and the hint
                    // color, like branch 9.
                    val unit = n9.b_2.C(composer, R.string.task_clear_condition_by_days_unit)
                    val style = (composer.j(ThemeAccess.localTypography) as AppTypography).body
                    a9.b(
                        unit, null, (composer.j(colorsLocal) as AppColors).hint, 0L, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 131066
                    )
                    composer.p(true)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            15 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // This passes 0L and flags 8 and 12, where branch 21 passes the theme hint
                    // color with flags 8 and 4.
                    v3_2.a(
                        m7.g0_2.w(R.drawable.right_20, 0, composer), n9.b_2.C(composer, R.string.right_arrow), null, 0L,
                        composer, 8, 12
                    )
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            16 -> {
                val composer = arg2 as e1.p_2
                val painter = m7.g0_2.w(R.drawable.icon_left_arrow, 0, composer)
                val description = n9.b_2.C(composer, R.string.left_arrow_content_description)
                val colorsLocal = ThemeAccess.localColors
                // The composer is cast to e1.u_2 only to read the color local; the painter and
                // description lookups use it as e1.p_2.
                val tint = ((composer as e1.u_2).j(colorsLocal) as AppColors).iconTint
                // The size is 20f through d2_2.o and the tint is the theme icon color. Unlike
                // branch 15, this branch has no composer.T check.
                v3_2.a(painter, description, d2_2.o(s1.o_2.b, 20f), tint, composer, 392, 0)
                fc.h0_2.a
            }
            17 -> {
                val composer = arg2 as e1.u_2
                val contextLocal = m5.h_2.b
                val firstLine = (composer.j(contextLocal) as Context).getString(R.string.empty_un_completed_task_description_line_1)
                val textStyle = FontStyles.emptyState
                val textColor = WidgetColors.emptyStateText
                // Both lines share one style and color, and each is a separate resource looked up
                // through the Context.
                n9.c_2.b(firstLine, null, y5.h_2.a(textStyle, textColor, null, 126), 0, composer, 0, 10)
                val secondLine = (composer.j(contextLocal) as Context).getString(R.string.empty_un_completed_task_description_line_2)
                n9.c_2.b(secondLine, null, y5.h_2.a(textStyle, textColor, null, 126), 0, composer, 0, 10)
                fc.h0_2.a
            }
            18 -> {
                val composer = arg2 as e1.u_2
                // This branch combines the icon of branch 7 with the title and description of
                // branch 6 in a single block, with no composer.T check.
                m7.g0_2.a(m5.a_2(R.drawable.unlock), "unlock vip", pa.b_2.S(32f), 0, null, composer, 48, 24)
                val contextLocal = m5.h_2.b
                val title = (composer.j(contextLocal) as Context).getString(R.string.pro_features)
                n9.c_2.b(title, null, y5.h_2.a(FontStyles.sectionTitle, WidgetColors.primaryText, null, 126), 0, composer, 0, 10)
                val description = (composer.j(contextLocal) as Context).getString(R.string.unlock_app_widget_feature_by_upgrade_vip)
                val style = y5.h_2.a(FontStyles.description, WidgetColors.secondaryText, null, 126)
                n9.c_2.b(description, m5.l_2.a, style, 0, composer, 48, 8)
                fc.h0_2.a
            }
            19 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // j6.c receives null, 0.5f and the theme divider color, with flags 48 and 1.
                    j6.c(null, 0.5f, (composer.j(ThemeAccess.localColors) as AppColors).divider, composer, 48, 1)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            20 -> {
                val modifier = arg1 as s1.r_2
                val composer = arg2 as e1.u_2
                // composer.d0 with this fixed key is matched by composer.p(false) below, and no
                // return sits between them.
                composer.d0(-2126899193)
                val color = (composer.j(y0.u0_2.a) as y0.t0_2).a
                val colorChanged = composer.e(color)
                var block = composer.Q()
                // The block is rebuilt when composer.e(color) reports a change or the slot still
                // holds e1.o_2.a. A new color therefore stores a new block, while an unchanged
                // color reuses the stored one.
                if (colorChanged || block === e1.o_2.a) {
                    block = androidx.room.support.b_2(26, color)
                    composer.o0(block)
                }
                val blockFunction = block as vc.l_2
                // This branch returns the combined modifier itself rather than fc.h0_2.a, and arg3
                // is never read.
                val result = modifier.f(w1.f_2.e(s1.o_2.b, blockFunction))
                composer.p(false)
                result
            }
            21 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    v3_2.a(
                        m7.g0_2.w(R.drawable.icon_setting_right, 0, composer), n9.b_2.C(composer, R.string.right_arrow),
                        null, (composer.j(ThemeAccess.localColors) as AppColors).hint, composer, 8, 4
                    )
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            22 -> {
                val padding = arg1 as e0.q1_2
                val composer = arg2 as e1.u_2
                var changed = arg3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(padding)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // After the same flag folding as branch 2, the padding is joined with d2_2.c
                    // through e0.c_2.B and passed to e0.o_2.a.
                    e0.o_2.a(e0.c_2.B(d2_2.c, padding), composer, 0)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            23 -> {
                val composer = arg2 as e1.p_2
                // Indicator is called with 0, 1 and a null last argument, without any composer.T
                // check; arg3 is not read.
                AppComponentsKt.Indicator(0, 1, composer, null)
                fc.h0_2.a
            }
            24 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Branches 24 to 26 differ only in their literal label text, and each passes 6
                    // as the sixteenth argument.
                    a9.b("确定", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            25 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    a9.b("取消", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            26 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    a9.b("开始结算", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142)
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            27 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The text comes from a string resource through n9.b_2.C, and flag 0 is passed
                    // where the literal-text branches pass 6.
                    a9.b(
                        n9.b_2.C(composer, R.string.cancel), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            28 -> {
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.confirm), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
            else -> {
                // Any id other than 0 to 28, including negative ids, lands here, so an unexpected
                // id renders this label instead of failing.
                val composer = arg2 as e1.u_2
                val changed = arg3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    a9.b(
                        n9.b_2.C(composer, R.string.query_pay_result), null, 0L, 0L, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 262142
                    )
                } else {
                    composer.W()
                }
                fc.h0_2.a
            }
        }
    }
}
