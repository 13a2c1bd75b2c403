package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/** Represents a flight number entity. This is a specialization of Entity for flight numbers. */
public final class FlightNumberEntity extends Entity {
  private final String airlineCode;
  private final String flightNumber;

  /** @hide */
  public FlightNumberEntity(@RecentlyNonNull String airlineCode, @RecentlyNonNull String flightNumber) {
    // Argument order is airline code then number, e.g. ("KL", "1234"); both strings are stored
    // unchecked.
    super(TYPE_FLIGHT_NUMBER);
    this.airlineCode = airlineCode;
    this.flightNumber = flightNumber;
  }

  /**
   * Airline code (e.g. KL for KLM 1234).
   */
  @NonNull
  public String getAirlineCode() {
    return airlineCode;
  }

  /**
   * Flight number (e.g. 1234 for KLM 1234).
   */
  @NonNull
  public String getFlightNumber() {
    return flightNumber;
  }
}
