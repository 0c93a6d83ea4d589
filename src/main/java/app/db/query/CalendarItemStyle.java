/*
 * Reads and checks a Material calendar item style, and builds a z1.h0_2 from a list with two
 * offsets packed into longs. fromStyleResource rejects a zero resource id, reads every attribute
 * it uses, recycles the TypedArray, and only then checks the insets. The returned style carries
 * none of the values it read. fromList keeps no state.
 */
package app.db.query;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.R;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.util.List;

import app.util3.ClassMapper;
import share.UiHelpers;

public final class CalendarItemStyle {
   public static CalendarItemStyle fromStyleResource(Context context, int styleResId) {
      boolean valid;
      if (styleResId != 0) {
         // valid is true only for a nonzero id, and it goes with the message to checkArgument.
         valid = true;
      } else {
         valid = false;
      }

      ClassMapper.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", valid);
      TypedArray array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
      // The indices don't follow Rect order: left is read from index 0, top from 2, right from 1
      // and bottom from 3. An attribute that is not set reads as 0.
      int left = array.getDimensionPixelOffset(0, 0);
      int top = array.getDimensionPixelOffset(2, 0);
      int right = array.getDimensionPixelOffset(1, 0);
      int bottom = array.getDimensionPixelOffset(3, 0);
      Rect insets = new Rect(left, top, right, bottom);
      // The resolved values are not kept; only the reads and checks remain.
      UiHelpers.resolveColorStateListFromArray(context, array, 4);
      UiHelpers.resolveColorStateListFromArray(context, array, 9);
      UiHelpers.resolveColorStateListFromArray(context, array, 7);
      array.getDimensionPixelSize(8, 0);
      int shapeResId = array.getResourceId(5, 0);
      int overlayResId = array.getResourceId(6, 0);
      AbsoluteCornerSize cornerSize = new AbsoluteCornerSize(0);
      ShapeAppearanceModel.builder(context, shapeResId, overlayResId, cornerSize).build();
      // Recycling ends use of the array, so any new attribute read must stay above this line.
      array.recycle();
      CalendarItemStyle style = new CalendarItemStyle();
      // The insets are checked after recycling, which works because their values were already
      // copied into the Rect.
      ClassMapper.checkNonNegative(insets.left);
      ClassMapper.checkNonNegative(insets.top);
      ClassMapper.checkNonNegative(insets.right);
      ClassMapper.checkNonNegative(insets.bottom);
      return style;
   }

   public static z1.h0_2 fromList(List list) {
      // Offsets pack x into the high 32 bits and y into the low 32 bits.
      long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
      // start is 0L, since both halves hold the bits of 0.0F. end keeps x at 0 and puts the bits
      // of positive infinity, 0x7F800000, in the low half, which gives 0x000000007F800000L. The
      // mask keeps a negative int from sign-extending into the high half.
      long end = (long) Float.floatToRawIntBits(0.0F) << 32
            | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL;
      return new z1.h0_2(list, null, start, end);
   }
}
