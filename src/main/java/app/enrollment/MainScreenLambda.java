package app.enrollment;

import com.cynoren.vpn.MainActivity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.components.SettingsComponents;

import components.TunnelComponents;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import app.functional.BinaryFunction;
import app.functional.NullaryFunction;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import material.TextLabel;

/**
 * The value of kind selects the body of apply2 and fixes the type target must have: a MainActivity for
 * 0 and 1, a String for any other value. A mismatch fails with ClassCastException when apply2 runs.
 */
public final class MainScreenLambda implements BinaryFunction {

    public final int kind;
    public final Object target;

    public MainScreenLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply2(Object composerArg, Object changedArg) {
        Composer composer;
        MainActivity activity;
        Unit unit = Unit.INSTANCE;
        Object captured = this.target;
        int kindValue = this.kind;
        switch (kindValue) {
            case 0:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Each startReplaceGroup(key) below is closed by an endReplaceGroup() before its branch returns, in both
                    // arms of the if, so opens and closes stay balanced.
                    composer.startReplaceGroup(406592437);
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // A slot from rememberedValue() that holds the empty marker has nothing stored yet. The
                    // value is built once, written with updateRememberedValue and reused on later passes. The flag
                    // starts as FALSE, so the first pass takes the else arm.
                    if (rememberedValue == empty) {
                        Object mutableStateOf = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                        composer.updateRememberedValue(mutableStateOf);
                        rememberedValue = mutableStateOf;
                    }
                    MutableState showSettings = (MutableState) rememberedValue;
                    composer.endReplaceGroup();
                    State connectionState = SnapshotStateKt.collectAsState(TunnelManager.connectionState, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                    State trafficStats = SnapshotStateKt.collectAsState(TunnelManager.trafficStats, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                    State errorMessage = SnapshotStateKt.collectAsState(TunnelManager.errorMessage, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                    activity = (MainActivity) captured;
                    AppPrefs appPrefs = activity.prefs;
                    if (appPrefs == null) {
                        // A null prefs never gets past this point: if the throw helper returns, throw null
                        // raises NullPointerException. The same check repeats on every read of
                        // activity.prefs below.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // Collected on every pass, although only the true arm reads it.
                    State prefsChanges = SnapshotStateKt.collectAsState(appPrefs.changes, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
                    if (((Boolean) showSettings.getValue()).booleanValue()) {
                        composer.startReplaceGroup(-280198346);
                        AppPrefs appPrefs2 = activity.prefs;
                        if (appPrefs2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        int changes = ((Number) prefsChanges.getValue()).intValue();
                        composer.startReplaceGroup(406607819);
                        Object rememberedValue2 = composer.rememberedValue();
                        // This action depends only on showSettings, so it has no change check and
                        // is built once.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = new BooleanStateSetter(showSettings, 0);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        NullaryFunction onBack = (NullaryFunction) rememberedValue2;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(406610159);
                        // Actions that capture activity are rebuilt when changedInstance(activity) reports a
                        // change, so they never keep an older activity.
                        boolean changed = composer.changedInstance(activity);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed || rememberedValue3 == empty) {
                            rememberedValue3 = new ActivityAction(activity, 0);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        NullaryFunction onResetTotals = (NullaryFunction) rememberedValue3;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(406617249);
                        boolean changed2 = composer.changedInstance(activity);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changed2 || rememberedValue4 == empty) {
                            rememberedValue4 = new ActivityAction(activity, 1);
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        NullaryFunction onDisconnect = (NullaryFunction) rememberedValue4;
                        composer.endReplaceGroup();
                        SettingsComponents.SettingsScreen(appPrefs2, changes, onBack, onResetTotals, onDisconnect, composer, 384);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-279675562);
                        composer.startReplaceGroup(406625358);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (rememberedValue5 == empty) {
                            // Seeded with the current time only while the slot is empty. Later
                            // passes reuse the holder, so startMillis changes only through code
                            // that is given startTime.
                            long currentTimeMillis = System.currentTimeMillis();
                            MutableLongState newStartTime = SnapshotLongStateKt.mutableLongStateOf(currentTimeMillis);
                            composer.updateRememberedValue(newStartTime);
                            rememberedValue5 = newStartTime;
                        }
                        MutableLongState startTime = (MutableLongState) rememberedValue5;
                        composer.endReplaceGroup();
                        TunnelState tunnelState = (TunnelState) connectionState.getValue();
                        composer.startReplaceGroup(406628806);
                        // StatusPoller is rebuilt when changed(connectionState) reports a change. The
                        // effect goes to LaunchedEffect together with the current tunnelState.
                        boolean stateChanged = composer.changed(connectionState);
                        Object rememberedValue6 = composer.rememberedValue();
                        if (stateChanged || rememberedValue6 == empty) {
                            rememberedValue6 = new StatusPoller(connectionState, startTime, null);
                            composer.updateRememberedValue(rememberedValue6);
                        }
                        BinaryFunction effect = (BinaryFunction) rememberedValue6;
                        composer.endReplaceGroup();
                        EffectsKt.LaunchedEffect(tunnelState, effect, composer, 0);
                        TunnelState currentState = (TunnelState) connectionState.getValue();
                        TunnelStats tunnelStats = (TunnelStats) trafficStats.getValue();
                        AppPrefs appPrefs3 = activity.prefs;
                        if (appPrefs3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        String storedLocation = appPrefs3.prefs.getString("location", "");
                        // getString already defaults to "". This also turns a stored null into "",
                        // so the location, country and address passed to tunnelScreen are never null.
                        String location = storedLocation == null ? "" : storedLocation;
                        AppPrefs appPrefs4 = activity.prefs;
                        if (appPrefs4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        String storedCountry = appPrefs4.prefs.getString("country", "");
                        String country = storedCountry == null ? "" : storedCountry;
                        AppPrefs appPrefs5 = activity.prefs;
                        if (appPrefs5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        String storedAddress = appPrefs5.prefs.getString("address", "");
                        String address = storedAddress == null ? "" : storedAddress;
                        String error = (String) errorMessage.getValue();
                        long startMillis = startTime.getLongValue();
                        composer.startReplaceGroup(406647877);
                        // The non-short-circuit | makes both changedInstance(activity) and changed(connectionState) run
                        // on every pass.
                        boolean changed3 = composer.changedInstance(activity) | composer.changed(connectionState);
                        Object rememberedValue7 = composer.rememberedValue();
                        if (changed3 || rememberedValue7 == empty) {
                            rememberedValue7 = new TunnelToggleAction(activity, connectionState);
                            composer.updateRememberedValue(rememberedValue7);
                        }
                        NullaryFunction onToggle = (NullaryFunction) rememberedValue7;
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(406649706);
                        Object rememberedValue8 = composer.rememberedValue();
                        if (rememberedValue8 == empty) {
                            rememberedValue8 = new BooleanStateSetter(showSettings, 1);
                            composer.updateRememberedValue(rememberedValue8);
                        }
                        NullaryFunction onSettings = (NullaryFunction) rememberedValue8;
                        composer.endReplaceGroup();
                        TunnelComponents.tunnelScreen(currentState, tunnelStats, location, country, address, error, startMillis, onToggle, onSettings, composer, 100663296);
                        composer.endReplaceGroup();
                    }
                }
                return unit;
            case 1:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    activity = (MainActivity) captured;
                    // A new MainScreenLambda of kind 0 is built on each pass and handed to rememberComposableLambda
                    // with a fixed key.
                    WispThemeKt.WispTheme(false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1113798354, true, new MainScreenLambda(0, activity), composer, 54), composer, 48);
                }
                return unit;
            default:
                composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextLabel.text((String) captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
        }
    }
}
