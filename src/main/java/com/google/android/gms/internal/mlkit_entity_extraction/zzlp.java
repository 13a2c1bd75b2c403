/*
 * Deferred second step for zzlz.zzm in its mode-2 path. It passes zza's wrapped outcome and the
 * original type list on to zzlz.zzK.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class zzlp implements zzamr {
    public final zzlz zza;
    public final List zzb;

    public zzlp(zzlz migrationPromotedEntityStore, List list, int i) {
        this.zza = migrationPromotedEntityStore;
        this.zzb = list;
    }

    @Override
    public final zzaoe zza(Object obj) throws Exception {
        return this.zza.zzK(this.zzb, 1097, (zzuc) obj);
    }
}
