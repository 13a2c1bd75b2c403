/*
 * Provider that builds a zzlz from ten other providers. The constructor only stores them. Each
 * zzb() call fetches one value from every provider and passes them to a new zzlz, in zzlz's
 * parameter order, with null for the final byte array. Every call therefore yields a separate
 * zzlz.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;

import java.util.concurrent.Executor;

public final class zzma implements
        zzblt<zzlz> {
    private final zzblt<zzqw> zzb;
    private final zzblt<zztq> zza;
    private final zzblt<zzow> zzc;
    private final zzblt<zzxg> zzh;
    private final zzblt<zzbw> zzj;
    private final zzblt<zzow> zzd;
    private final zzblt<Executor> zzi;
    private final zzblt<Uri> zzf;
    private final zzblt<Uri> zze;
    private final zzblt<zzoy> zzg;

    public zzma(
            zzblt<zztq> remoteConfigProvider,
            zzblt<zzqw> primaryStoreProvider,
            zzblt<zzow> legacyStoreProvider,
            zzblt<zzow> newStoreProvider,
            zzblt<Uri> primaryUriProvider,
            zzblt<Uri> secondaryUriProvider,
            zzblt<zzoy> modeProvider,
            zzblt<zzxg> fileManagerProvider,
            zzblt<Executor> executorProvider,
            zzblt<zzbw> flagProvider) {
        this.zza = remoteConfigProvider;
        this.zzb = primaryStoreProvider;
        this.zzc = legacyStoreProvider;
        this.zzd = newStoreProvider;
        this.zze = primaryUriProvider;
        this.zzf = secondaryUriProvider;
        this.zzg = modeProvider;
        this.zzh = fileManagerProvider;
        this.zzi = executorProvider;
        this.zzj = flagProvider;
    }

    @Override
    public final zzlz zzb() {
        zztq remoteConfig = zza.zzb();
        // The primary-store and mode providers are cast to zzqx and zzoz before zzb() is called,
        // so any other implementation there throws ClassCastException.
        zzqw primaryStore = ((zzqx) zzb).zzb();
        zzow legacyStore = zzc.zzb();
        zzow newStore = zzd.zzb();
        Uri primaryUri = zze.zzb();
        Uri secondaryUri = zzf.zzb();
        zzoy modeProvider = ((zzoz) zzg).zzb();
        zzxg fileManager = zzh.zzb();
        Executor executor = zzi.zzb();
        zzbw flagProvider = zzj.zzb();
        // Argument order must match zzlz's parameters exactly. zzlz assigns newStore to zzb and
        // legacyStore to zzc, so swapping the two store providers here changes which store each
        // mode reads.
        return new zzlz(
                remoteConfig,
                primaryStore,
                legacyStore,
                newStore,
                primaryUri,
                secondaryUri,
                modeProvider,
                fileManager,
                executor,
                flagProvider,
                null);
    }
}
