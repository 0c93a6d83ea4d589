/*
 * Collects page intervals by running the content lambda against itself during construction.
 */
package app.pager;

import i0.o_2;

import vc.Function1;

public final class PagerScope extends o_2 {
   public final b3.a_2 intervals = new b3.a_2(2);

   public PagerScope(Function1 content) {
      // This works because field initializers run before the constructor body, so intervals
      // already exists when content calls addPage.
      content.invoke(this);
   }

   @Override
   public final b3.a_2 k() {
      return this.intervals;
   }

   public final void addPage(int count, Function1 key, Function1 type, m1.c_2 content) {
      PageDescriptor descriptor = new PageDescriptor(key, type, content);
      this.intervals.b(count, descriptor);
   }
}
