/*
 * Mutable holder for two state references; createPlaceholder reads only startState.
 */
package app.pager;

import e1.k1_2;

public final class PageStatePair {
   public k1_2 startState;
   public k1_2 endState;
}
