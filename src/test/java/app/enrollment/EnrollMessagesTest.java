/*
 * Checks how EnrollResponse and EnrollRequest map to JSON under Json.Default. Addresses,
 * server_pub and endpoint are required, and the remaining response fields fall back to defaults.
 */
package app.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.Collections;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;

import org.junit.Test;

public class EnrollMessagesTest {
    /**
     * Decodes with the class's own generated serializer, so JSON names such as server_pub map to
     * fields such as serverPub.
     */
    private static EnrollResponse decode(String json) {
        return (EnrollResponse) Json.Default.decodeFromString(EnrollResponse.Companion.serializer(), json);
    }

    @Test
    public void responseWithoutARequiredElementIsRejected() {
        String addresses = "\"addresses\":[\"10.0.0.2/32\"]";
        String serverPub = "\"server_pub\":\"k\"";
        String endpoint = "\"endpoint\":\"127.0.0.1:51820\"";
        // Each call drops a different one of the three required elements. Any one of them missing
        // throws MissingFieldException.
        assertThrows(MissingFieldException.class, () -> decode("{" + serverPub + "," + endpoint + "}"));
        assertThrows(MissingFieldException.class, () -> decode("{" + addresses + "," + endpoint + "}"));
        assertThrows(MissingFieldException.class, () -> decode("{" + addresses + "," + serverPub + "}"));
    }

    @Test
    public void missingOptionalElementsTakeTheirDefaults() {
        EnrollResponse response = decode("{\"addresses\":[\"10.0.0.2/32\"],\"server_pub\":\"k\",\"endpoint\":\"e:1\"}");
        // With only the required elements present, dns defaults to an empty list, mtu to 1420,
        // keepalive to 25, and location and country to empty strings.
        assertEquals(Collections.emptyList(), response.dns);
        assertEquals(1420, response.mtu);
        assertEquals(25, response.keepalive);
        assertEquals("", response.location);
        assertEquals("", response.country);
    }

    @Test
    public void responseWithAllElementsDecodes() {
        // Every optional element is given a non-default value here, so each assertion shows that
        // the decoded value overrides its default.
        EnrollResponse response = decode("{\"addresses\":[\"10.0.0.2/32\",\"fd00::2/128\"],\"dns\":[\"1.1.1.1\"],"
                + "\"server_pub\":\"k\",\"endpoint\":\"e:1\",\"mtu\":1280,\"keepalive\":10,\"location\":\"Oslo\",\"country\":\"NO\"}");
        assertEquals(Arrays.asList("10.0.0.2/32", "fd00::2/128"), response.addresses);
        assertEquals(Arrays.asList("1.1.1.1"), response.dns);
        assertEquals("k", response.serverPub);
        assertEquals("e:1", response.endpoint);
        assertEquals(1280, response.mtu);
        assertEquals(10, response.keepalive);
        assertEquals("Oslo", response.location);
        assertEquals("NO", response.country);
    }

    @Test
    public void requestEncodesPubAndName() {
        String json = Json.Default.encodeToString(EnrollRequest.Companion.serializer(), new EnrollRequest("abc=", "Phone"));
        // Fields are written in pub, name order, without whitespace.
        assertEquals("{\"pub\":\"abc=\",\"name\":\"Phone\"}", json);
    }
}
