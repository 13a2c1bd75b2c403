/*
 * Deferred second step for zzlz.zzd in its mode-2 path. It takes zza's wrapped outcome and passes
 * it, with the comparator, to zzlz.zzA.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class zzln implements zzamr {
    public final zzlz zza;
    public final Comparator zzb;

    public zzln(zzlz migrationPromotedEntityStore, Comparator comparator, int i) {
        this.zza = migrationPromotedEntityStore;
        this.zzb = comparator;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzA(this.zzb, 1092, (zzuc) obj);
    }
}
