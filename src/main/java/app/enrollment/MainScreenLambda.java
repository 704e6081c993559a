package app.enrollment;

import A.n0_2;

import D.b0;
import D.c1_2;
import D.g0_2;
import D.m0_2;

import com.cynoren.vpn.MainActivity;

/**
 * The value of kind selects the body of h and fixes the type target must have: a MainActivity for
 * 0 and 1, a String for any other value. A mismatch fails with ClassCastException when h runs.
 */
public final class MainScreenLambda implements z1.e_2 {

    public final int kind;
    public final Object target;

    public MainScreenLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object h(Object composerArg, Object changedArg) {
        D.r_2 composer;
        MainActivity activity;
        m1.m_2 unit = m1.m_2.a;
        Object captured = this.target;
        int kindValue = this.kind;
        switch (kindValue) {
            case 0:
                composer = (D.r_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.N();
                } else {
                    // Each S(key) below is closed by a q(false) before its branch returns, in both
                    // arms of the if, so opens and closes stay balanced.
                    composer.S(406592437);
                    Object rememberedValue = composer.I();
                    b0 empty = D.m_2.a;
                    // A slot from I() that holds the empty marker has nothing stored yet. The
                    // value is built once, written with a0 and reused on later passes. The flag
                    // starts as FALSE, so the first pass takes the else arm.
                    if (rememberedValue == empty) {
                        Object mutableStateOf = D.d_2.J(Boolean.FALSE, b0.m);
                        composer.a0(mutableStateOf);
                        rememberedValue = mutableStateOf;
                    }
                    g0_2 mutableState = (g0_2) rememberedValue;
                    composer.q(false);
                    g0_2 collectAsState = D.d_2.u(TunnelManager.connectionState, composer);
                    c1_2 collectAsState2 = D.d_2.u(TunnelManager.trafficStats, composer);
                    c1_2 collectAsState3 = D.d_2.u(TunnelManager.errorMessage, composer);
                    activity = (MainActivity) captured;
                    AppPrefs appPrefs = activity.prefs;
                    if (appPrefs == null) {
                        // A null prefs never gets past this point: if A1.i_2.h returns, throw null
                        // raises NullPointerException. The same check repeats on every read of
                        // activity.prefs below.
                        A1.i_2.h("prefs");
                        throw null;
                    }
                    // Collected on every pass, although only the true arm reads it.
                    c1_2 collectAsState4 = D.d_2.u(appPrefs.changes, composer);
                    if (((Boolean) mutableState.getValue()).booleanValue()) {
                        composer.S(-280198346);
                        AppPrefs appPrefs2 = activity.prefs;
                        if (appPrefs2 == null) {
                            A1.i_2.h("prefs");
                            throw null;
                        }
                        int intValue = ((Number) collectAsState4.getValue()).intValue();
                        composer.S(406607819);
                        Object rememberedValue2 = composer.I();
                        // This action depends only on mutableState, so it has no change check and
                        // is built once.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = new BooleanStateSetter(mutableState, 0);
                            composer.a0(rememberedValue2);
                        }
                        z1.a_2 action = (z1.a_2) rememberedValue2;
                        composer.q(false);
                        composer.S(406610159);
                        // Actions that capture activity are rebuilt when i(activity) reports a
                        // change, so they never keep an older activity.
                        boolean changed = composer.i(activity);
                        Object rememberedValue3 = composer.I();
                        if (changed || rememberedValue3 == empty) {
                            rememberedValue3 = new ActivityAction(activity, 0);
                            composer.a0(rememberedValue3);
                        }
                        z1.a_2 action2 = (z1.a_2) rememberedValue3;
                        composer.q(false);
                        composer.S(406617249);
                        boolean changed2 = composer.i(activity);
                        Object rememberedValue4 = composer.I();
                        if (changed2 || rememberedValue4 == empty) {
                            rememberedValue4 = new ActivityAction(activity, 1);
                            composer.a0(rememberedValue4);
                        }
                        z1.a_2 action3 = (z1.a_2) rememberedValue4;
                        composer.q(false);
                        Z.b_2.j(appPrefs2, intValue, action, action2, action3, composer, 384);
                        composer.q(false);
                    } else {
                        composer.S(-279675562);
                        composer.S(406625358);
                        Object rememberedValue5 = composer.I();
                        if (rememberedValue5 == empty) {
                            // Seeded with the current time only while the slot is empty. Later
                            // passes reuse the holder, so startMillis changes only through code
                            // that is given timeState2.
                            long currentTimeMillis = System.currentTimeMillis();
                            int unusedValue = D.b_2.b_3;
                            m0_2 timeState = new m0_2(currentTimeMillis);
                            composer.a0(timeState);
                            rememberedValue5 = timeState;
                        }
                        m0_2 timeState2 = (m0_2) rememberedValue5;
                        composer.q(false);
                        TunnelState tunnelState = (TunnelState) collectAsState.getValue();
                        composer.S(406628806);
                        // StatusPoller is rebuilt when g(collectAsState) reports a change. The
                        // effect goes to D.d_2.d together with the current tunnelState.
                        boolean changedInstance = composer.g(collectAsState);
                        Object rememberedValue6 = composer.I();
                        if (changedInstance || rememberedValue6 == empty) {
                            rememberedValue6 = new StatusPoller(collectAsState, timeState2, null);
                            composer.a0(rememberedValue6);
                        }
                        z1.e_2 effect = (z1.e_2) rememberedValue6;
                        composer.q(false);
                        D.d_2.d(composer, tunnelState, effect);
                        TunnelState tunnelState2 = (TunnelState) collectAsState.getValue();
                        TunnelStats tunnelStats = (TunnelStats) collectAsState2.getValue();
                        AppPrefs appPrefs3 = activity.prefs;
                        if (appPrefs3 == null) {
                            A1.i_2.h("prefs");
                            throw null;
                        }
                        String string = appPrefs3.prefs.getString("location", "");
                        // getString already defaults to "". This also turns a stored null into "",
                        // so the location, country and address passed to Z.b_2.e are never null.
                        String location = string == null ? "" : string;
                        AppPrefs appPrefs4 = activity.prefs;
                        if (appPrefs4 == null) {
                            A1.i_2.h("prefs");
                            throw null;
                        }
                        String string2 = appPrefs4.prefs.getString("country", "");
                        String country = string2 == null ? "" : string2;
                        AppPrefs appPrefs5 = activity.prefs;
                        if (appPrefs5 == null) {
                            A1.i_2.h("prefs");
                            throw null;
                        }
                        String string3 = appPrefs5.prefs.getString("address", "");
                        String address = string3 == null ? "" : string3;
                        String error = (String) collectAsState3.getValue();
                        long startMillis = timeState2.g();
                        composer.S(406647877);
                        // The non-short-circuit | makes both i(activity) and g(collectAsState) run
                        // on every pass.
                        boolean changed3 = composer.i(activity) | composer.g(collectAsState);
                        Object rememberedValue7 = composer.I();
                        if (changed3 || rememberedValue7 == empty) {
                            rememberedValue7 = new X1.j_2(activity, 1, collectAsState);
                            composer.a0(rememberedValue7);
                        }
                        z1.a_2 action4 = (z1.a_2) rememberedValue7;
                        composer.q(false);
                        composer.S(406649706);
                        Object rememberedValue8 = composer.I();
                        if (rememberedValue8 == empty) {
                            rememberedValue8 = new BooleanStateSetter(mutableState, 1);
                            composer.a0(rememberedValue8);
                        }
                        z1.a_2 action5 = (z1.a_2) rememberedValue8;
                        composer.q(false);
                        Z.b_2.e(tunnelState2, tunnelStats, location, country, address, error, startMillis, action4, action5, composer, 100663296);
                        composer.q(false);
                    }
                }
                return unit;
            case 1:
                composer = (D.r_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.N();
                } else {
                    activity = (MainActivity) captured;
                    // A new MainScreenLambda of kind 0 is built on each pass and handed to L.g_2.b
                    // with a fixed key.
                    k1.w_2.a(false, L.g_2.b(-1113798354, new MainScreenLambda(0, activity), composer), composer, 48);
                }
                return unit;
            default:
                composer = (D.r_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.y()) {
                    composer.N();
                } else {
                    n0_2.b((String) captured, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return unit;
        }
    }
}
