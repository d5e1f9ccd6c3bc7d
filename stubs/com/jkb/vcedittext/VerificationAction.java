// Stand-in for com.jkb.vcedittext.VerificationAction (VerificationCodeEditText library, not served).
package com.jkb.vcedittext;

public interface VerificationAction {
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    interface OnVerificationCodeChangedListener {
        /** Called on every change of the text. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called when all figures of the code have been entered. */
        void onInputCompleted(CharSequence s);
    }
}
