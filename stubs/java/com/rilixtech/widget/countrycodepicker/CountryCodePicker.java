// Stand-in for com.rilixtech.widget.countrycodepicker.CountryCodePicker (served only from JitPack):
// shows the selected country's calling code, India (+91) until another country is set; a tap lists
// the countries (name and calling code) and the one picked becomes the selected code.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountryCodePicker extends AppCompatTextView {

    /** Name code, name and calling code of the countries offered. */
    private static final String[][] COUNTRIES = {
        {"IN", "India", "91"},
        {"US", "United States", "1"},
        {"GB", "United Kingdom", "44"},
        {"AE", "United Arab Emirates", "971"},
        {"SG", "Singapore", "65"},
        {"AU", "Australia", "61"},
        {"NP", "Nepal", "977"},
    };

    private String code = "91";

    public CountryCodePicker(Context context) { this(context, null); }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getSelectedCountryCodeWithPlus());
        setOnClickListener(v -> {
            String[] names = new String[COUNTRIES.length];
            for (int i = 0; i < COUNTRIES.length; i++) names[i] = COUNTRIES[i][1] + " (+" + COUNTRIES[i][2] + ")";
            new AlertDialog.Builder(getContext()).setItems(names, (dialog, which) -> select(COUNTRIES[which][2])).show();
        });
    }

    public String getSelectedCountryCodeWithPlus() { return "+" + code; }

    public void setDefaultCountryUsingNameCodeAndApply(String nameCode) {
        for (String[] country : COUNTRIES) {
            if (country[0].equals(nameCode.toUpperCase(Locale.ROOT))) select(country[2]);
        }
    }

    private void select(String callingCode) {
        code = callingCode;
        setText(getSelectedCountryCodeWithPlus());
    }
}
