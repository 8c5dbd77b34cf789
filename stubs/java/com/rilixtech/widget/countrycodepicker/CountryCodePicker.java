// Stand-in for com.rilixtech.widget.countrycodepicker.CountryCodePicker (served only from JitPack):
// shows the selected country's calling code; India (+91) until another country is set.
package com.rilixtech.widget.countrycodepicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CountryCodePicker extends AppCompatTextView {

    private static final Map<String, String> CODES = new HashMap<>();
    static {
        CODES.put("IN", "91");
        CODES.put("US", "1");
        CODES.put("GB", "44");
        CODES.put("AE", "971");
        CODES.put("SG", "65");
        CODES.put("AU", "61");
        CODES.put("NP", "977");
    }

    private String code = "91";

    public CountryCodePicker(Context context) { this(context, null); }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getSelectedCountryCodeWithPlus());
    }

    public String getSelectedCountryCodeWithPlus() { return "+" + code; }

    public void setDefaultCountryUsingNameCodeAndApply(String nameCode) {
        String found = CODES.get(nameCode.toUpperCase(Locale.ROOT));
        if (found != null) {
            code = found;
            setText(getSelectedCountryCodeWithPlus());
        }
    }
}
