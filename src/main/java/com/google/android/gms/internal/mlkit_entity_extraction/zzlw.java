/*
 * Deferred second step for zzlz.zzh in its mode-2 path. It forwards zza's wrapped outcome and the
 * same zzee to zzlz.zzE, which repeats the query on zzc.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzlw implements zzamr {
    public final zzlz zza;
    public final zzee zzb;

    public zzlw(zzlz migrationPromotedEntityStore, zzee entity, int i) {
        this.zza = migrationPromotedEntityStore;
        this.zzb = entity;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzE(this.zzb, 1090, (zzuc) obj);
    }
}
