/*
 * Builds protobuf requests for several backend endpoints and enqueues them on the BackendApi it
 * was given, so each method returns at once and its result arrives later on a callback. Most
 * methods wrap the listener in a ResponseCallback tagged with a fixed request id (22, 16, 1, 12,
 * 23, 11). That id is how a single ApiCallback tells the answers apart, and both sign-up variants
 * share id 1. fetchNotifications handles its answer itself: it passes each notification on to
 * f.i.a.a.e.b.c work, logs the count and broadcasts to AlarmReceiver.
 */
package app.api;

import android.content.Intent;
import android.os.Build;
import android.telephony.SubscriptionInfo;

import app.content.meta.NotificationItem;
import app.core2.ApiCallback;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.network.ApiConfig;
import app.network.Logger;

import f.h.q;
import f.i.a.a.e.b.e_2;

import h.c.x;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import lanvora.sdk.protobuf.AppMessagesResponse;
import lanvora.sdk.protobuf.Gender;
import lanvora.sdk.protobuf.ImeiSignUpRequest;
import lanvora.sdk.protobuf.Interest;
import lanvora.sdk.protobuf.LogRequest;
import lanvora.sdk.protobuf.LogResponse;
import lanvora.sdk.protobuf.MeResponse;
import lanvora.sdk.protobuf.Notification;
import lanvora.sdk.protobuf.NotificationsRequest;
import lanvora.sdk.protobuf.NotificationsResponse;
import lanvora.sdk.protobuf.SignUpResponse;
import lanvora.sdk.protobuf.Subscription;
import lanvora.sdk.protobuf.TopupRequest;
import lanvora.sdk.protobuf.UserPreferences;
import lanvora.sdk.receivers.AlarmReceiver;
import lanvora.sdk.utils.Prefs;

/**
 * Wraps a few of the backend REST calls.
 */
public class ApiRequests {

    /**
     * Every method enqueues on this Retrofit interface; the field is public and mutable, so
     * replacing it only affects calls made afterwards.
     */
    public BackendApi api;

    public ApiRequests(BackendApi api, ApiConfig apiConfig) {
        this.api = api;
    }

