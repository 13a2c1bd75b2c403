package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/**
 * Represents an IBAN entity. This is a specialization of Entity for IBAN numbers. Eg.
 * "DE29100100100987654321", IBAN Country code = "DE".
 */
public final class IbanEntity extends Entity {
  private final String ibanCountryCode;
  private final String iban;

  /** @hide */
  public IbanEntity(@RecentlyNonNull String ibanCountryCode, @RecentlyNonNull String iban) {
    // The country code comes first, e.g. ("DE", "DE29100100100987654321"); it is neither derived
    // from nor checked against the IBAN.
    super(TYPE_IBAN);
    this.ibanCountryCode = ibanCountryCode;
    this.iban = iban;
  }

  /**
   * Beginning of International Bank Account Number (IBAN) such as "DE29100100100987654321".
   */
  @NonNull
  public String getIban() {
    return iban;
  }

  /**
   * IBAN country code (e.g. "DE", "US", etc.).
   *
   * <p>The codes are ISO 3166-1 alpha-2 country codes.
   */
  @NonNull
  public String getIbanCountryCode() {
    return ibanCountryCode;
  }
}
