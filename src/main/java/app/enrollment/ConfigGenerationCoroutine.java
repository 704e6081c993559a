package app.enrollment;

import android.os.Build;

import com.wireguard.crypto.Key;
import com.wireguard.crypto.KeyPair;

/**
 * Enrolls this device, builds a WireGuard config from the response and stores it in prefs. Any
 * failure is returned wrapped instead of thrown.
 */
public final class ConfigGenerationCoroutine extends s1.i_2 implements z1.e_2 {
    public final AppPrefs prefs;
    public Object scope;

    public ConfigGenerationCoroutine(AppPrefs appPrefs, q1.d_2 continuation) {
        super(2, continuation);
        this.prefs = appPrefs;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((ConfigGenerationCoroutine) l((J1.y) obj, (q1.d_2) obj2)).n(m1.m_2.a);
    }

    @Override
    public final q1.d_2 l(Object obj, q1.d_2 continuation) {
        ConfigGenerationCoroutine configGenerationCoroutine = new ConfigGenerationCoroutine(this.prefs, continuation);
        configGenerationCoroutine.scope = obj;
        return configGenerationCoroutine;
    }

    @Override
    public final Object n(Object obj) {
        KeyPair keyPair;
        Z.b_2.R(obj);
        AppPrefs appPrefs = this.prefs;
        J1.y coroutineScope = (J1.y) this.scope;
        try {
            // Reusing the stored private key keeps the same public key across enrollments. A new
            // pair is made only when no key is stored.
            String string = appPrefs.prefs.getString("private_key", null);
            if (string != null) {
                Key storedKey = Key.fromBase64(string);
                keyPair = new KeyPair(storedKey);
            } else {
                keyPair = new KeyPair();
            }
            W1.c_2 format = EnrollmentApi.json;
            S1.a_2 serializer = EnrollRequest.Companion.serializer();
            String base64 = keyPair.getPublicKey().toBase64();
            A1.i_2.d(base64, "toBase64(...)");
            String deviceName = I1.d_2.p0(Build.MANUFACTURER + " " + Build.MODEL).toString();
            String jsonResponse = EnrollmentApi.enroll(format.b(serializer, new EnrollRequest(base64, deviceName)));
            EnrollResponse enrollResponse = (EnrollResponse) format.a(EnrollResponse.Companion.serializer(), jsonResponse);
            StringBuilder sb = new StringBuilder("[Interface]\n");
            sb.append("PrivateKey = " + keyPair.getPrivateKey().toBase64());
            sb.append('\n');
            sb.append("Address = ".concat(n1.k_2.f0(enrollResponse.addresses, ", ", null, null, null, 62)));
            sb.append('\n');
            // With an empty DNS list, no DNS line is written rather than an empty one.
            if (!enrollResponse.dns.isEmpty()) {
                sb.append("DNS = ".concat(n1.k_2.f0(enrollResponse.dns, ", ", null, null, null, 62)));
                sb.append('\n');
            }
            sb.append("MTU = " + enrollResponse.mtu);
            sb.append("\n\n[Peer]\n");
            sb.append("PublicKey = " + enrollResponse.serverPub);
            sb.append('\n');
            sb.append("Endpoint = " + enrollResponse.endpoint);
            // Routes all IPv4 and IPv6 traffic through the tunnel.
            sb.append("\nAllowedIPs = 0.0.0.0/0, ::/0\n");
            sb.append("PersistentKeepalive = " + enrollResponse.keepalive);
            sb.append('\n');
            String config = sb.toString();
            A1.i_2.d(config, "toString(...)");
            // Prefs are written only after the request, the parse and the config build have
            // succeeded. A failure before this point leaves the stored key and config unchanged.
            appPrefs.setPrivateKey(keyPair.getPrivateKey().toBase64());
            appPrefs.setConfig(config);
            appPrefs.setLocation(enrollResponse.location);
            appPrefs.setCountry(enrollResponse.country);
            String str = (String) n1.k_2.d0(enrollResponse.addresses);
            if (str == null) {
                str = "";
            } else {
                // strip the prefix length from the first address
                int slashIndex = I1.d_2.i0(str, '/', 0, false, 6);
                if (slashIndex != -1) {
                    str = str.substring(0, slashIndex);
                    A1.i_2.d(str, "substring(...)");
                }
            }
            appPrefs.setAddress(str);
            return new m1.i_2(config);
        } catch (Throwable th) {
            return new m1.i_2(Z.b_2.w(th));
        }
    }
}
