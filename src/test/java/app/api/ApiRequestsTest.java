package app.api;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.ApiCallback;
import app.sdk.SdkManager;
import lanvora.sdk.protobuf.ClaimCodeRequest;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.protobuf.SignUpRequest;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.utils.Prefs;

/** The app's API client, built by its own graph, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    final BlockingQueue<Object[]> answers = new LinkedBlockingQueue<>();
    /** Records each answer as the app's screens get it: onEvent, onResponse or onError. */
    final ApiCallback screen = new ApiCallback() {
        @Override public void onResponse(int requestId, Response response) { answers.add(new Object[]{"response", requestId, response}); }
        @Override public void onEvent(int requestId, Object data) { answers.add(new Object[]{"event", requestId, data}); }
        @Override public void onError(int requestId) { answers.add(new Object[]{"error", requestId, null}); }
    };
    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    Object answer(String kind, int requestId) throws InterruptedException {
        Object[] answer = answers.poll(30, TimeUnit.SECONDS);
        assertEquals(kind + " " + requestId, answer[0] + " " + answer[1]);
        return answer[2];
    }

    float balance(ApiRequests requests) throws InterruptedException {
        requests.sendMe(screen);
        return ((MeResponse) answer("event", 16)).getBalance();
    }

    @Test
    public void signUpBalanceCodeTopUpAndWrongPassword() throws Exception {
        ApiRequests requests = SdkManager.getInstance().component.getSyncService();

        // sign up (the first call fetches a session token through the AuthInterceptor)
        requests.api.signUpWithEmail(SignUpRequest.newBuilder().setEmail("ada@example.com").setPassword("secret1").build())
                .enqueue(new ResponseCallback<>(screen, 1));
        Prefs.getInstance().setAuth(((SignUpResponse) answer("event", 1)).getAuthToken());
        assertEquals(0f, balance(requests), 0f);

        requests.api.claimCode(ClaimCodeRequest.newBuilder().setCode("LOCK250").build()).enqueue(new ResponseCallback<>(screen, 7));
        assertEquals("Code claimed", ((Response) answer("event", 7)).getTitle());
        assertEquals(250f, balance(requests), 0f);

        requests.sendTopup(screen, 1, null);
        answer("event", 11);
        assertEquals(150f, balance(requests), 0f);

        Map<String, String> headers = new HashMap<>();
        headers.put("X-Auth", Prefs.getInstance().getAuth());
        requests.api.signInWithEmail(headers, SignUpRequest.newBuilder().setEmail("ada@example.com").setPassword("wrong1").build())
                .enqueue(new ResponseCallback<>(screen, 2));
        assertTrue(((Response) answer("response", 2)).getTitle().startsWith("Wrong"));
    }
}
