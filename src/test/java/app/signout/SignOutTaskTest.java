package app.signout;

import static app.testing.TestApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.content.meta.NotificationItem;
import app.core2.ApiCallback;
import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.m_2;
import lanvora.sdk.protobuf.Notification;
import lanvora.sdk.protobuf.Response;
import lanvora.sdk.utils.Prefs;

/** Sign-out logs SIGN_OUT to the backend, clears the stored rows and the user. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTaskTest {

    @BeforeClass public static void start() throws Exception { startBackend(false); }
    @AfterClass public static void stop() { stopBackend(); }

    @Test
    public void signOutClearsTheUser() throws Exception {
        String userToken = signUp("ada@example.com").getAuthToken();
        Prefs.getInstance().setAuth(userToken);
        Prefs.getInstance().setLoggedIn(true);
        NotificationItem stored = new NotificationItem(Notification.newBuilder().setTitle("Welcome").build());
        stored.b().save(stored);
        assertEquals(1, new e_2<>(new m_2(), NotificationItem.class).g().size());

        BlockingQueue<Object> logAnswer = new LinkedBlockingQueue<>();
        ApiCallback callback = new ApiCallback() {
            @Override public void onResponse(int requestId, Response response) { logAnswer.add(response); }
            @Override public void onEvent(int requestId, Object data) { logAnswer.add(requestId); }
            @Override public void onError(int requestId) { logAnswer.add("error"); }
        };
        assertTrue(new SignOutTask(callback).execute().get(30, TimeUnit.SECONDS));

        assertEquals(12, logAnswer.poll(30, TimeUnit.SECONDS));
        assertFalse(Prefs.getInstance().isLoggedIn());
        // the user's token is gone (a request sent after the clear may fetch a device token)
        assertNotEquals(userToken, Prefs.getInstance().getAuth());
        assertEquals(0, new e_2<>(new m_2(), NotificationItem.class).g().size());
    }
}
