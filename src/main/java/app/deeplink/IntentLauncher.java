/*
 * Builds view intents and starts activities together with their declared parent stack, logging
 * rather than throwing any launch failure and keeping the last intent it was given.
 */
package app.deeplink;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.TaskStackBuilder;

import app.network.Logger;

public class IntentLauncher {
    /**
     * Set before each launch attempt, so it holds the intent even when starting it failed.
     */
    public Intent lastIntent;

    public Intent createViewIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // setFlags replaces all flags with NEW_TASK, which callers need when they launch from a
        // non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void launch(Context context, Intent intent) {
        try {
            lastIntent = intent;

            // Parents declared in the manifest are placed beneath the target, so back navigation
            // returns to them instead of leaving the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context).addNextIntentWithParentStack(intent);
            Intent[] intents = stackBuilder.getIntents();
            context.startActivities(intents);
        } catch (ActivityNotFoundException notFound) {
            Logger.logErrorWithException(this, "Could not launch activity: ", notFound);
        } catch (Exception ex) {
            Logger.logErrorWithException(this, "Error trying to launch activity: ", ex);
        }
    }
}
