// Stand-in for Firebase In-App Messaging's button action (not served here).
package com.google.firebase.inappmessaging.model;

public class Action {

    public final String actionUrl;

    public Action(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
