package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.RecentlyNonNull;

/** Represents an International Standard Book Number for printed publications. */
public final class IsbnEntity extends Entity {
  private final String isbn;

  /** @hide */
  public IsbnEntity(@RecentlyNonNull String isbn) {
    super(TYPE_ISBN);
    // Stored as given; no digit count is checked, so neither 10 nor 13 digits is enforced here.
    this.isbn = isbn;
  }

  /** ISBN number which can be a 10 or 13-digits number. */
  @NonNull
  public String getIsbn() {
    return isbn;
  }
}
