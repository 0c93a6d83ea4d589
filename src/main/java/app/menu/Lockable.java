/*
 * Contract for objects that can be locked and later unlocked.
 */
package app.menu;

public interface Lockable {
    void lock();

    void unlock();
}
