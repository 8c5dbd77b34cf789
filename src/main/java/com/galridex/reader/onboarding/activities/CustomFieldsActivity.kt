package com.galridex.reader.onboarding.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** The sign-up form that a social login of a new user leads to. */
class CustomFieldsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
