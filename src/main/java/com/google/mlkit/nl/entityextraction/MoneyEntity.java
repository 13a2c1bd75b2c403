package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/**
 * Represents a monetary value. This is a specialization of Entity for money entities. Eg. $1.23 is
 * represented as Currency = "$", integer_part = 1, fractional_part = 23.
 */
public final class MoneyEntity extends Entity {
  private final String unnormalizedCurrency;
  private final int fractionalPart;
  private final int integerPart;

  /**
   * Creates a Money Entity.
   */
  public MoneyEntity(
      @RecentlyNonNull String unnormalizedCurrency, int fractionalPart, int integerPart) {
    // The fractional part precedes the integer part, so $1.23 is built as ("$", 23, 1); swapping
    // the two ints still compiles.
    super(TYPE_MONEY);
    this.unnormalizedCurrency = unnormalizedCurrency;
    this.fractionalPart = fractionalPart;
    this.integerPart = integerPart;
  }

  /**
   * Fractional part of the digit.
   */
  public int getFractionalPart() {
    // Holds the digits after the separator as an int, e.g. 23 for $1.23.
    return fractionalPart;
  }

  /**
   * Integer part of the digit.
   */
  public int getIntegerPart() {
    return integerPart;
  }

  /**
   * Unnormalized currency can be ISO 4217 currency codes like "EUR" or "$".
   */
  @NonNull
  public String getUnnormalizedCurrency() {
    return unnormalizedCurrency;
  }
}
