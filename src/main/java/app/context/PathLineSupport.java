/*
 * Builds a straight Path between two points and otherwise answers several interfaces with fixed
 * values: a String or null matches, velocities pass through unchanged, durations and counts are
 * zero, and boolean checks return false. None of the methods share state.
 */
package app.context;

import android.graphics.Path;

import j.ValueMatcher;

import o.l_2;
import o.w_2;

import t8.RangeMapper;

import app.di4.p_2;
import app.di4.x1_2;

public class PathLineSupport implements ValueMatcher, w_2, RangeMapper, x1_2 {
   // Straight segment from (startX, startY) to (endX, endY)
   public static Path createLinePath(float startX, float startY, float endX, float endY) {
      // moveTo must come before lineTo, or the segment would start at the Path's origin instead of
      // the start point.
      Path path = new Path();
      path.moveTo(startX, startY);
      path.lineTo(endX, endY);
      return path;
   }

   @Override
   public Boolean a(Object value) {
      return value instanceof String || value == null;
   }

   @Override
   public boolean b() {
      return false;
   }

   @Override
   public void c(l_2 builder, boolean closing) {
   }

   public boolean matchesSequence(CharSequence sequence) {
      return false;
   }

   @Override
   public p_2 f(p_2 start, p_2 end, p_2 velocity) {
      return velocity;
   }

   @Override
   public p_2 i(long time, p_2 start, p_2 end, p_2 velocity) {
      // 0L * 1000000L is zero, so a time of -5 returns start, while 0 or 7 return end.
      return time < 0L * 1000000L ? start : end;
   }

   @Override
   public p_2 l(long time, p_2 start, p_2 end, p_2 velocity) {
      return velocity;
   }

   @Override
   public long n(p_2 start, p_2 end, p_2 velocity) {
      return 0L * 1000000L;
   }

   @Override
   public int p() {
      return 0;
   }

   @Override
   public boolean r(l_2 builder) {
      return false;
   }

   @Override
   public int s() {
      return 0;
   }
}
