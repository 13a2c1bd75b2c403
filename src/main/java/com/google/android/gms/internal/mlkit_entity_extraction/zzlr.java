/*
 * Singleton comparator used by zzlz.zzd that orders zzee values by comparing their zzun.zze
 * results. Other argument types throw ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class zzlr implements Comparator {
    public static final zzlr zza = new zzlr();

    private zzlr() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return zzun.zze((zzee) obj).compareTo(zzun.zze((zzee) obj2));
    }
}
