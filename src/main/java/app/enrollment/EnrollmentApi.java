/*
 * Fetches the tunnel config. readConfig returns the string stored under "config" in the prefs;
 * otherwise requestConfig runs ConfigGenerationCoroutine on the IO dispatcher. Both suspending
 * methods follow one pattern: a per-method continuation frame whose label sign bit marks re-entry,
 * and a Result<String> value that callers unbox. enroll is a separate blocking static POST against
 * the static url, which has to be set before it runs.
 */
package app.enrollment;

import core.Results;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * The enrollment server's client: one POST of an EnrollRequest, answered by an EnrollResponse.
 */
public final class EnrollmentApi {
    public static final EnrollmentApi INSTANCE = new EnrollmentApi();
    public static final Json json = Json.Default;
    /**
     * Where enroll posts; ConnectTask sets it from the enroll_url string resource.
     */
    public static volatile String url;

    /**
     * Blocking POST of body to url. A non-2xx answer or an I/O error throws with a readable message.
     */
    public static String enroll(String body) throws IOException {
        HttpURLConnection connection;
        int code;
        try {
            // A malformed url raises MalformedURLException, which is not one of the caught types,
            // so it propagates with its own message.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Both timeouts are 10 s. An expired one raises SocketTimeoutException, which is
            // reported as unreachable.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // try-with-resources closes the body stream before getResponseCode, which completes
            // the request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
        } catch (ConnectException | SocketTimeoutException | UnknownHostException e) {
            throw new IOException("Enrollment server unreachable", e);
        }
        // Integer division accepts exactly 200 to 299. For example, 204/100 is 2 and passes, while
        // 301/100 is 3 and 404/100 is 4, and both are refused.
        if (code / 100 != 2) {
            // The error body becomes the reason. A null error stream reads as an empty string, so
            // the message then ends at the status code.
            String reason = read(connection.getErrorStream()).trim();
            throw new IOException("Enrollment refused (HTTP " + code + ")" + (reason.isEmpty() ? "" : ": " + reason));
        }
        return read(connection.getInputStream());
    }

    /**
     * Reads the whole stream as UTF-8 and closes it; a null stream yields an empty string.
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            input.transferTo(buffer);
            return buffer.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * The stored config when there is one, else requestConfig's. Returns a Result<String>.
     */
    public final Object readConfig(AppPrefs prefs, Continuation continuation) {
        ReadConfigContinuation frame;
        // A frame of this method's own type with the sign bit set is a resumption: the bit is
        // removed and the stored label and result continue. Any other continuation gets a new
        // frame.
        if (continuation instanceof ReadConfigContinuation && (((ReadConfigContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ReadConfigContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ReadConfigContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // A stored config short-circuits: it is returned directly as a String, without
                // suspending or enrolling.
                String config = prefs.prefs.getString("config", null);
                if (config != null) {
                    return config;
                }
                frame.label = 1;
                // requestConfig's value, whether the suspension marker or a result, is returned
                // unchanged; on resume, case 1 unboxes it.
                return requestConfig(prefs, frame);
            case 1:
                ResultKt.throwOnFailure(result);
                return Results.unbox(result);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    /**
     * Enrolls through ConfigGenerationCoroutine on the IO dispatcher. Returns a Result<String>.
     */
    public final Object requestConfig(AppPrefs prefs, Continuation continuation) {
        RequestConfigContinuation frame;
        if (continuation instanceof RequestConfigContinuation && (((RequestConfigContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (RequestConfigContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new RequestConfigContinuation(this, continuation);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.label = 1;
                // The work runs on the IO dispatcher, which keeps blocking work off the caller's
                // thread. label is set to 1 first so that a resume lands in case 1.
                result = BuildersKt.withContext(Dispatchers.getIO(), new ConfigGenerationCoroutine(prefs, null), frame);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths end here, unboxing whatever withContext produced into the Result<String>.
        return Results.unbox(result);
    }
}
