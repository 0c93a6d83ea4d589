/*
 * Runs one of twenty branches of a two-argument callback, chosen by the kind number fixed at
 * construction. receiver and slot hold the two captured values, and each branch casts them back to
 * its own types before calling its target with the composer from the first argument. Most branches
 * pass changedFlags with bit 0 set through e1.v_2.K. Cases 3 and 15 instead forward the raw second
 * argument and return the callee's result. Cases 10, 16 and 17 first ask the composer's T whether
 * to run and call W otherwise.
 */
package app.ui;

import java.util.List;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import animation.ChestOpenState;
import app.composeui2.TabContent;
import app.di3.ViewHost;
import app.entries.EntryState;
import app.entries.EntryViewsKt;
import app.frames.FrameImageKt;
import app.levelup.LevelUpScreenKt;
import app.model.GameCharacter;
import app.ui4.SequentialAction;
import studio.melsaro.data.model.LeveUpScreenState;
import studio.melsaro.ui.ComposeUiKt;

public final class ComposableDispatchLambda implements vc.p_2 {
   /**
    * Selects the branch in invoke. Values 0 to 18 have their own case, and any other value falls
    * to the EntryView branch.
    */
   public final int kind;
   /**
    * Untyped so one class can carry the captured pair for every branch. A kind paired with values
    * of the wrong types fails with ClassCastException when invoke runs, not at construction.
    */
   public final Object receiver;
   public final int changedFlags;
   public final Object slot;

