/*
 * Signs the user out in the background. doInBackground sends a SIGN_OUT log entry through the
 * injected ApiRequests, deletes cached image files, walks the cached Content, ContentMeta2 and
 * NotificationItem lists, and finally clears the user from Prefs. The constructor needs an
 * initialized SdkManager for injection, and the task needs an initialized SdkPreferences for the
 * version code.
 */
package app.signout;

import android.os.AsyncTask;

import f.i.a.a.f.e.e_2;
import f.i.a.a.f.e.m_2;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import app.api.ApiRequests;
import app.content.meta.Content;
import app.content.meta.ContentMeta2;
import app.content.meta.NotificationItem;
import app.core2.ApiCallback;
import app.core2.SdkApplication;
import app.core2.SdkPreferences;
import app.network.Logger;
import app.sdk.SdkManager;

import lanvora.sdk.protobuf.Action;
import lanvora.sdk.protobuf.Log;
import lanvora.sdk.protobuf.LogRequest;
import lanvora.sdk.utils.Prefs;

public class SignOutTask extends AsyncTask<Void, String, Boolean> {

    @Inject
    public ApiRequests apiRequests;
    public ApiCallback callback;


    public SignOutTask(ApiCallback callback) {
        SdkManager.getInstance().component.injectJobTarget(this);
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        Log log;

        // logout from backend
        if (SdkApplication.getLastLocation() != null) {
            // Coordinates are added only when a last location exists. The time is in epoch
            // milliseconds.
            log = Log.newBuilder()
                    .setAction(Action.SIGN_OUT)
                    .setLatitude(SdkApplication.getLastLocation().getLatitude())
                    .setLongitude(SdkApplication.getLastLocation().getLongitude())
                    .setTime(java.lang.System.currentTimeMillis())
                    .build();
        } else {
            log = Log.newBuilder()
                    .setAction(Action.SIGN_OUT)
                    .setTime(java.lang.System.currentTimeMillis())
                    .build();
        }

        // Carries one log entry plus the stored app version code, which is 0 if none was saved.
        LogRequest logRequest = LogRequest.newBuilder()
                .addLogs(log)
                .setVersion(SdkPreferences.instance.getAppVersionCode())
                .build();

        // callback goes to the API layer with this request; the task itself never calls it.
        apiRequests.log(logRequest, callback);



        // remove content caches as well as files
        List<Content> contents = new e_2<>(new m_2(), Content.class).g();
        // Image files are deleted before the rows, because their ids are read from the cached
        // Content. An id of 0 means no image, and the logged value is the boolean from delete().
        for (Content c : contents) {
            // Files sit in the app files directory under a prefixed id, so imageId 42 maps to
            // image_42 and blockImageId 7 maps to block_image_7.
            if (c.imageId != 0) {
                Logger.logInfoWithTag(SignOutTask.class.getSimpleName(), "image: " +
                        new File(SdkApplication.instance.getFilesDir(), "image_" + c.imageId).delete()
                );
            }
            if (c.blockImageId != 0) {
                Logger.logInfoWithTag(SignOutTask.class.getSimpleName(), "block image: " +
                        new File(SdkApplication.instance.getFilesDir(), "block_image_" + c.blockImageId).delete()
                );
            }
        }
       // The Content list is read again after the image loop, and a() is called on each item. The
       // ContentMeta2 and NotificationItem lists below get the same treatment.
       List<Content> contentlist = new e_2<>(new m_2(), Content.class).g();
       for (Content c:contentlist){
            c.a();
                  }
         List<ContentMeta2> contentmetaa = new e_2<>(new m_2(), ContentMeta2.class).g();
        for(ContentMeta2 c: contentmetaa){
            c.a();
            }
         List<NotificationItem> objects = new e_2<>(new m_2(), NotificationItem.class).g();
        for(NotificationItem n : objects){
            n.a();
            }

            // User data in Prefs is cleared last, after the log request has been built from the
            // stored values.
            Prefs.getInstance().clearUser();

        return Boolean.TRUE;
    }

    /**
     * Only calls the superclass, so the Boolean from doInBackground is not passed on here.
     */
    @Override
    protected void onPostExecute(Boolean s) {
        super.onPostExecute(s);
    }


}
