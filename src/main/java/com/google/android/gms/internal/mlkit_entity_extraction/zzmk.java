/*
 * Singleton comparator that orders zzek values by their zzun.zze results. Arguments of other types
 * throw ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class zzmk implements Comparator {
    public static final zzmk zza = new zzmk();

    private zzmk() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return zzun.zze((zzek) obj).compareTo(zzun.zze((zzek) obj2));
    }
}
