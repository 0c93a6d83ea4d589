/*
 * Kind 0 is a layout callback. It measures five slot lambdas keyed by a1.t6_2 values and positions
 * the floating button horizontally from fabPosition and the layout direction. It stacks the
 * floating button and snackbar above the bottom bar, writes content insets into drawerState.a, and
 * returns scope.t with a ScaffoldPlacement holding every measured size. Kind 1 reuses the same
 * fields for a different set of values and forwards them to ActionContent. Each field's meaning
 * therefore depends on which constructor built the instance.
 */
package app.ui;

import app.actions.ActionContentKt;

public final class ScaffoldLambda implements vc.p_2 {
   public final int kind;
   public final Object scaffoldState;
   /**
    * Typed fc.f_2 so it can hold the vc.p_2 slot of kind 0 or the vc.a_2 action of kind 1.
    */
   public final fc.f_2 topBarSlot;
   public final fc.f_2 snackbarSlot;
   public final Object fabSlot;
   /**
    * In kind 1 this holds the changed flags instead of a position.
    */
   public final int fabPosition;
   public final Object bottomBarSlot;
   public final Object drawerState;
   public final Object contentSlot;

   public ScaffoldLambda(final e0.n2_2 scaffoldState,
                         final vc.p_2 topBarSlot,
                         final vc.p_2 snackbarSlot,
                         final vc.p_2 fabSlot,
                         final int fabPosition,
                         final vc.p_2 bottomBarSlot,
                         final a1.r6_2 drawerState,
                         final vc.p_2 contentSlot) {
      this.kind = 0;
      this.scaffoldState = scaffoldState;
      this.topBarSlot = topBarSlot;
      this.snackbarSlot = snackbarSlot;
      this.fabSlot = fabSlot;
      this.fabPosition = fabPosition;
      this.bottomBarSlot = bottomBarSlot;
      this.drawerState = drawerState;
      this.contentSlot = contentSlot;
   }

