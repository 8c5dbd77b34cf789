/*
 * A plain data holder read only through getters. subscriptions has no default, so it can be null.
 */
package com.galridex.reader.entities;

import java.util.List;

/** The org's membership offer and its plans. */
public class MembershipModel {
    private String title;
    private String currency;
    private List<Subscription> subscriptions;

    public String getTitle() { return title; }
    public String getCurrency() { return currency; }
    public List<Subscription> getSubscriptions() { return subscriptions; }
}
