// Stand-in for com.mukesh:OtpView (android-otpview-pinview, served only from JitPack): a text field
// for a code of itemCount digits that calls its completion listener when the code is complete.
package com.mukesh;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }

    private int itemCount = 4;
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) { this(context, null); }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(itemCount)});
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (completionListener != null && s.length() == itemCount) {
                    completionListener.onOtpCompleted(s.toString());
                }
            }
        });
    }

    public int getItemCount() { return itemCount; }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
    }

    /**
     * The library sizes each digit box to this width; this stub only sets a minimum width for the
     * whole field, computed from itemCount at the time of the call.
     */
    public void setItemWidth(int width) { setMinWidth(width * itemCount); }

    public void setItemSpacing(int spacing) { setLetterSpacing(spacing / Math.max(1f, getTextSize())); }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) { completionListener = listener; }
}
