/*
 * Enrolls the device and turns the server's answer into a WireGuard-style config text. It reuses
 * the stored private key or generates a new pair, then sends the public key and device name as
 * JSON through EnrollmentApi.enroll and decodes the EnrollResponse. It builds the [Interface] and
 * [Peer] sections, persists the key, config, location, country and first address into AppPrefs,
 * and returns the config. apply2 builds a fresh instance bound to the scope and runs it straight
 * away; invokeSuspend has no suspension point, so the whole body runs in that one call.
 */
package app.enrollment;

import app.functional.BinaryFunction;
import core.Results;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import android.os.Build;

import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyPair;

public final class ConfigGenerationCoroutine extends SuspendLambda implements BinaryFunction {
    public final AppPrefs prefs;
    public Object scope;

    public ConfigGenerationCoroutine(AppPrefs appPrefs, Continuation continuation) {
        super(2, continuation);
        this.prefs = appPrefs;
    }

    @Override
    public final Object apply2(Object scopeArg, Object continuation) {
        return ((ConfigGenerationCoroutine) create((CoroutineScope) scopeArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ConfigGenerationCoroutine configGenerationCoroutine = new ConfigGenerationCoroutine(this.prefs, continuation);
        // The scope is kept on the new instance only; the template instance built with the prefs
        // is never run itself.
        configGenerationCoroutine.scope = value;
        return configGenerationCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        KeyPair keyPair;
        // If the coroutine was resumed with a failure, this rethrows it before any work starts.
        ResultKt.throwOnFailure(result);
        AppPrefs appPrefs = this.prefs;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        try {
            // When a key is stored it is decoded and reused, so the same public key is sent again;
            // a new pair is generated only when none is stored.
            String storedPrivateKey = appPrefs.prefs.getString("private_key", null);
            if (storedPrivateKey != null) {
                Key storedKey = Key.fromBase64(storedPrivateKey);
                keyPair = new KeyPair(storedKey);
            } else {
                keyPair = new KeyPair();
            }
            Json format = EnrollmentApi.json;
            KSerializer serializer = EnrollRequest.Companion.serializer();
            String publicKey = keyPair.getPublicKey().toBase64();
            Intrinsics.checkNotNullExpressionValue(publicKey, "toBase64(...)");
            // Trimming removes the stray space when one part is empty; for example, an empty
            // manufacturer and model "X1" give " X1", which becomes "X1".
            String deviceName = StringsKt.trim((CharSequence) (Build.MANUFACTURER + " " + Build.MODEL)).toString();
            String jsonResponse = EnrollmentApi.enroll(format.encodeToString(serializer, new EnrollRequest(publicKey, deviceName)));
            EnrollResponse enrollResponse = (EnrollResponse) format.decodeFromString(EnrollResponse.Companion.serializer(), jsonResponse);
            StringBuilder sb = new StringBuilder("[Interface]\n");
            sb.append("PrivateKey = " + keyPair.getPrivateKey().toBase64());
            sb.append('\n');
            sb.append("Address = ".concat(CollectionsKt.joinToString(enrollResponse.addresses, ", ", "", "", -1, "...", null)));
            sb.append('\n');
            // dns is an empty list when the response omits it, and then no DNS line is written.
            if (!enrollResponse.dns.isEmpty()) {
                sb.append("DNS = ".concat(CollectionsKt.joinToString(enrollResponse.dns, ", ", "", "", -1, "...", null)));
                sb.append('\n');
            }
            sb.append("MTU = " + enrollResponse.mtu);
            sb.append("\n\n[Peer]\n");
            sb.append("PublicKey = " + enrollResponse.serverPub);
            sb.append('\n');
            sb.append("Endpoint = " + enrollResponse.endpoint);
            // Routes all IPv4 and IPv6 traffic through the peer.
            sb.append("\nAllowedIPs = 0.0.0.0/0, ::/0\n");
            sb.append("PersistentKeepalive = " + enrollResponse.keepalive);
            sb.append('\n');
            String config = sb.toString();
            Intrinsics.checkNotNullExpressionValue(config, "toString(...)");
            // Nothing is persisted until the full config has been built, so a failure in key
            // decoding, the request or response decoding leaves AppPrefs unchanged.
            appPrefs.setPrivateKey(keyPair.getPrivateKey().toBase64());
            appPrefs.setConfig(config);
            appPrefs.setLocation(enrollResponse.location);
            appPrefs.setCountry(enrollResponse.country);
            // An empty address list stores an empty string as the address.
            String address = (String) CollectionsKt.firstOrNull(enrollResponse.addresses);
            if (address == null) {
                address = "";
            } else {
                // strip the prefix length from the first address
                int slashIndex = StringsKt.indexOf(address, '/', 0, false);
                if (slashIndex != -1) {
                    address = address.substring(0, slashIndex);
                    Intrinsics.checkNotNullExpressionValue(address, "substring(...)");
                }
            }
            appPrefs.setAddress(address);
            return Results.box(config);
        } catch (Throwable error) {
            return Results.box(ResultKt.createFailure(error));
        }
    }
}
