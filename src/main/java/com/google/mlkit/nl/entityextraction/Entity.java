package com.google.mlkit.nl.entityextraction;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.internal.mlkit_entity_extraction.zzaee;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A generic entity extracted from string. The {@code TYPE} of the entity determines the content of
 * the data fields.
 */
public class Entity {

  /** Address. */
  public static final int TYPE_ADDRESS = 1;

  /** Date, Time. See {@link DateTimeEntity} for getters. */
  public static final int TYPE_DATE_TIME = 2;

  /** Email address. */
  public static final int TYPE_EMAIL = 3;

  /** Flight numbers (e.g. KLM 623). See {@link FlightNumberEntity} for getters. */
  public static final int TYPE_FLIGHT_NUMBER = 4;

  /** Beginning of the International Bank Account Number (IBAN). */
  public static final int TYPE_IBAN = 5;

  /** ISBN numbers (International Standard Book Number). */
  public static final int TYPE_ISBN = 6;

  /**
   * Payment card number and associated card network name, use only for bank cards. See {@link
   * PaymentCardEntity} for getters.
   */
  public static final int TYPE_PAYMENT_CARD = 7;

  /** Phone number. */
  public static final int TYPE_PHONE = 8;

  /** Parcel Tracking number. See {@link TrackingNumberEntity} for getters. */
  public static final int TYPE_TRACKING_NUMBER = 9;

  /** URL or website address. */
  public static final int TYPE_URL = 10;

  /** Money. See {@link MoneyEntity} for getters. */
  public static final int TYPE_MONEY = 11;

  /** @hide */
  @Type private final int type;

  /**
   * Each subclass passes its own type constant here, and the as...Entity methods rely on that
   * pairing; the value is stored without any range check.
   */
  public Entity(@Type int type) {
    this.type = type;
  }

  /** Get {@code DateTimeEntity} or return null if entity is not a date time entity. */
  @RecentlyNullable
  public DateTimeEntity asDateTimeEntity() {
    // The cast holds only because each subclass constructor passes its own constant; a plain
    // Entity built directly with TYPE_DATE_TIME would make this cast throw ClassCastException.
    return type == TYPE_DATE_TIME ? (DateTimeEntity) this : null;
  }

  /** Get {@code FlightNumberEntity} or return null if entity is not a flight number entity. */
  @RecentlyNullable
  public FlightNumberEntity asFlightNumberEntity() {
    return type == TYPE_FLIGHT_NUMBER ? (FlightNumberEntity) this : null;
  }

  /** Get {@code IbanEntity} or return null if entity is not an IBAN entity. */
  @RecentlyNullable
  public IbanEntity asIbanEntity() {
    return type == TYPE_IBAN ? (IbanEntity) this : null;
  }

  /** Get {@code IsbnEntity} or return null if entity is not an ISBN entity. */
  @RecentlyNullable
  public IsbnEntity asIsbnEntity() {
    return type == TYPE_ISBN ? (IsbnEntity) this : null;
  }

  /** Get {@code MoneyEntity} or return null if entity is not a MoneyEntity. */
  @RecentlyNullable
  public MoneyEntity asMoneyEntity() {
    // Every accessor follows the same rule: a type mismatch returns null rather than throwing.
    return type == TYPE_MONEY ? (MoneyEntity) this : null;
  }

  /** Get {@code PaymentCardEntity} or return null if entity is not a payment card entity. */
  @RecentlyNullable
  public PaymentCardEntity asPaymentCardEntity() {
    return type == TYPE_PAYMENT_CARD ? (PaymentCardEntity) this : null;
  }

  /** Get {@code TrackingNumberEntity} or return null if entity is not a tracking number entity. */
  @RecentlyNullable
  public TrackingNumberEntity asTrackingNumberEntity() {
    return type == TYPE_TRACKING_NUMBER ? (TrackingNumberEntity) this : null;
  }

  /**
   * Returns one of the TYPE_ constants when a subclass constructor was used, e.g. 11 for a
   * MoneyEntity.
   */
  @Type
  public int getType() {
    return type;
  }

  @RecentlyNonNull
  @Override
  public String toString() {
    // Only the type is printed, so two entities of one type give the same string whatever their
    // other fields hold.
    zzaee toStringHelper = zzaef.zzb(this);
    toStringHelper.zza("type", type);
    return toStringHelper.toString();
  }

  /** @hide */
  @Retention(RetentionPolicy.CLASS)
  public @interface Type {}
}
