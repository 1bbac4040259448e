/*
 * A reward granted by an offerwall: a type label and an amount.
 */
package com.drariria.global.model;

public interface RewardItem {
    String getType();

    long getAmount();
}