    /**
     * The result comes back through listener under request id 22, with the AppMessagesResponse as
     * the event payload.
     */
    public void sendAppMessages(ApiCallback listener) {
        final int requestId = 22;

        final Call<AppMessagesResponse> call = api.getAppMessages();
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    /**
     * Uses the Call-based /me endpoint rather than the x-returning getMe, and reports under id 16.
     */
    public void sendMe(final ApiCallback listener) {
        final int requestId = 16;
        Call<MeResponse> call = api.getMeDeprecated();
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    public void fetchNotifications() {
        NotificationsRequest request = NotificationsRequest.newBuilder().build();
        Call<NotificationsResponse> call = api.getNotifications(request);
        call.enqueue(new Callback<NotificationsResponse>() {
            @Override
            public void onResponse(Call<NotificationsResponse> call,
                                   Response<NotificationsResponse> response) {
                // Retrofit gives a null body for a non-2xx reply, so such a reply skips
                // everything, including the AlarmReceiver broadcast; transport failures are
                // dropped by the empty onFailure below.
                if (response.body() != null) {
                    for (Notification n : response.body().getNotificationsList()) {
                        // Each notification is wrapped in a NotificationItem, and the item
                        // together with its b() result is handed to an f.i.a.a.e.b.c that
                        // x.e(...).g(...) runs, once per notification.
                        f.i.a.a.e.b.a item = new NotificationItem(n);
                        e_2 adapter = item.b();
                        x.e(new f.i.a.a.e.b.c(adapter, item)).g(h.c.f0.b.a.d, h.c.f0.b.a.e);
                    }
                    String logMsg = "notifications: " + response.body().getNotificationsCount();
                    Logger.logInfoWithTag(getClass().getSimpleName(), logMsg);

                    // The explicit broadcast to AlarmReceiver is sent whenever a body arrived,
                    // even when it held zero notifications.
                    SdkApplication app = SdkApplication.instance;
                    Intent intent = new Intent(app, AlarmReceiver.class);
                    app.sendBroadcast(intent);
                }
            }

            @Override
            public void onFailure(Call<NotificationsResponse> call, Throwable t) {
            }
        });
    }

    public void signUpWithImei(ApiCallback listener, String countryCode, String phoneNumber, String deviceId,
                               String birth_date, Gender gender, List<Interest> interests, String meid,
                               List<SubscriptionInfo> activeSubscriptionInfoList){
        final int requestId = 1;

        // String.valueOf turns a null countryCode, deviceId, birth_date or meid into the text
        // "null", so those setters always get a string; phoneNumber, gender and interests go in as
        // given, and the countryCode argument is what fills the imei field.
        ImeiSignUpRequest.Builder builder = ImeiSignUpRequest.newBuilder()
                .setPhoneNumber(phoneNumber)
                .setImei(String.valueOf(countryCode))
                .setDeviceId(String.valueOf(deviceId))
                .setBirthDate(String.valueOf(birth_date))
                .setGender(gender)
                .setMeid(String.valueOf(meid))
                .addAllInterests(interests);

        // Add data to detect new phone

        if (Build.BRAND != null) {
            builder.setPhoneBrand(Build.BRAND);
        }
        if (Build.MODEL != null) {
            builder.setPhoneModel(Build.MODEL);
        }
        // A null list adds no subscriptions; otherwise each SubscriptionInfo is converted with q.O
        // into one subscription entry, in list order.
        if(activeSubscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                builder.addSubscriptions(q.O(subscriptionInfo));
            }
        }

        // Posts to the iccid sign-up path, and the reply reaches listener as request id 1.
        Call<SignUpResponse> call = api.signUpWithImei(builder.build());
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    /**
     * Phone sign-up of the qlixar flavour. The operator, mcc and mnc go in as the SIM's
     * subscription entry; like the other fields, each is set only when present.
     */
    public void signUpQlixar(ApiCallback listener, String phoneNumber, String operatorName, String deviceId,
                             String birthDate, Gender gender, List<Interest> interests, String mcc, String mnc) {
        // Shares id 1 and the endpoint with signUpWithImei, so the listener handles both sign-ups
        // through the same branch.
        final int requestId = 1;

        Subscription.Builder subscription = Subscription.newBuilder();
        // The phone number goes into this subscription entry and also onto the request itself
        // below.
        if (q.f0(phoneNumber)) subscription.setNumber(phoneNumber);
        if (q.f0(operatorName)) subscription.setCarrierName(operatorName);
        if (q.f0(mcc)) subscription.setMcc(mcc);
        if (q.f0(mnc)) subscription.setMnc(mnc);

        // The subscription entry is always added, even when none of its four fields passed q.f0.
        ImeiSignUpRequest.Builder builder = ImeiSignUpRequest.newBuilder()
                .addAllInterests(interests)
                .addSubscriptions(subscription);
        if (q.f0(phoneNumber)) builder.setPhoneNumber(phoneNumber);
        if (q.f0(deviceId)) builder.setDeviceId(deviceId);
        if (q.f0(birthDate)) builder.setBirthDate(birthDate);
        if (gender != null) builder.setGender(gender);
        if (Build.BRAND != null) builder.setPhoneBrand(Build.BRAND);
        if (Build.MODEL != null) builder.setPhoneModel(Build.MODEL);

        Call<SignUpResponse> call = api.signUpWithImei(builder.build());
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    /**
     * Sends the logs (the sign-out one); the answer comes back as request 12, the logout.
     */
    public void log(LogRequest request, ApiCallback listener) {
        final int requestId = 12;

        Call<LogResponse> call = api.log(request);
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    public void sendUserPreferences(ApiCallback listener){
        final int requestId = 23;

        UserPreferences.Builder builder = UserPreferences.newBuilder();
        // When the lock-screen flag was never stored, sdkPreferences.lockScreenEnabledByDefault is sent.
        builder.setWifiOnly(Prefs.getInstance().getEarningOptsWifiOnly());
        // Wifi-only comes from the Prefs singleton, while the lock-screen flag comes from
        // SdkPreferences.instance; these are two separate stores.
        SdkPreferences sdkPreferences = SdkPreferences.instance;
        builder.setLockscreenEnabled(sdkPreferences.prefs.getBoolean("lock-screen-enabled",
                sdkPreferences.lockScreenEnabledByDefault));

        // The endpoint answers with a UserPreferences message, which is delivered under id 23.
        Call<UserPreferences> call = api.updateUserPreferences(builder.build());
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

    public void sendTopup(ApiCallback listener, int option, List<SubscriptionInfo> activeSubscriptionInfoList){
        final int requestId = 11;
        TopupRequest.Builder builder = TopupRequest.newBuilder();

        // The option is sent as given, with no range check here.
        builder.setOption(option);

        // Uses the same subscription conversion as the IMEI sign-up: a null list adds none,
        // otherwise there is one q.O entry per SubscriptionInfo.
        if(activeSubscriptionInfoList != null) {
            for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                builder.addSubscriptions(q.O(subscriptionInfo));
            }
        }

        // The result arrives as the generic protobuf Response under id 11.
        Call<lanvora.sdk.protobuf.Response> call = api.topup(builder.build());
        call.enqueue(new ResponseCallback<>(listener, requestId));
    }

}
