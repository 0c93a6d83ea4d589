/*
 * Measures pages on demand for a pager layout. Each request resolves a key and a content type
 * through the provider, measures placeables with the inherited r0, and wraps them in a q_2 along
 * with the captured alignment, spacing and state values. The constructor also builds
 * layoutConstraints, which leave one axis unbounded depending on reverse.
 */
package app.pager;

import app.pager.k;
import app.pager.q_2;
import app.pager.y_2;

import i0.e0_2;
import i0.m0_2;
import i0.n0_2;
import i0.o0_2;

import java.util.List;

public final class PagerMeasureResult extends o0_2 {
   public final boolean reverse;
   public final m0_2 measureScope;
   public final int pageSize;
   public final int spacing;
   public final s1.d_2 horizontal;
   public final s1.i_2 vertical;
   public final int beyondBoundsCount;
   public final int maxPages;
   public final long constraints;
   public final y_2 state;
   public final k itemProvider;
   public final m0_2 scope;
   public final long layoutConstraints;

   public PagerMeasureResult(long parentConstraints, boolean reverse, k itemProvider, m0_2 measureScope, int pageSize, int spacing, s1.d_2 horizontal, s1.i_2 vertical, int beyondBoundsCount, int maxPages, long constraints, y_2 state) {
      super(0);
      this.reverse = reverse;
      this.measureScope = measureScope;
      this.pageSize = pageSize;
      this.spacing = spacing;
      this.horizontal = horizontal;
      this.vertical = vertical;
      this.beyondBoundsCount = beyondBoundsCount;
      this.maxPages = maxPages;
      this.constraints = constraints;
      this.state = state;
      this.itemProvider = itemProvider;
      // scope and measureScope refer to the same object.
      this.scope = measureScope;
      // When reverse is false, the first argument is Integer.MAX_VALUE and the second is g of the
      // parent; when it is true, the first comes from h and the second is MAX_VALUE.
      this.layoutConstraints = p3.b_2.b(reverse ? p3.a_2.h(parentConstraints) : Integer.MAX_VALUE, !reverse ? p3.a_2.g(parentConstraints) : Integer.MAX_VALUE, 5);
   }

   @Override
   public final n0_2 i0(int index, int lane, int span, long childConstraints) {
      // lane and span are ignored; only index and childConstraints reach measureItem.
      return this.measureItem(index, childConstraints);
   }

   public final q_2 measureItem(int index, long childConstraints) {
      k provider = this.itemProvider;
      Object key = provider.b(index);
      Object contentType = provider.b.j(index);
      List placeables = this.r0(this.scope, index, childConstraints);
      // Spacing follows every page except the one at pageSize - 1: with pageSize 5 and spacing 8,
      // indices 0 to 3 get 8 and index 4 gets 0.
      int spacingAfter = index == this.pageSize - 1 ? 0 : this.spacing;
      p3.m_2 layoutDirection = this.measureScope.b.getLayoutDirection();
      e0_2 animator = this.state.n;
      boolean reverse = this.reverse;
      s1.d_2 horizontal = this.horizontal;
      s1.i_2 vertical = this.vertical;
      int beyondBoundsCount = this.beyondBoundsCount;
      int maxPages = this.maxPages;
      long constraints = this.constraints;
      return new q_2(index, placeables, reverse, horizontal, vertical, layoutDirection, beyondBoundsCount, maxPages, spacingAfter, constraints, key, contentType, animator, childConstraints);
   }
}
