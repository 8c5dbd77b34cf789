package com.galridex.reader.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen after a successful payment: shows the confirmation message that the checkout passes in
 * (MESSAGE) for the order (ORDER_ID).
 */
public class PostPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText(getIntent().getStringExtra("MESSAGE"));
        setContentView(message);
    }
}
