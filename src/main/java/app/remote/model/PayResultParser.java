/*
 * Turns a payment result map into an AlipayPayResult by picking out its resultStatus, result and
 * memo entries.
 */
package app.remote.model;

import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

import kotlinx.serialization.KSerializer;

public final class PayResultParser {
   /**
    * Example: a map holding resultStatus and memo but no result key yields an AlipayPayResult
    * whose resultInfo is empty.
    */
   public static AlipayPayResult parseResult(Map result) {
      String resultStatus = "";
      String resultInfo = "";
      String memo = "";
      // Other keys are skipped; a missing key or a null value leaves that field as an empty
      // string, and a non-String value fails the cast with ClassCastException.
      for (String key : (Set<String>) result.keySet()) {
         if (TextUtils.equals(key, "resultStatus")) {
            resultStatus = (String) result.get(key);
            if (resultStatus == null) {
               resultStatus = "";
            }
         } else if (TextUtils.equals(key, "result")) {
            resultInfo = (String) result.get(key);
            if (resultInfo == null) {
               resultInfo = "";
            }
         } else if (TextUtils.equals(key, "memo")) {
            memo = (String) result.get(key);
            if (memo == null) {
               memo = "";
            }
         }
      }
      return new AlipayPayResult(resultStatus, resultInfo, memo);
   }

   public final KSerializer<AlipayPayResult> serializer() {
      return AlipayPayResult.Companion.serializer();
   }
}
