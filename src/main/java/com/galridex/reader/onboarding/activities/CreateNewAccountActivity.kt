package com.galridex.reader.onboarding.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Sign-up with email (opened by LoginActivity in sign-up mode). */
class CreateNewAccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
