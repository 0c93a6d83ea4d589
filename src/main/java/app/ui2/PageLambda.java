/*
 * Puts four different composable calls behind one two-argument callback, chosen by a kind that
 * depends on which constructor ran. Kind 0 draws ItemCard, 1 hands off to KoinApplicationKt.r, 2
 * draws an attribute row and 3 draws a row of count selectable entries. The shared count, flags,
 * content and payload fields mean different things for each kind. invoke casts content and payload
 * back to the types that kind's constructor accepted.
 */
package app.ui2;

import app.ui.m0_2;

import app.model.BackpackModel;

import app.theme.MelsaroColors;
import app.theme.ThemeAccess;

import app.widget2.ContentSwitch;

import e1.u_2;
import e1.v_2;

import fc.h0_2;

import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

import s1.r_2;

import studio.melsaro.ui.ComposeUiKt;

public final class PageLambda implements vc.p_2 {
    // Selects which composable invoke renders.
    public final int kind;
    public final int count;
    public final int flags;
    public final Object content;
    public final Object payload;

    /**
     * Kind 2: payload is the String and content the modifier, both later passed to
     * drawAttributeRow.
     */
    public PageLambda(int count, int flags, int extra, String payload, r_2 content) {
        this.kind = 2;
        this.count = count;
        this.flags = flags;
        this.content = content;
        this.payload = payload;
    }

    /**
     * Kind 3: count is the number of entries and flags the index of the selected one; payload is
     * the callback handed to each ContentSwitch and content the per-entry composable.
     */
    public PageLambda(int count, int flags, vc.l_2 payload, m1.c_2 content) {
        this.kind = 3;
        this.count = count;
        this.flags = flags;
        this.payload = payload;
        this.content = content;
    }

    /**
     * Kind 0: flags is a changed mask, not a selection, and count is passed to ItemCard as its
     * second argument.
     */
    public PageLambda(BackpackModel payload, int count, r_2 content, int flags) {
        this.kind = 0;
        this.payload = payload;
        this.count = count;
        this.content = content;
        this.flags = flags;
    }

    public PageLambda(Koin payload, vc.p_2 content, int count, int flags) {
        this.kind = 1;
        this.payload = payload;
        this.content = content;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerRaw, Object changedRaw) {
        switch (this.kind) {
            case 1:
                e1.p_2 composer = (e1.p_2) composerRaw;
                // Returns whatever KoinApplicationKt.r returns rather than h0_2.a, with changedRaw
                // passed on as an Integer.
                return KoinApplicationKt.r((Koin) this.payload, (vc.p_2) this.content, count, this.flags, composer, (Integer) changedRaw);
            case 2:
                composer = (e1.p_2) composerRaw;
                ((Integer) changedRaw).getClass();
                // Uses the constant 1 rather than the stored flags, which go to drawAttributeRow
                // as its second argument.
                int changedBits = v_2.K(1);
                ComposeUiKt.drawAttributeRow(count, this.flags, (r_2) this.content, (String) this.payload, composer, changedBits);
                return h0_2.a;
            default:
                vc.l_2 onSelect = (vc.l_2) this.payload;
                m1.c_2 itemContent = (m1.c_2) this.content;
                composer = (e1.p_2) composerRaw;
                int changedValue = (Integer) changedRaw;
                // valid is false only for a mask whose low two bits are 10: 2 and 6 give false,
                // while 0, 1 and 3 give true.
                boolean valid = (changedValue & 3) != 2;
                int dirty = changedValue & 1;
                u_2 composerImpl = (u_2) composer;
                if (!composerImpl.T(dirty, valid)) {
                    composerImpl.W();
                } else {
                    // One entry per index; the entry at flags uses the accent color.
                    for (int index = 0; index < count; index++) {
                        // With count 3 and flags 1, entries 0 and 2 get captionGray and entry 1
                        // gets onAccent. A count of 0 or less draws nothing, and a flags value
                        // outside 0 to count - 1 leaves every entry gray.
                        boolean selected = index == this.flags;
                        long color;
                        if (selected) {
                            composerImpl.d0(-1748178757);
                            color = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalColors)).onAccent;
                            composerImpl.p(false);
                        } else {
                            composerImpl.d0(-1748113192);
                            color = ((MelsaroColors) composerImpl.j(ThemeAccess.LocalColors)).captionGray;
                            composerImpl.p(false);
                        }
                        // Each entry's color goes through a0.i_2.p with m0_2.a, and its content is
                        // a ContentSwitch carrying the selection flag, callback, index and item
                        // content.
                        v_2.a(a0.i_2.p(color, m0_2.a), m1.d_2.d(1974393227, new ContentSwitch(selected, onSelect, index, itemContent), composerImpl), composerImpl, 56);
                    }
                }
                return h0_2.a;
            case 0:
                BackpackModel repository = (BackpackModel) this.payload;
                r_2 content = (r_2) this.content;
                composer = (e1.p_2) composerRaw;
                ((Integer) changedRaw).getClass();
                // Sets bit 0 of the stored mask before v_2.K, as ContentLambda does.
                changedBits = v_2.K(this.flags | 1);
                ChestScreenKt.ItemCard(repository, count, content, composer, changedBits);
                return h0_2.a;
        }
    }
}
