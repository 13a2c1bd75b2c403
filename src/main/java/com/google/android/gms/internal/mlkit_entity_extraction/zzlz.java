/*
 * Routes each entity-store operation to one or two stores, according to the ordinal of zzd.zza(),
 * which is read again on every call. Ordinal 1 calls only zza and ordinal 3 calls only zzb.
 * Ordinal 2 calls zza, wraps its outcome with zzL, and only then calls zzc, either inline or
 * through a zzl* continuation that calls back into zzA, zzC, zzE, zzG, zzI, zzK, zzu, zzw or zzy.
 * Both outcomes then end in zzO, or zzP for list results, and the future resolves to zza's
 * outcome. Any other ordinal yields zzM's IllegalStateException failure. zzf applies the same mode
 * choice to the URIs zze and zzf instead of the stores.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.net.Uri;
import android.util.Pair;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executor;

public final class zzlz implements zzkw {
    /**
     * Executor passed to every zzanu chaining call in this class.
     */
    private final Executor zzh;
    /**
     * URI handed to zzN by zzf in modes 1 and 3.
     */
    private final Uri zze;
    /**
     * Read on every operation; the ordinal of its zza() result selects which stores are used.
     */
    private final zzoy zzd;
    private final zztq zzj;
    /**
     * Second store of mode 2, called only after zza's outcome is known. The constructor fills it
     * from the parameter named legacyStore.
     */
    private final zzow zzc;
    /**
     * URI handed to zzN by zzf in modes 1 and 2.
     */
    private final Uri zzf;
    /**
     * Sole store of mode 3. The constructor fills it from the parameter named newStore.
     */
    private final zzow zzb;
    /**
     * zzN calls its zzi on a URI and, only when that returns true, its zzf on the same URI.
     */
    private final zzxg zzg;
    /**
     * Sole store of mode 1, and the store whose outcome is returned in mode 2.
     */
    private final zzqw zza;
    /**
     * zztl.zzp applied to its zzi() result decides whether zzO and zzP compare the two mode-2
     * outcomes.
     */
    private final zzbw zzi;

    /**
     * Fields are assigned by name, not by parameter order: newStore fills zzb, used in mode 3, and
     * legacyStore fills zzc, the second store of mode 2. Swapping these arguments at a call site
     * swaps the stores each mode reads.
     */
    public zzlz(
            zztq remoteConfig,
            zzqw primaryStore,
            zzow legacyStore,
            zzow newStore,
            Uri primaryUri,
            Uri secondaryUri,
            zzoy modeProvider,
            zzxg fileManager,
            Executor executor,
            zzbw flagProvider,
            byte[] bytes) {
        this.zzj = remoteConfig;
        this.zza = primaryStore;
        this.zzb = newStore;
        this.zzc = legacyStore;
        this.zze = primaryUri;
        this.zzf = secondaryUri;
        this.zzd = modeProvider;
        this.zzg = fileManager;
        this.zzh = executor;
        this.zzi = flagProvider;
    }

    /**
     * Failure result shared by every switch default, for a mode ordinal other than 1, 2 or 3. A
     * new IllegalStateException is built on each call.
     */
    private static <A> zzaoe<A> zzM() {
        return zzanu.zzg(new IllegalStateException("Migration flag had unexpected state"));
    }

    // Wraps the outcome of a future, success or failure, into a result object.
    private final <A> zzaoe<zzuc<A, Exception>> zzL(zzaoe<A> fut) {
        // Both the success mapping zzuc::zza and the Exception handler zzuc::zzb produce a zzuc.
        // An Exception from fut therefore reaches the next step as a value instead of ending the
        // chain. Throwables that are not Exceptions are not caught here.
        return zzanu.zzd(
                zzanu.zzm(fut, zzuc::zza, zzh),
                Exception.class,
                zzuc::zzb,
                zzh);
    }

    /**
     * If zzg.zzi returns false for the URI, nothing is done. An IOException from either zzg call
     * propagates to the caller.
     */
    private final void zzN(Uri uri) throws IOException {
        if (zzg.zzi(uri)) {
            zzg.zzf(uri);
        }
    }

    // The secondary result is only compared; the primary result is always the one returned.
    private final <A> zzaoe<A> zzO(zzuc<A, Exception> primaryResult, zzuc<A, Exception> secondaryResult, int i) {
        // The comparison runs only when zztl.zzp accepts the current zzi() value. The return below
        // is decided the same way in either case.
        if (zztl.zzp(zzi.zzi())) {
            primaryResult.equals(secondaryResult);
        }
        // zzf() picks the branch: on success zzc() supplies the value, otherwise zzd() supplies
        // the exception. Example: if primary failed with E and secondary succeeded with true, the
        // caller still gets failure E.
        if (primaryResult.zzf()) {
            return zzanu.zzh(primaryResult.zzc());
        } else {
            return zzanu.zzg(primaryResult.zzd());
        }
    }

    /**
     * List counterpart of zzO. The optional comparison goes through zzuc.zzh with the given
     * comparator, and primaryResult alone decides whether the returned future succeeds or fails.
     */
    private final <A> zzaoe<List<A>> zzP(zzuc<List<A>, Exception> primaryResult, zzuc<List<A>, Exception> secondaryResult, Comparator<A> comparator, int i) {
        if (zztl.zzp(zzi.zzi())) {
            zzuc.zzh(primaryResult, secondaryResult, comparator);
        }
        if (primaryResult.zzf()) {
            List<A> list = primaryResult.zzc();
            // fails fast on a null value
            list.getClass();
            return zzanu.zzh(list);
        } else {
            Exception error = primaryResult.zzd();
            // Same null check as for the list above, applied to the error before the failed future
            // is built.
            error.getClass();
            return zzanu.zzg(error);
        }
    }

    @Override
    public final zzaoe<zzdb> zzg(zzee entity) {
        zzcf migrationMode = zzcf.UNDEFINED;
        // Ordinal 0 and any ordinal above 3 fall through to zzM. Because the mode is read on each
        // call, a change in zzd takes effect from the next operation.
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzg(entity);
            case 2:
                // The outer lambda starts zzc.zzg only once zza's wrapped outcome exists. The
                // inner lambda then hands both outcomes to zzO.
                return zzanu.zzn(
                        zzL(zza.zzg(entity)),
                        primaryResult -> zzanu.zzn(
                                zzL(zzc.zzg(entity)),
                                secondaryResult -> zzO(primaryResult, secondaryResult, 1087),
                                zzh),
                        zzh);
            case 3:
                return zzb.zzg(entity);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<zzeg> zzh(zzee entity) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzh(entity);
            case 2:
                // zzlw defers the second query: it calls zzE with the same entity once zza's
                // outcome is wrapped.
                return zzanu.zzn(
                        zzL(zza.zzh(entity)),
                        new zzlw(this, entity, 1090),
                        zzh);
            case 3:
                return zzb.zzh(entity);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Boolean> zzi(zzee entity) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzi(entity);
            case 2:
                // Example: if zza answers false and zzc answers true, zzO still resolves this
                // future to false.
                return zzanu.zzn(
                        zzL(zza.zzi(entity)),
                        primaryResult -> zzanu.zzn(
                                zzL(zzc.zzi(entity)),
                                secondaryResult -> zzO(primaryResult, secondaryResult, 1089),
                                zzh),
                        zzh);
            case 3:
                return zzb.zzi(entity);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<List<zzee>> zzd() {
        // zzlr orders zzee values for the mode-2 list comparison; it travels through zzln to zzA.
        Comparator<zzee> comparator = zzlr.zza;
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzd();
            case 2:
                return zzanu.zzn(
                        zzL(zza.zzd()),
                        new zzln(this, comparator, 1092),
                        zzh);
            case 3:
                return zzb.zzd();
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Boolean> zzj(List<zzee> entityList) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzj(entityList);
            case 2:
                // zzlo keeps entityList so that zzG sends the same list to zzc.
                return zzanu.zzn(
                        zzL(zza.zzj(entityList)),
                        new zzlo(this, entityList, 1094),
                        zzh);
            case 3:
                return zzb.zzj(entityList);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<List<zzdb>> zze() {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zze();
            case 2:
                // Unlike zzd and zzc, no comparator is passed here, even though the result is also
                // a list.
                return zzanu.zzn(
                        zzL(zza.zze()),
                        new zzlk(this, 1095),
                        zzh);
            case 3:
                return zzb.zze();
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Boolean> zza(zzdb entityType) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zza(entityType);
            case 2:
                // zzls carries entityType to zzu, which repeats the call on zzc.
                return zzanu.zzn(
                        zzL(zza.zza(entityType)),
                        new zzls(this, entityType, 1096),
                        zzh);
            case 3:
                return zzb.zza(entityType);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Void> zzb() {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzb();
            case 2:
                return zzanu.zzn(
                        zzL(zza.zzb()),
                        new zzlj(this, 1099),
                        zzh);
            case 3:
                return zzb.zzb();
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Void> zzk() {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzk();
            case 2:
                return zzanu.zzn(
                        zzL(zza.zzk()),
                        new zzll(this, 1098),
                        zzh);
            case 3:
                return zzb.zzk();
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<List<Pair<zzee, zzdb>>> zzc() {
        // zzlq compares pairs by their first element only, so two pairs whose first elements
        // compare equal are ordered as equal whatever their second elements.
        Comparator<Pair<zzee, zzdb>> comparator = zzlq.zza;
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzc();
            case 2:
                return zzanu.zzn(
                        zzL(zza.zzc()),
                        new zzlm(this, comparator, 1093),
                        zzh);
            case 3:
                return zzb.zzc();
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Boolean> zzl(zzee entity, zzdb entityType) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzl(entity, entityType);
            case 2:
                // Example in mode 2: zza.zzl runs first, and zzc.zzl runs with the same pair only
                // after that outcome arrives. This holds even if zza failed with an Exception,
                // because zzL turned that failure into a value.
                return zzanu.zzn(
                        zzL(zza.zzl(entity, entityType)),
                        primaryResult -> zzanu.zzn(
                                zzL(zzc.zzl(entity, entityType)),
                                secondaryResult -> zzO(primaryResult, secondaryResult, 1088),
                                zzh),
                        zzh);
            case 3:
                return zzb.zzl(entity, entityType);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Boolean> zzm(List<zzdb> entityTypeList) {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                return zza.zzm(entityTypeList);
            case 2:
                // zzlp keeps entityTypeList so that zzK sends the same list to zzc.
                return zzanu.zzn(
                        zzL(zza.zzm(entityTypeList)),
                        new zzlp(this, entityTypeList, 1097),
                        zzh);
            case 3:
                return zzb.zzm(entityTypeList);
            default:
                return zzM();
        }
    }

    @Override
    public final zzaoe<Void> zzf() {
        zzcf migrationMode = zzcf.UNDEFINED;
        switch (zzd.zza().ordinal()) {
            case 1:
                // Mode 1 applies zzN to zze, then to zzf. If the first call throws anything, the
                // nested handler still runs zzN(zzf) before rethrowing.
                try {
                    try {
                        zzN(zze);
                    } catch (Throwable th) {
                        try {
                            // An IOException th, or an IOException from this zzN(zzf), is caught
                            // just below and returned as the failure; in the latter case it
                            // replaces th. An unchecked th escapes the method.
                            zzN(zzf);
                            throw th;
                        } catch (IOException e) {
                            return zzanu.zzg(e);
                        }
                    }
                    zzN(zzf);
                    return zzanu.zzi();
                } catch (IOException e2) {
                    return zzanu.zzg(e2);
                }
            // Mode 2 touches only zzf and mode 3 only zze. Each wraps an IOException into a failed
            // future.
            case 2:
                try {
                    zzN(zzf);
                    return zzanu.zzi();
                } catch (IOException e3) {
                    return zzanu.zzg(e3);
                }
            case 3:
                try {
                    zzN(zze);
                    return zzanu.zzi();
                } catch (IOException e4) {
                    return zzanu.zzg(e4);
                }
            default:
                return zzM();
        }
    }

    /**
     * Second half of zzd's mode-2 path, reached through zzln. It wraps zzc.zzd() with zzL and
     * hands that outcome to a zzli built with primaryResult and the comparator.
     */
    public final zzaoe zzA(Comparator comparator, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzd()), new zzli(this, primaryResult, comparator, 1092), zzh);
    }

    /**
     * Same shape for zzc.zze(), continuing in a zzlb that holds primaryResult.
     */
    public final zzaoe zzC(int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zze()), new zzlb(this, primaryResult, 1095), zzh);
    }

    /**
     * Reached through zzlw: runs zzc.zzh on the same entity and continues in a zzlc that holds
     * primaryResult.
     */
    public final zzaoe zzE(zzee entity, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzh(entity)), new zzlc(this, primaryResult, 1090), zzh);
    }

    /**
     * Reached through zzlo: runs zzc.zzj on the same list and continues in zzld.
     */
    public final zzaoe zzG(List list, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzj(list)), new zzld(this, primaryResult, 1094), zzh);
    }

    /**
     * Runs zzc.zzk() and continues in a zzle that holds primaryResult.
     */
    public final zzaoe zzI(int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzk()), new zzle(this, primaryResult, 1098), zzh);
    }

    /**
     * Reached through zzlp: runs zzc.zzm on the same list and continues in zzlf.
     */
    public final zzaoe zzK(List list, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzm(list)), new zzlf(this, primaryResult, 1097), zzh);
    }

    /**
     * Reached through zzls: runs zzc.zza on the same entityType and continues in zzkz.
     */
    public final zzaoe zzu(zzdb entityType, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zza(entityType)), new zzkz(this, primaryResult, 1096), zzh);
    }

    /**
     * Runs zzc.zzb() and continues in a zzla that holds primaryResult.
     */
    public final zzaoe zzw(int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzb()), new zzla(this, primaryResult, 1099), zzh);
    }

    /**
     * Runs zzc.zzc() and continues in a zzlg that holds primaryResult and the comparator.
     */
    public final zzaoe zzy(Comparator comparator, int i, zzuc primaryResult) throws Exception {
        return zzanu.zzn(zzL(zzc.zzc()), new zzlg(this, primaryResult, comparator, 1093), zzh);
    }

    /**
     * These single-call forwards resolve to primaryResult's outcome through zzO; they differ only
     * in the code they pass.
     */
    public final zzaoe zzB(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1095);
    }

    public final zzaoe zzD(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1090);
    }

    public final zzaoe zzF(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1094);
    }

    public final zzaoe zzH(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1098);
    }

    public final zzaoe zzJ(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1097);
    }

    public final zzaoe zzt(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1096);
    }

    public final zzaoe zzv(zzuc primaryResult, int i, zzuc secondaryResult) throws Exception {
        return zzO(primaryResult, secondaryResult, 1099);
    }

    /**
     * The list forwards go through zzP instead, so that the comparator reaches zzuc.zzh.
     */
    public final zzaoe zzx(zzuc primaryResult, Comparator comparator, int i, zzuc secondaryResult) throws Exception {
        return zzP(primaryResult, secondaryResult, comparator, 1093);
    }

    public final zzaoe zzz(zzuc primaryResult, Comparator comparator, int i, zzuc secondaryResult) throws Exception {
        return zzP(primaryResult, secondaryResult, comparator, 1092);
    }
}
