/*
 * Object with two roles, set by what target holds. As a text-direction check, isLtrText scans for
 * the first character with a decisive direction and falls back to the closing flag when none is
 * found. As a menu presenter callback on a ComponentCallbacks target, it closes the toolbar's
 * overflow menu and reports panel open and close events to the window callback. The closing field
 * serves both roles: it is the fallback answer in the first and the re-entry guard in the second.
 * mode only affects toString.
 */
package app.menu;

import androidx.appcompat.widget.ActionMenuView;

import app.compat.ComponentCallbacks;

import app.menuview.ClassDescriptorOwner;
import app.menuview.MenuModel;
import app.menuview.ScrollState2;

import app.widgets.PopupMenuPresenter;

import u4.TextDirectionInfo;
import u4.TextDirectionTable;

public final class OverflowMenuCallback implements ClassDescriptorOwner {
    public int mode;
    public final Object target;
    /**
     * Fallback result of isLtrText, and in onCloseMenu true while a close is in progress.
     */
    public boolean closing;

    public boolean isClosing() {
        return this.closing;
    }

    public OverflowMenuCallback(TextDirectionInfo algorithm, boolean initialClosing) {
        // Mode 3 is stored, which makes toString use the default Object text.
        this(algorithm, 3);
        this.closing = initialClosing;
    }

    @Override
    public String toString() {
        switch (mode) {
            case 0:
                // Mode 0 prints FALL_THROUGH when closing is set, and otherwise the target's text.
                return this.closing ? "FALL_THROUGH" : String.valueOf(target);
            default:
                return super.toString();
        }
    }

    public boolean isLtrText(CharSequence sequence, int count) {
        // Requires a non-null sequence and 0 <= count <= length; anything else throws
        // IllegalArgumentException.
        if (sequence == null || count < 0 || sequence.length() - count < 0) {
            throw new IllegalArgumentException();
        }
        TextDirectionInfo algorithm = (TextDirectionInfo) this.target;
        // With no direction table as target, nothing is scanned and the closing flag is the
        // answer.
        if (algorithm == null) {
            return isClosing();
        }
        // 0 and 1 settle the answer; 2 means no strong character has been seen yet
        int result = 2;
        // Stops at the first decisive character or after count characters. For "abc", 'a' is
        // LEFT_TO_RIGHT, so the result becomes 1 and the method returns false. For "123" every
        // character is a number class, the result stays 2, and closing is returned.
        for (int index = 0; index < count && result == 2; index++) {
            byte directionality = Character.getDirectionality(sequence.charAt(index));
            OverflowMenuCallback heuristic = TextDirectionTable.heuristic;
            // Directionality 0, like LRE (14) and LRO (15) which break out of the switch, reaches
            // the assignment of 1 below.
            if (directionality != 0) {
                // RIGHT_TO_LEFT and RIGHT_TO_LEFT_ARABIC decide result 0, the same as RLE and RLO
                // below.
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    default:
                        // Any other class, such as digits, whitespace or punctuation, leaves the
                        // scan undecided.
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        // Result 0 (a right-to-left character came first) returns true, result 1 returns false,
        // and an undecided scan returns closing.
        if (result != 0) {
            if (result != 1) {
                return isClosing();
            }
            return false;
        }
        return true;
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean closeAllMenus) {
        // In this role target must be a ComponentCallbacks, or the cast throws ClassCastException.
        ComponentCallbacks appCompatDelegateImpl = (ComponentCallbacks) this.target;
        // Ignores nested calls made while a close is already running, such as from the dismiss or
        // panel callbacks below.
        if (!this.closing) {
            this.closing = true;
            ActionMenuView menuView = appCompatDelegateImpl.toolbar.menuHost.menuView;
            if (menuView != null) {
                PopupMenuPresenter manager = menuView.t;
                if (manager != null) {
                    // The overflow menu is hidden first, and the popup window is then dismissed
                    // only if it is still showing.
                    manager.hideOverflowMenu();
                    ScrollState2 popup = manager.overflowPopup;
                    if (popup != null && popup.isShowing()) {
                        popup.popupWindow.dismiss();
                    }
                }
            }
            // The close is reported to the window callback even when no menu view or presenter was
            // found.
            appCompatDelegateImpl.windowCallback.onPanelClosed(108, menu);
            // Cleared only after every step, so an exception thrown above leaves closing true and
            // later closes are ignored.
            this.closing = false;
        }
    }

    /**
     * Reports the submenu to the window callback's onMenuOpened and always returns true.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        ((ComponentCallbacks) this.target).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Base constructor; closing starts false.
     */
    public OverflowMenuCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    public OverflowMenuCallback(Object obj, boolean initialClosing, int i) {
        this.mode = i;
        this.target = obj;
        this.closing = initialClosing;
    }
}
