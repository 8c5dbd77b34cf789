package com.galridex.reader.activity;

/** The post-payment screen of the checkoutV2 flow (logged-in users and guests alike). */
public class CheckoutV2PostPaymentActivity extends PostPaymentActivity {
}
