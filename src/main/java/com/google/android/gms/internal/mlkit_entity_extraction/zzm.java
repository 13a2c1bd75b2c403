/*
 * Class with one shared default instance, zzb, which the static block creates and registers
 * through zzbet.zzab. zzd dispatches on i - 1 to build new instances, return the default, or
 * lazily create a parser. zzc and zze read the case field zzh.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zzm extends
        zzbet<zzm, zzl> implements
        zzbgf {
    private static final zzm zzb;
    /**
     * Volatile, so the double-checked creation in zzd case 6 publishes a fully built parser to
     * other threads.
     */
    private static volatile zzbgm<zzm> zzf;
    private int zzg;
    private Object zzi;

    /**
     * Case selector read by zzc and zze; zzi holds the value for that case.
     */
    private int zzh =
            0;


    private zzm() {
    }

    @Override
    public final Object zzd(int i, Object obj, Object obj2) {
        zzbgm<zzm> parser;
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return zzbet.zzaa(zzb, "", new Object[]{
                        "", "", ""});
            case 3:
                return new zzm();
            case 4:
                return new zzl(null);
            case 5:
                return zzb;
            case 6:
                // Lock-free fast path. The re-read under the class lock stops two threads from
                // each installing a parser.
                zzbgm<zzm> cachedParser = zzf;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (zzm.class) {
                    parser = zzf;
                    if (parser == null) {
                        parser = new zzben<>(zzb);
                        zzf = parser;
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    /**
     * zza and zzb both return the same shared default instance.
     */
    public static zzm zza() {
        return zzb;
    }

    public static zzm zzb() {
        return zzb;
    }

    public final String zzc() {
        // zzi is cast to String only when zzh is 1, so other cases never reach the cast and get
        // the empty string.
        if (this.zzh == 1) {
            return (String) this.zzi;
        }
        return "";
    }

    public final int zze() {
        // Shifts the stored case up by one: zzh of 1 gives 2, and any value outside 0 to 2 gives
        // 0.
        switch (this.zzh) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    static {
        // The instance must exist before zzbet.zzab registers it, because zza, zzb and zzd case 5
        // all return this object.
        zzm defaultInstance = new zzm();
        zzb = defaultInstance;
        zzbet.zzab(zzm.class, defaultInstance);
    }
}
