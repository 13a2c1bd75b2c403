package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/**
 * Represents a payment card number. This is a specialization of Entity for payment card numbers.
 * This is only for bank cards. For example "4567 8765 4321 4321", paymentCardNetwork =
 * {@link PaymentCardEntity#CARD_VISA} and paymentCardNumber = "4567 8765 4321 4321".
 */
public final class PaymentCardEntity extends Entity {
  /**
   * Network constants run from 0 to 11, with 0 meaning unknown; the constructor stores any int
   * without checking this range.
   */
  public static final int CARD_UNKNOWN = 0;
  public static final int CARD_AMEX = 1;
  public static final int CARD_DINERS_CLUB = 2;
  public static final int CARD_DISCOVER = 3;
  public static final int CARD_INTER_PAYMENT = 4;
  public static final int CARD_JCB = 5;
  public static final int CARD_MAESTRO = 6;
  public static final int CARD_MASTERCARD = 7;
  public static final int CARD_MIR = 8;
  public static final int CARD_TROY = 9;
  public static final int CARD_UNIONPAY = 10;
  public static final int CARD_VISA = 11;

  /** @hide */
  public @interface PaymentCardNetwork {}

  @PaymentCardNetwork private final int paymentCardNetwork;
  private final String paymentCardNumber;

  /** @hide */
  public PaymentCardEntity(
      @PaymentCardNetwork int paymentCardNetwork, @RecentlyNonNull String paymentCardNumber) {
    super(TYPE_PAYMENT_CARD);
    this.paymentCardNetwork = paymentCardNetwork;
    // The number is kept as the raw input, spaces included, e.g. "4567 8765 4321 4321".
    this.paymentCardNumber = paymentCardNumber;
  }

  /**
   * Payment card network of the payment card.
   */
  @PaymentCardNetwork
  public int getPaymentCardNetwork() {
    return paymentCardNetwork;
  }

  /**
   * Payment card number. Number represents the raw string input.
   */
  @NonNull
  public String getPaymentCardNumber() {
    return paymentCardNumber;
  }
}
