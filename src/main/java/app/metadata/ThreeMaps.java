/*
 * Holds references to three raw HashMaps exactly as given, without copying or checking them or
 * typing their keys and values.
 */
package app.metadata;

import java.util.HashMap;

public final class ThreeMaps {
   public final HashMap byName;
   public final HashMap byIndex;
   public final HashMap bySignature;

   public ThreeMaps(HashMap byName, HashMap byIndex, HashMap bySignature) {
      this.byName = byName;
      this.byIndex = byIndex;
      this.bySignature = bySignature;
   }
}
