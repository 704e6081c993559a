package app.ui.settings;

import A.X_2;
import A.n0_2;
import A.u0_2;
import A.v0_2;
import A.x;
import A.y;

import D.b0;
import D.s0_2;

import android.content.SharedPreferences;

import app.enrollment.AppPrefs;
import app.enrollment.MainScreenLambda;
import app.enrollment.TunnelStats;
import app.ui.components.SettingsComponents;

import java.util.List;

import q.F_2;

import v0.E_2;

/**
 * Card bodies chosen by id: 0 is the boot toggle, 1 the notification toggles, 2 the
 * refresh-interval chips, and any other id the stats panel. target is AppPrefs for 0–2 and
 * TunnelStats otherwise; a mismatch throws ClassCastException.
 */
public final class SettingsContent implements z1.f_2 {
    public final int id;
    public final Object target;

    public SettingsContent(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        // Compared against composer.I() below. Getting this back means no handler has been stored
        // yet, so one is built.
        final b0 empty = D.m_2.a;
        final m1.m_2 unit = m1.m_2.a;
        switch (this.id) {
            case 0: {
                q.r_2 cardScope = (q.r_2)obj;
                D.r_2 composer = (D.r_2)obj2;
                int flags = ((Number)obj3).intValue();
                A1.i_2.e(cardScope, "$this$Card");
                // The body is skipped by calling N() only when the masked flags equal 16 and
                // composer.y() is true.
                if ((flags & 0x11) == 16 && composer.y()) {
                    composer.N();
                } else {
                    AppPrefs appPrefs = (AppPrefs)this.target;
                    // A missing key reads as off.
                    boolean autoConnect = appPrefs.prefs.getBoolean("auto_connect", false);
                    composer.S(2017304148);
                    boolean prefsChanged = composer.i(appPrefs);
                    Object handler = composer.I();
                    // The handler is rebuilt only when i(appPrefs) reports a change or nothing was
                    // stored, so recompositions reuse one instance.
                    if (prefsChanged || handler == empty) {
                        handler = new SettingsChangeHandler(0, appPrefs);
                        composer.a0(handler);
                    }
                    z1.c_2 onChange = (z1.c_2)handler;
                    // Closes the S(2017304148) bracket. Each S key here is paired with a q(false),
                    // and the keys differ per call site.
                    composer.q(false);
                    SettingsComponents.SwitchRow("Connect on boot", "Bring the tunnel up after a restart, without opening the app.", autoConnect, onChange, composer, 54);
                }
                return unit;
            }
            case 1: {
                q.r_2 cardScope = (q.r_2)obj;
                D.r_2 composer = (D.r_2)obj2;
                int flags = ((Number)obj3).intValue();
                A1.i_2.e(cardScope, "$this$Card");
                if ((flags & 0x11) == 16 && composer.y()) {
                    composer.N();
                } else {
                    AppPrefs appPrefs = (AppPrefs)this.target;
                    // A missing key reads as on, and the re-read below must use the same default.
                    boolean detailed = appPrefs.prefs.getBoolean("notif_detailed", true);
                    composer.S(2017318550);
                    boolean prefsChanged = composer.i(appPrefs);
                    Object handler = composer.I();
                    if (prefsChanged || handler == empty) {
                        handler = new SettingsChangeHandler(1, appPrefs);
                        composer.a0(handler);
                    }
                    z1.c_2 onChange = (z1.c_2)handler;
                    composer.q(false);
                    SettingsComponents.SwitchRow("Detailed notification", "Off leaves only the connection state. Android keeps a notification visible while a VPN runs in the background either way.", detailed, onChange, composer, 54);
                    // This uses the same key and default as detailed above, so the two agree;
                    // change them together.
                    SharedPreferences sharedPreferences = appPrefs.prefs;
                    // The detail toggles only show while the detailed notification is on.
                    if (sharedPreferences.getBoolean("notif_detailed", true)) {
                        // Dividers sit only between rows, and none follows the last toggle.
                        SettingsComponents.SectionDivider(0, composer);
                        // speed, session and action default to on when unset.
                        boolean speed = sharedPreferences.getBoolean("notif_speed", true);
                        composer.S(2017324467);
                        boolean speedChanged = composer.i(appPrefs);
                        Object speedHandler = composer.I();
                        if (speedChanged || speedHandler == empty) {
                            speedHandler = new SettingsChangeHandler(2, appPrefs);
                            composer.a0(speedHandler);
                        }
                        z1.c_2 onSpeedChange = (z1.c_2)speedHandler;
                        composer.q(false);
                        SettingsComponents.SwitchRow("Live speed", "↓ and ↑ in Mbps.", speed, onSpeedChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        boolean session = sharedPreferences.getBoolean("notif_session", true);
                        composer.S(2017333013);
                        boolean sessionChanged = composer.i(appPrefs);
                        Object sessionHandler = composer.I();
                        if (sessionChanged || sessionHandler == empty) {
                            sessionHandler = new SettingsChangeHandler(3, appPrefs);
                            composer.a0(sessionHandler);
                        }
                        z1.c_2 onSessionChange = (z1.c_2)sessionHandler;
                        composer.q(false);
                        SettingsComponents.SwitchRow("Session transfer", "Bytes moved since this connection came up.", session, onSessionChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        // Unlike its siblings, totals default to off.
                        boolean totals = sharedPreferences.getBoolean("notif_totals", false);
                        composer.S(2017341428);
                        boolean totalsChanged = composer.i(appPrefs);
                        Object totalsHandler = composer.I();
                        if (totalsChanged || totalsHandler == empty) {
                            totalsHandler = new SettingsChangeHandler(4, appPrefs);
                            composer.a0(totalsHandler);
                        }
                        z1.c_2 onTotalsChange = (z1.c_2)totalsHandler;
                        composer.q(false);
                        SettingsComponents.SwitchRow("All-time transfer", "Running totals across every session.", totals, onTotalsChange, composer, 54);
                        SettingsComponents.SectionDivider(0, composer);
                        boolean action = sharedPreferences.getBoolean("notif_action", true);
                        composer.S(2017350526);
                        boolean actionChanged = composer.i(appPrefs);
                        Object actionHandler = composer.I();
                        if (actionChanged || actionHandler == empty) {
                            actionHandler = new SettingsChangeHandler(5, appPrefs);
                            composer.a0(actionHandler);
                        }
                        z1.c_2 onActionChange = (z1.c_2)actionHandler;
                        composer.q(false);
                        SettingsComponents.SwitchRow("Disconnect button", "A one-tap disconnect in the notification itself.", action, onActionChange, composer, 54);
                    }
                }
                return unit;
            }
            case 2: {
                q.r_2 cardScope = (q.r_2)obj;
                D.r_2 composer = (D.r_2)obj2;
                int flags = ((Number)obj3).intValue();
                A1.i_2.e(cardScope, "$this$Card");
                if ((flags & 0x11) == 16 && composer.y()) {
                    composer.N();
                } else {
                    final P.i_2 modifier = P.i_2.b;
                    // A column padded by 16 holds the caption, a 12 gap and the chip row.
                    final P.l_2 padded = androidx.compose.foundation.layout.b_2.c(modifier, 16);
                    final q.q_2 columnPolicy = q.o_2.a(q.g_2.b, P.a_2.t, composer, 0);
                    final int columnHash = composer.P;
                    final s0_2 columnLocals = composer.n();
                    final P.l_2 columnModifier = P.m_2.c(composer, padded);
                    n0.j_2.e.getClass();
                    final n0.n_2 nodeFactory = n0.i_2.b;
                    final boolean hasApplier = composer.a instanceof D.e_2;
                    // Emitting a node requires a D.e_2 in composer.a. Otherwise D.d_2.F() runs,
                    // and throw null raises NullPointerException if it returns.
                    if (!hasApplier) {
                        D.d_2.F();
                        throw null;
                    }
                    composer.U();
                    // When O_3 is set, a new node is made from nodeFactory; otherwise d0() is
                    // called.
                    if (composer.O_3) {
                        composer.m(nodeFactory);
                    }
                    else {
                        composer.d0();
                    }
                    final n0.h_2 setPolicy = n0.i_2.e;
                    // Policy, locals, hash and modifier are applied in this order. The row below
                    // repeats the same sequence with its own values.
                    D.d_2.P(composer, columnPolicy, setPolicy);
                    final n0.h_2 setLocals = n0.i_2.d;
                    D.d_2.P(composer, columnLocals, setLocals);
                    final n0.h_2 setHash = n0.i_2.f;
                    // The hash setter runs only on a new node or when the stored value differs
                    // from columnHash.
                    if (composer.O_3 || !A1.i_2.a(composer.I(), columnHash)) {
                        y.i(columnHash, composer, columnHash, setHash);
                    }
                    final n0.h_2 setModifier = n0.i_2.c;
                    D.d_2.P(composer, columnModifier, setModifier);
                    final E_2 captionStyle = ((u0_2)composer.l(v0_2.a)).l;
                    n0_2.b("How often the speed readout and the notification update.", null, Palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 390, 0, 65530);
                    SettingsComponents.Gap(composer, androidx.compose.foundation.layout.c_2.b(modifier, 12));
                    final F_2 rowPolicy = q.E_2.a(P.a_2.q, composer, 0);
                    final int rowHash = composer.P;
                    final s0_2 rowLocals = composer.n();
                    final P.l_2 rowModifier = P.m_2.c(composer, modifier);
                    // The row reuses hasApplier, nodeFactory and the setters from the column.
                    if (!hasApplier) {
                        D.d_2.F();
                        throw null;
                    }
                    composer.U();
                    if (composer.O_3) {
                        composer.m(nodeFactory);
                    }
                    else {
                        composer.d0();
                    }
                    D.d_2.P(composer, rowPolicy, setPolicy);
                    D.d_2.P(composer, rowLocals, setLocals);
                    if (composer.O_3 || !A1.i_2.a(composer.I(), rowHash)) {
                        y.i(rowHash, composer, rowHash, setHash);
                    }
                    D.d_2.P(composer, rowModifier, setModifier);
                    // Opens the bracket around the chip loop, which the first q(false) after the
                    // loop closes.
                    composer.S(1164792824);
                    // Refresh interval choices in milliseconds, one chip each.
                    final m1.f_2[] options = { new m1.f_2(500, "0.5s"), new m1.f_2(1000, "1s"), new m1.f_2(2000, "2s"), new m1.f_2(5000, "5s") };
                    // Chips appear in array order. Selection compares the stored refresh_ms
                    // (default 1000) to each value, so a stored value outside 500, 1000, 2000 and
                    // 5000 selects no chip.
                    for (final m1.f_2 option : (List<m1.f_2>)n1.l_2.W(options)) {
                        final int intervalMs = ((Number)option.h).intValue();
                        final String label = (String)option.i;
                        final AppPrefs appPrefs = (AppPrefs)this.target;
                        final boolean selected = appPrefs.prefs.getInt("refresh_ms", 1000) == intervalMs;
                        composer.S(-1474480881);
                        // The non-short-circuit | keeps both checks running on every pass, so the
                        // composer sees the same sequence of reads each time.
                        final boolean inputsChanged = composer.i(appPrefs) | composer.e(intervalMs);
                        Object action = composer.I();
                        if (inputsChanged || action == empty) {
                            // Captures appPrefs and this chip's interval, and is rebuilt when
                            // either differs from the last pass.
                            action = new RefreshIntervalAction(appPrefs, intervalMs);
                            composer.a0(action);
                        }
                        final z1.a_2 onClick = (z1.a_2)action;
                        composer.q(false);
                        final L.b_2 chipLabel = L.g_2.b(1343966785, new MainScreenLambda(2, label), composer);
                        final float chipDefault = x.a;
                        long selectedContainerColor = Palette.accent;
                        long selectedLabelColor = Palette.onAccent;
                        final long labelColor = Palette.muted;
                        final long unspecified = W.s_2.g;
                        // Theme chip colours, built once and cached on the colour scheme.
                        final A.j_2 colorScheme = (A.j_2)composer.l(A.l_2.a);
                        X_2 defaults = colorScheme.K;
                        // Defaults are built once per colour scheme and stored in K, so later
                        // chips and passes reuse them.
                        if (defaults == null) {
                            final long transparent = W.s_2.f;
                            final long defaultLabel = A.l_2.b(colorScheme, C.e_2.r);
                            final int iconToken = C.e_2.u;
                            final long defaultLeading = A.l_2.b(colorScheme, iconToken);
                            final long defaultTrailing = A.l_2.b(colorScheme, iconToken);
                            // The disabled label is the base colour at 38% alpha.
                            final long disabledLabel = W.s_2.b(0.38F, A.l_2.b(colorScheme, 18));
                            final int disabledIconToken = C.e_2.s;
                            final long disabledIconBase = A.l_2.b(colorScheme, disabledIconToken);
                            final float disabledIconAlpha = C.e_2.k;
                            final long disabledLeading = W.s_2.b(disabledIconAlpha, disabledIconBase);
                            final long disabledTrailing = W.s_2.b(disabledIconAlpha, A.l_2.b(colorScheme, disabledIconToken));
                            final long defaultSelectedContainer = A.l_2.b(colorScheme, C.e_2.n);
                            final long disabledSelectedBase = A.l_2.b(colorScheme, C.e_2.l);
                            final long disabledSelectedContainer = W.s_2.b(C.e_2.d, disabledSelectedBase);
                            final long defaultSelectedLabel = A.l_2.b(colorScheme, C.e_2.q);
                            final int selectedIconToken = C.e_2.t;
                            final long selectedLeading = A.l_2.b(colorScheme, selectedIconToken);
                            final long selectedTrailing = A.l_2.b(colorScheme, selectedIconToken);
                            defaults = new X_2(transparent, defaultLabel, defaultLeading, defaultTrailing, transparent, disabledLabel, disabledLeading, disabledTrailing, defaultSelectedContainer, disabledSelectedContainer, defaultSelectedLabel, selectedLeading, selectedTrailing);
                            colorScheme.K = defaults;
                        }
                        // 16L is the unspecified colour; those fall back to the defaults.
                        final long container = unspecified != 16L ? unspecified : defaults.a;
                        final long labelResolved = labelColor != 16L ? labelColor : defaults.b;
                        final long leading = unspecified != 16L ? unspecified : defaults.c;
                        final long trailing = unspecified != 16L ? unspecified : defaults.d;
                        final long disabledContainer = unspecified != 16L ? unspecified : defaults.e;
                        final long disabledLabelResolved = unspecified != 16L ? unspecified : defaults.f;
                        final long disabledLeadingResolved = unspecified != 16L ? unspecified : defaults.g;
                        final long disabledTrailingResolved = unspecified != 16L ? unspecified : defaults.h;
                        if (selectedContainerColor == 16L) {
                            selectedContainerColor = defaults.i;
                        }
                        final long disabledSelectedResolved = unspecified != 16L ? unspecified : defaults.j;
                        if (selectedLabelColor == 16L) {
                            selectedLabelColor = defaults.k;
                        }
                        final long selectedLeadingResolved = unspecified != 16L ? unspecified : defaults.l;
                        final long selectedTrailingResolved = unspecified != 16L ? unspecified : defaults.m;
                        // The selected state and onClick come from this chip's option, and the
                        // colours are the resolved set above.
                        A.i_2.a(selected, onClick, chipLabel, null, false, null, null, null, new X_2(container, labelResolved, leading, trailing, disabledContainer, disabledLabelResolved, disabledLeadingResolved, disabledTrailingResolved, selectedContainerColor, disabledSelectedResolved, selectedLabelColor, selectedLeadingResolved, selectedTrailingResolved), null, null, null, composer, 384, 0);
                        // An 8 gap follows every chip, including the last.
                        SettingsComponents.Gap(composer, androidx.compose.foundation.layout.c_2.e(8));
                    }
                    // Close order matters here. q(false) ends the chip-loop bracket, then the two
                    // q(true) calls match the two U() calls, row first, then column.
                    composer.q(false);
                    composer.q(true);
                    composer.q(true);
                }
                return unit;
            }
            default: {
                // target must be a TunnelStats here. The int argument is unboxed and ignored.
                l.i_2 visibilityScope = (l.i_2)obj;
                D.r_2 composer = (D.r_2)obj2;
                ((Number)obj3).intValue();
                A1.i_2.e(visibilityScope, "$this$AnimatedVisibility");
                SettingsComponents.TunnelStatsPanel((TunnelStats)this.target, composer, 0);
                return unit;
            }
        }
    }
}