   /**
    * Fixes kind 10, whose branch casts receiver back to i0.h0_2.
    */
   public ComposableDispatchLambda(final int changedFlags, final i0.h0_2 receiver, final Object slot) {
      this.kind = 10;
      this.receiver = receiver;
      this.changedFlags = changedFlags;
      this.slot = slot;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      switch (this.kind) {
         case 0: {
            final a1.x0_2 dateState = (a1.x0_2) this.receiver;
            final b1.f0_2 calendar = (b1.f0_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            // Bit 0 is set before K, so changedFlags 4 becomes 5, while 5 stays 5.
            a1.b3_2.l(dateState, calendar, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 1: {
            final d3.o0_2 textStyle = (d3.o0_2) this.receiver;
            final m1.c_2 content = (m1.c_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            a1.a9.a(textStyle, content, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 2: {
            final LeveUpScreenState screenState = (LeveUpScreenState) this.receiver;
            final vc.a_2 onDismiss = (vc.a_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            LevelUpScreenKt.LevelUpScreen(screenState, onDismiss, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 3: {
            final KoinApplication application = (KoinApplication) this.receiver;
            final vc.p_2 content = (vc.p_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            // The cast fails with ClassCastException if second is not an Integer. The value is
            // forwarded unchanged, and the callee's return value replaces fc.h0_2.a.
            final int changed = (Integer) second;
            return KoinApplicationKt.p(application, content, this.changedFlags, composer, changed);
         }
         case 4: {
            final e1.x1_2 providedValue = (e1.x1_2) this.receiver;
            final vc.p_2 content = (vc.p_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            e1.v_2.a(providedValue, content, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 5: {
            final e1.x1_2[] providedValues = (e1.x1_2[]) this.receiver;
            final vc.p_2 content = (vc.p_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            e1.v_2.b(providedValues, content, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 6: {
            final g0.k itemProvider = (g0.k) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            // Here changedFlags goes to d as its first argument and the flag word is built from
            // the constant 1. Cases 8, 9 and 11 share this shape.
            final int changed = e1.v_2.K(1);
            itemProvider.d(this.changedFlags, this.slot, composer, changed);
            return fc.h0_2.a;
         }
         case 7: {
            final GameCharacter character = (GameCharacter) this.receiver;
            final s1.r_2 modifier = (s1.r_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            ComposeUiKt.drawCharacterCard(e1.v_2.K(this.changedFlags | 1), character, composer, modifier);
            return fc.h0_2.a;
         }
         case 8: {
            final Integer count = (Integer) this.receiver;
            final s1.r_2 modifier = (s1.r_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = e1.v_2.K(1);
            ComposeUiKt.drawCountBadge(this.changedFlags, count, modifier, composer, changed);
            return fc.h0_2.a;
         }
         case 9: {
            final h0.k itemProvider = (h0.k) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = e1.v_2.K(1);
            itemProvider.d(this.changedFlags, this.slot, composer, changed);
            return fc.h0_2.a;
         }
         case 10: {
            final i0.h0_2 itemProvider = (i0.h0_2) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = (Integer) second;
            // For second = 2, shouldRun is false and force is 0, so W runs. For second = 7, force
            // is 1 and shouldRun is true, so d runs with 0 as its flag word.
            final boolean shouldRun = (changed & 3) != 2;
            final int force = changed & 1;
            final e1.u_2 composerImpl = (e1.u_2) composer;
            if (composerImpl.T(force, shouldRun)) {
               itemProvider.d(this.changedFlags, this.slot, composerImpl, 0);
            } else {
               composerImpl.W();
            }

            return fc.h0_2.a;
         }
         case 11: {
            final j0.p_2 itemProvider = (j0.p_2) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = e1.v_2.K(1);
            itemProvider.d(this.changedFlags, this.slot, composer, changed);
            return fc.h0_2.a;
         }
         case 12: {
            final m1.c_2 lambda = (m1.c_2) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            // K is applied to changedFlags before bit 0 is OR-ed in, the reverse of the order used
            // by the other branches.
            final int changed = e1.v_2.K(this.changedFlags) | 1;
            lambda.c(this.slot, composer, changed);
            return fc.h0_2.a;
         }
         case 13: {
            final ChestOpenState chestState = (ChestOpenState) this.receiver;
            final s1.r_2 modifier = (s1.r_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            FrameImageKt.ShowFrameImage(chestState, modifier, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 14: {
            final d3.g_2 text = (d3.g_2) this.receiver;
            final List inlineContent = (List) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            n0.c_2.a(text, inlineContent, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
         case 15: {
            final Scope koinScope = (Scope) this.receiver;
            final vc.p_2 content = (vc.p_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = (Integer) second;
            return KoinScopeKt.a(koinScope, content, this.changedFlags, composer, changed);
         }
         case 16: {
            final vc.a_2 firstAction = (vc.a_2) this.receiver;
            final vc.a_2 secondAction = (vc.a_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = (Integer) second;
            final boolean shouldRun = (changed & 3) != 2;
            final int force = changed & 1;
            final e1.u_2 composerImpl = (e1.u_2) composer;
            if (composerImpl.T(force, shouldRun)) {
               // The non-short-circuit | makes sure f is called for both actions even when the
               // first already reports true.
               final boolean invalid = composerImpl.f(firstAction) | composerImpl.f(secondAction);
               Object onClick = composerImpl.Q();
               // A new SequentialAction is built and stored through o0 when either f call returned
               // true or Q returned the e1.o_2.a marker. Otherwise the value from Q is used as it
               // stands.
               if (invalid || onClick == e1.o_2.a) {
                  onClick = new SequentialAction(firstAction, secondAction, 7);
                  composerImpl.o0(onClick);
               }

               // The button content comes from m1.d_2.d with a fixed key number and a TabContent
               // carrying changedFlags. The last two numbers are passed as given.
               a1.j6.g((vc.a_2) onClick, null, false, null, null, null, m1.d_2.d(2072632722, new TabContent(this.changedFlags, 1), composerImpl), composerImpl,
                       805306368, 510);
            } else {
               composerImpl.W();
            }

            return fc.h0_2.a;
         }
         case 17: {
            final vc.r_2 content = (vc.r_2) this.receiver;
            final ViewHost host = (ViewHost) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = (Integer) second;
            final boolean shouldRun = (changed & 3) != 2;
            final int force = changed & 1;
            final e1.u_2 composerImpl = (e1.u_2) composer;
            if (composerImpl.T(force, shouldRun)) {
               // changedFlags is passed as content's second argument and 0 as its flag word.
               content.invoke(host, this.changedFlags, composerImpl, 0);
            } else {
               composerImpl.W();
            }

            return fc.h0_2.a;
         }
         case 18: {
            final w.o1_2 scope = (w.o1_2) this.receiver;
            final e1.p_2 composer = (e1.p_2) first;
            final int changed = e1.v_2.K(this.changedFlags | 1);
            scope.a(this.slot, composer, changed);
            return fc.h0_2.a;
         }
         default: {
            // Reached for kind 19 and for any kind outside 0 to 18.
            final EntryState entry = (EntryState) this.receiver;
            final s1.r_2 modifier = (s1.r_2) this.slot;
            final e1.p_2 composer = (e1.p_2) first;
            EntryViewsKt.EntryView(entry, modifier, composer, e1.v_2.K(this.changedFlags | 1));
            return fc.h0_2.a;
         }
      }
   }

   /**
    * Fixes kind 8, so receiver must be the Integer count and slot the s1.r_2 modifier. The flags
    * argument is not stored.
    */
   public ComposableDispatchLambda(final int changedFlags, final Integer receiver, final s1.r_2 slot, final int flags) {
      this.kind = 8;
      this.changedFlags = changedFlags;
      this.receiver = receiver;
      this.slot = slot;
   }

   /**
    * Takes an i0.h0_2 receiver under a caller-chosen kind. Branches other than 10 cast that
    * receiver to their own types.
    */
   public ComposableDispatchLambda(final i0.h0_2 receiver, final int changedFlags, final Object slot, final int flags, final int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.changedFlags = changedFlags;
      this.slot = slot;
   }

   /**
    * General form used by the kinds that carry other receiver types.
    */
   public ComposableDispatchLambda(final Object receiver, final Object slot, final int changedFlags, final int kind) {
      this.kind = kind;
      this.receiver = receiver;
      this.slot = slot;
      this.changedFlags = changedFlags;
   }
}
