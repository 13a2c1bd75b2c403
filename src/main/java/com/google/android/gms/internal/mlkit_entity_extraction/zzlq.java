/*
 * Singleton comparator used by zzlz.zzc that orders Pairs by zzun.zze of each first element, cast
 * to zzbge. Second elements never affect the order.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Pair;

import java.util.Comparator;

public final class zzlq implements Comparator {
    public static final zzlq zza = new zzlq();

    private zzlq() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return zzun.zze((zzbge) ((Pair) obj).first).compareTo(zzun.zze((zzbge) ((Pair) obj2).first));
    }
}
