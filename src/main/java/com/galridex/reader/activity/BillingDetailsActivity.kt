package com.galridex.reader.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import com.sudarshanclasses.courses.R
import utils.SessionUtility

/**
 * Where a login that started from a ready cart (IS_CART_READY) goes on: the billing details of the
 * order (fragment_billing_details), filled in with the signed-in user's name, email and phone.
 */
class BillingDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_billing_details)
        val session = SessionUtility.get(this)
        val name = (session.userDetail("fname") + " " + session.userDetail("lname")).trim()
        requireViewById<AppCompatEditText>(R.id.edt_name).setText(name)
        requireViewById<AppCompatEditText>(R.id.edt_email).setText(session.userEmail)
        val phone = session.userDetail("phone")
        requireViewById<AppCompatEditText>(R.id.edt_phone_number).setText(
            if (phone.startsWith("+91")) phone.substring(3) else phone
        )
    }
}