   @Override
   public final Object invoke(final Object first, final Object second) {
      switch (this.kind) {
         case 0: {
            // Measures the scaffold slots and places them in one layout
            final e0.n2_2 scaffoldState = (e0.n2_2) this.scaffoldState;
            final vc.p_2 topBarSlot = (vc.p_2) this.topBarSlot;
            final vc.p_2 snackbarSlot = (vc.p_2) this.snackbarSlot;
            final vc.p_2 fabSlot = (vc.p_2) this.fabSlot;
            final vc.p_2 bottomBarSlot = (vc.p_2) this.bottomBarSlot;
            final a1.r6_2 drawerState = (a1.r6_2) this.drawerState;
            final vc.p_2 contentSlot = (vc.p_2) this.contentSlot;
            final q2.c2_2 scope = (q2.c2_2) first;
            final long constraints = ((p3.a_2) second).a;
            final float contentPadding = a1.s6_2.a;
            final int maxHeight = p3.a_2.h(constraints);
            final int maxWidth = p3.a_2.g(constraints);
            // Built once from constraints and used for the top bar, bottom bar and content. The
            // snackbar and floating button get it adjusted by p3.b_2.i with the negative insets.
            final long looseConstraints = p3.a_2.a(constraints, 0, 0, 0, 0, 10);
            final int startInset = scaffoldState.b(scope, scope.getLayoutDirection());
            final int endInset = scaffoldState.c(scope, scope.getLayoutDirection());
            final int barHeight = scaffoldState.a(scope);
            final q2.r1_2 topBarSize = ((q2.c1_2) gc.r_2.w0(scope.l0(a1.t6_2.TopBar, topBarSlot))).x(looseConstraints);
            final q2.c1_2 snackbarMeasurable = (q2.c1_2) gc.r_2.w0(scope.l0(a1.t6_2.Snackbar, snackbarSlot));
            // With startInset 16, endInset 8 and barHeight 48, p3.b_2.i receives -24 and -48.
            final int horizontalInset = -startInset - endInset;
            final int verticalInset = -barHeight;
            final q2.r1_2 snackbarSize = snackbarMeasurable.x(p3.b_2.i(looseConstraints, horizontalInset, verticalInset));
            final q2.r1_2 fabSize = ((q2.c1_2) gc.r_2.w0(scope.l0(a1.t6_2.Fab, fabSlot))).x(p3.b_2.i(looseConstraints, horizontalInset, verticalInset));
            final int fabWidth = fabSize.a;
            final int fabPos = this.fabPosition;
            final a1.p3_2 fabPlacement;
            // A 0 by 0 button gets no placement, which later leaves fabTop null.
            if (fabWidth == 0 && fabSize.b == 0) {
               fabPlacement = null;
            } else {
               final int fabHeight = fabSize.b;
               final int fabX;
               // Position 0 goes to the start side, mirrored for RTL. Positions 2 and 3 go to the
               // end side, also mirrored. Any other value is centred: with maxHeight 400, width 56
               // and insets 16 and 8, x = (400 - 56 + 16 - 8) / 2 = 176.
               if (fabPos == 0) {
                  if (scope.getLayoutDirection() == p3.m_2.Ltr) {
                     fabX = scope.a0(contentPadding) + startInset;
                  } else {
                     fabX = maxHeight - scope.a0(contentPadding) - fabWidth - endInset;
                  }
               } else if (fabPos != 2 && fabPos != 3) {
                  fabX = (maxHeight - fabWidth + startInset - endInset) / 2;
               } else if (scope.getLayoutDirection() == p3.m_2.Ltr) {
                  fabX = maxHeight - scope.a0(contentPadding) - fabWidth - endInset;
               } else {
                  fabX = scope.a0(contentPadding) + startInset;
               }

               fabPlacement = new a1.p3_2();
               fabPlacement.a = fabX;
               fabPlacement.b = fabHeight;
            }

            final q2.r1_2 bottomBarSize = ((q2.c1_2) gc.r_2.w0(scope.l0(a1.t6_2.BottomBar, bottomBarSlot))).x(looseConstraints);
            // True when the bottom bar measured 0 by 0, so it takes no space below the floating
            // button or snackbar.
            final boolean within = bottomBarSize.a == 0 && bottomBarSize.b == 0;
            final Integer fabTop;
            if (fabPlacement != null) {
               final int fabHeight = fabPlacement.b;
               final int y;
               // With a bottom bar of height 56, a button of height 56 and contentPadding at 16
               // px, y = 128. Position 3 or a missing bar uses scaffoldState.a instead of the bar
               // height.
               if (!within && fabPos != 3) {
                  y = bottomBarSize.b + fabHeight + scope.a0(contentPadding);
               } else {
                  y = scope.a0(contentPadding) + fabHeight + scaffoldState.a(scope);
               }

               fabTop = y;
            } else {
               fabTop = null;
            }

            final int snackbarHeight = snackbarSize.b;
            int contentBottomPadding;
            // A zero-height snackbar leaves the padding at 0. Otherwise the snackbar sits on
            // fabTop, else on the bar height, else on scaffoldState.a. With fabTop 128 and
            // snackbar height 48 the result is 176.
            if (snackbarHeight == 0) {
               contentBottomPadding = 0;
            } else {
               final int snackbarY;
               if (fabTop != null) {
                  snackbarY = fabTop;
               } else {
                  final Integer bottomBarHeight = bottomBarSize.b;
                  final Integer visibleBarHeight;
                  if (within) {
                     visibleBarHeight = null;
                  } else {
                     visibleBarHeight = bottomBarHeight;
                  }

                  snackbarY = visibleBarHeight != null ? visibleBarHeight : scaffoldState.a(scope);
               }

               contentBottomPadding = snackbarY + snackbarHeight;
            }

            final e0.z0_2 density = new e0.z0_2(scaffoldState, scope);
            final float topPadding;
            // An absent top bar falls back to density.d(). Otherwise its pixel height is converted
            // through scope.H.
            if (topBarSize.a == 0 && topBarSize.b == 0) {
               topPadding = density.d();
            } else {
               topPadding = scope.H(topBarSize.b);
            }

            final float bottomPadding;
            if (within) {
               bottomPadding = density.a();
            } else {
               bottomPadding = scope.H(bottomBarSize.b);
            }

            final float startPadding = e0.c_2.l(density, scope.getLayoutDirection());
            final float endPadding = e0.c_2.k(density, scope.getLayoutDirection());
            final e0.s1_2 insets = new e0.s1_2(startPadding, topPadding, endPadding, bottomPadding);
            // The insets are written before the content slot is measured on the next line, so this
            // order must hold if the content reads drawerState.a.
            drawerState.a.setValue(insets);
            final q2.r1_2 contentSize = ((q2.c1_2) gc.r_2.w0(scope.l0(a1.t6_2.MainContent, contentSlot))).x(looseConstraints);
            final ScaffoldPlacement layout = new ScaffoldPlacement(contentSize, topBarSize, snackbarSize, maxHeight, scaffoldState, scope, maxWidth, contentBottomPadding, bottomBarSize, fabPlacement, fabSize, fabTop);
            // The layout size comes from maxHeight first and maxWidth second. ScaffoldPlacement
            // gets all sizes and offsets computed above.
            return scope.t(maxHeight, maxWidth, gc.z_2.a, layout);
         }
         default: {
            // Kind 1 reads the fields under their kind 1 assignments: contentSlot holds
            // secondValue, and drawerState holds the content.
            final vc.a_2 firstAction = (vc.a_2) this.scaffoldState;
            final vc.a_2 secondAction = (vc.a_2) this.topBarSlot;
            final vc.a_2 thirdAction = (vc.a_2) this.snackbarSlot;
            final s1.r_2 modifier = (s1.r_2) this.fabSlot;
            final vk.d_2 firstValue = (vk.d_2) this.bottomBarSlot;
            final vk.j_2 secondValue = (vk.j_2) this.contentSlot;
            final m1.c_2 content = (m1.c_2) this.drawerState;
            final e1.p_2 composer = (e1.p_2) first;
            // Bit 0 is set on the stored flags, so 6 becomes 7 before K.
            ActionContentKt.ActionContent(firstAction, secondAction, thirdAction, modifier, firstValue, secondValue, content, composer, e1.v_2.K(this.fabPosition | 1));
            return fc.h0_2.a;
         }
      }
   }

   /**
    * Fixes kind 1. Note the crossed mapping: secondValue goes to contentSlot, content to
    * drawerState and changedFlags to fabPosition.
    */
   public ScaffoldLambda(final vc.a_2 firstAction,
                         final vc.a_2 secondAction,
                         final vc.a_2 thirdAction,
                         final s1.r_2 modifier,
                         final vk.d_2 firstValue,
                         final vk.j_2 secondValue,
                         final m1.c_2 content,
                         final int changedFlags) {
      this.kind = 1;
      this.scaffoldState = firstAction;
      this.topBarSlot = secondAction;
      this.snackbarSlot = thirdAction;
      this.fabSlot = modifier;
      this.bottomBarSlot = firstValue;
      this.contentSlot = secondValue;
      this.drawerState = content;
      this.fabPosition = changedFlags;
   }
}
