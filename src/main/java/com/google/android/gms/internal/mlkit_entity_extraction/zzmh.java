/*
 * Continuation holding a zzmu, an earlier zzuc result and a comparator. When invoked with a second
 * zzuc, it calls zzmu.zzs with both results, the comparator and two fixed codes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class zzmh implements zzamr {
    public final zzmu zza;
    public final zzuc zzb;
    public final Comparator zzc;

    public zzmh(zzmu refreshHandler, zzuc result, Comparator comparator, int i, int i2) {
        this.zza = refreshHandler;
        this.zzb = result;
        this.zzc = comparator;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzs(this.zzb, this.zzc, 1106, 1103, (zzuc) obj);
    }
}
