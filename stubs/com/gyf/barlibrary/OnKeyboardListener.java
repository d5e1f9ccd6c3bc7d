// Stand-in for ImmersionBar's com.gyf.barlibrary.OnKeyboardListener (barlibrary 2.3.x, not served).
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    /** The soft keyboard was shown (isPopup) or hidden; keyboardHeight in pixels (0 when hidden). */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
