/*
 * A Segment variant whose int field b is changed atomically through REFCOUNT_UPDATER, which finds
 * the field by the name "b" and needs it volatile.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SharedSegment extends Segment {
  public static final AtomicIntegerFieldUpdater<SharedSegment> REFCOUNT_UPDATER =
      AtomicIntegerFieldUpdater.newUpdater(SharedSegment.class, "b");

  public volatile int b;
}
