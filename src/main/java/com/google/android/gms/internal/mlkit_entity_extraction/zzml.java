/*
 * ANDs its Boolean argument with zza. A null argument throws NullPointerException, and a null zza
 * does too when the argument is true.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzml implements zzadz {
    public final Boolean zza;

    public zzml(Boolean bool) {
        this.zza = bool;
    }

    @Override
    public final Object zza(Object obj) {
        return Boolean.valueOf(((Boolean) obj).booleanValue() && this.zza.booleanValue());
    }
}
