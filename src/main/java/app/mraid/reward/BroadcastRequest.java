package app.mraid.reward;

/**
 * The events of a rewarded ad that are broadcast to the app.
 */
public class BroadcastRequest {

    public enum BroadcastAction {
        OPEN("app.mraid.reward.open"),
        CLICK("app.mraid.reward.click"),
        CLOSE("app.mraid.reward.close"),
        FINISH("app.mraid.reward.finish"),
        ERROR("app.mraid.reward.error");

        public final String action;

        BroadcastAction(String action) {
            this.action = action;
        }
    }
}
