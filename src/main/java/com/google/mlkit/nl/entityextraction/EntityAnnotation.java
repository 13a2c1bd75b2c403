package com.google.mlkit.nl.entityextraction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaee;
import com.google.android.gms.internal.mlkit_entity_extraction.zzaef;
import com.google.android.gms.internal.mlkit_entity_extraction.zzahb;

import java.util.List;

/** Structure for annotations representing an entity in a given text. */
public final class EntityAnnotation {

  private final String text;

  private final int start;

  private final int end;

  private final zzahb<Entity> entities;

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || EntityAnnotation.class != obj.getClass()) {
      return false;
    }

    final EntityAnnotation entity = (EntityAnnotation) obj;
    // The full source text takes part, so equal spans over different texts are unequal; hashCode
    // below uses the same four values.
    return Objects.equal(text, entity.text)
        && getStart() == entity.getStart()
        && getEnd() == entity.getEnd()
        && Objects.equal(getEntities(), entity.getEntities());
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(text, getStart(), getEnd(), getEntities());
  }

  @RecentlyNonNull
  @Override
  public String toString() {
    zzaee toStringHelper = zzaef.zzb(this);
    toStringHelper.zza("start", start);
    toStringHelper.zza("end", end);
    // The source text is left out of the string form; only the span bounds and candidate entities
    // appear.
    toStringHelper.zzb("entities", entities);
    return toStringHelper.toString();
  }

  public EntityAnnotation(String text, int start, int end, zzahb<Entity> entities) {
    this.text = text;
    this.start = start;
    this.end = end;
    this.entities = entities;
  }

  /** Returns the substring of the original text which has been annotated. */
  @NonNull
  public String getAnnotatedText() {
    // Requires 0 <= start <= end <= text.length(), otherwise substring throws
    // StringIndexOutOfBoundsException; e.g. text "Call 555-1234" with start 5 and end 13 yields
    // "555-1234".
    return text.substring(start, end);
  }

  /** Exclusive end index of the annotated string in the original text. */
  public int getEnd() {
    return end;
  }

  /** Returns a list of possible entitites for the substring. */
  @NonNull
  public List<Entity> getEntities() {
    return entities;
  }

  /** Start index of the annotated string in the original text. */
  public int getStart() {
    return start;
  }
}
