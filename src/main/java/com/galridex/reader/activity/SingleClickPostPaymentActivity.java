package com.galridex.reader.activity;

/** The post-payment screen of a guest's checkout; USER_JSON holds the paid order as the backend gave it. */
public class SingleClickPostPaymentActivity extends PostPaymentActivity {
}
