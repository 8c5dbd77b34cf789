/*
 * Carries a membership plan between Android components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR is what the platform
 * calls to rebuild instances or arrays of them.
 */
package com.galridex.reader.entities;

import android.os.Parcel;
import android.os.Parcelable;

/** A membership plan: its period (monthly, yearly), price and payment gateway key. */
public class Subscription implements Parcelable {
    private String subscriptionRecurPeriod;
    private Double subscriptionAmount;
    private Double subscriptionDiscountedAmount;
    private String paymentGatewayKeyId;

    public String getSubscriptionRecurPeriod() { return subscriptionRecurPeriod; }
    /**
     * Stored as Double but exposed as Number, and null when the amount was absent.
     */
    public Number getSubscriptionAmount() { return subscriptionAmount; }
    public Number getSubscriptionDiscountedAmount() { return subscriptionDiscountedAmount; }
    public String getPaymentGatewayKeyId() { return paymentGatewayKeyId; }

    public Subscription() {
    }

    protected Subscription(Parcel in) {
        subscriptionRecurPeriod = in.readString();
        // readValue restores the null that writeValue wrote for a missing amount, which readDouble
        // could not do.
        subscriptionAmount = (Double) in.readValue(Double.class.getClassLoader());
        subscriptionDiscountedAmount = (Double) in.readValue(Double.class.getClassLoader());
        paymentGatewayKeyId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor (string, two values, string); swapping any pair
        // would read amounts as strings or strings as amounts.
        dest.writeString(subscriptionRecurPeriod);
        dest.writeValue(subscriptionAmount);
        dest.writeValue(subscriptionDiscountedAmount);
        dest.writeString(paymentGatewayKeyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };
}
