package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents a parcel tracking number entity. This is a specialization of Entity for parcel
 * tracking numbers.
 */
public final class TrackingNumberEntity extends Entity {
  /**
   * Carrier constants run from 0 to 11, with 0 for an unknown carrier; the constructor does not
   * check this range.
   */
  public static final int CARRIER_UNKNOWN = 0;
  public static final int CARRIER_FEDEX = 1;
  public static final int CARRIER_UPS = 2;
  public static final int CARRIER_DHL = 3;
  public static final int CARRIER_USPS = 4;
  public static final int CARRIER_ONTRAC = 5;
  public static final int CARRIER_LASERSHIP = 6;
  public static final int CARRIER_ISRAEL_POST = 7;
  public static final int CARRIER_SWISS_POST = 8;
  public static final int CARRIER_MSC = 9;
  public static final int CARRIER_AMAZON = 10;
  public static final int CARRIER_I_PARCEL = 11;

  /** @hide */
  @Retention(RetentionPolicy.CLASS)
  public @interface ParcelTrackingCarrier {}

  @ParcelTrackingCarrier private final int parcelCarrier;
  private final String parcelTrackingNumber;

  /** @hide */
  public TrackingNumberEntity(@ParcelTrackingCarrier int parcelCarrier,
      @RecentlyNonNull String parcelTrackingNumber) {
    super(TYPE_TRACKING_NUMBER);
    // Carrier and tracking number are stored as given, so nothing here makes the carrier agree
    // with the number's format.
    this.parcelCarrier = parcelCarrier;
    this.parcelTrackingNumber = parcelTrackingNumber;
  }

  /**
   * The parcel carrier company for the tracking number (e.g. UPS, FedEx).
   */
  @ParcelTrackingCarrier
  public int getParcelCarrier() {
    return parcelCarrier;
  }

  /**
   * The parcel tracking number (e.g. UPS tracking number, FedEx tracking number).
   */
  @NonNull
  public String getParcelTrackingNumber() {
    return parcelTrackingNumber;
  }
}
