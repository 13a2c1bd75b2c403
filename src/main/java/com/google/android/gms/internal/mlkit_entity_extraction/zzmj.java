/*
 * Continuation holding a zzmu and a comparator. When invoked with a zzuc result, it forwards both
 * to zzmu.zzt together with two fixed codes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class zzmj implements zzamr {
    public final zzmu zza;
    public final Comparator zzb;

    public zzmj(zzmu refreshHandler, Comparator comparator, int i, int i2) {
        this.zza = refreshHandler;
        this.zzb = comparator;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzt(this.zzb, 1106, 1103, (zzuc) obj);
    }
}
