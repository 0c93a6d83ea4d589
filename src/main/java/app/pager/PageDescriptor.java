/*
 * Immutable triple of a key function, a content-type function and the composable content for one
 * interval of pages. The key may be null, and addPlaceholderItem passes null for it.
 */
package app.pager;

import i0.u_2;

import vc.Function1;

public final class PageDescriptor implements u_2 {
   public final Function1 key;
   public final Function1 type;
   public final m1.c_2 content;

   public PageDescriptor(Function1 key, Function1 type, m1.c_2 content) {
      this.key = key;
      this.type = type;
      this.content = content;
   }

   @Override
   public final Function1 getKey() {
      return this.key;
   }

   @Override
   public final Function1 getType() {
      return this.type;
   }
}
