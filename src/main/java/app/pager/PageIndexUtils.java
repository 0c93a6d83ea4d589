/*
 * Computes the index or line just past the visible range in the direction of travel, using the
 * first or last entry of a measure result's visible list.
 */
package app.pager;

import app.dispatch.i2_2;

import app.pager.p_2;
import app.pager.q_2;

import gc.CollectionsKt;

import java.util.List;

public final class PageIndexUtils {
   public int index;
   public boolean enabled;
   public int offset;
   public float fraction;
   public Object value;

   public static int adjacentGridItemIndex(h0.p_2 result, boolean forward) {
      // Visible entries 4 through 9 give 10 forward and 3 backward; an empty list makes first or
      // last throw NoSuchElementException.
      return forward ? ((h0.q_2)CollectionsKt.last((List)result.m)).a + 1 : ((h0.q_2)CollectionsKt.first((List)result.m)).a - 1;
   }

   public static int adjacentItemIndex(p_2 result, boolean forward) {
      return forward ? ((q_2)CollectionsKt.last((List)result.k)).a + 1 : ((q_2)CollectionsKt.first((List)result.k)).a - 1;
   }

   public static int adjacentGridLine(h0.p_2 result, boolean forward) {
      if (forward) {
         h0.q_2 last = (h0.q_2)CollectionsKt.last((List)result.m);
         // Vertical results step from the entry's u, other orientations from its v.
         return (result.q == i2_2.Vertical ? last.u : last.v) + 1;
      } else {
         h0.q_2 first = (h0.q_2)CollectionsKt.first((List)result.m);
         return (result.q == i2_2.Vertical ? first.u : first.v) - 1;
      }
   }
}
