/*
 * Deferred second step for zzlz.zza(zzdb) in its mode-2 path. It passes zza's wrapped outcome and
 * the same zzdb to zzlz.zzu.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzls implements zzamr {
    public final zzlz zza;
    public final zzdb zzb;

    public zzls(zzlz migrationPromotedEntityStore, zzdb type, int i) {
        this.zza = migrationPromotedEntityStore;
        this.zzb = type;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzu(this.zzb, 1096, (zzuc) obj);
    }
}
