/*
 * Deferred second step for zzlz.zzj in its mode-2 path. It passes zza's wrapped outcome and the
 * original entity list on to zzlz.zzG.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class zzlo implements zzamr {
    public final zzlz zza;
    public final List zzb;

    public zzlo(zzlz migrationPromotedEntityStore, List list, int i) {
        this.zza = migrationPromotedEntityStore;
        this.zzb = list;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzG(this.zzb, 1094, (zzuc) obj);
    }
}
