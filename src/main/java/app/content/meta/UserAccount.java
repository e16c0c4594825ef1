/*
 * Holds account data. The MeResponse constructor copies each response field across one by one and
 * wraps the response's config in a new ConfigModel, while the empty constructor leaves everything
 * at its defaults.
 */
package app.content.meta;

import lanvora.sdk.protobuf.MeResponse;

public class UserAccount {

    public boolean emailVerified;

    public float balance;

    public int kobo;

    public int userRating;

    public String phoneNumber;

    public boolean verified;

    public String mobileOperatorName;

    public String code;

    public boolean whatsNew;

    public ConfigModel config;

    public String releaseVersion;

    public int releaseVersionCode;

    public boolean promptForUpdate;

    public String currencyFormat;

    public String publicUserId;

    /** What scales the rewards that offer lists show; one reward unit per payout unit. */
    public Profile profile = new Profile();

    public static class Profile {
        /**
         * Starts at 1, and neither UserAccount constructor assigns a different value.
         */
        public float rewardMultiplier = 1f;
    }

    public UserAccount(){}

    /**
     * profile is not filled from the response, so an account built here still has the default
     * Profile.
     */
    public UserAccount(MeResponse me){
        this.kobo = me.getKobo();
        this.emailVerified = me.getEmailVerified();
        this.userRating = me.getUserRating();
        me.getVersion();
        this.phoneNumber = me.getPhoneNumber();
        this.verified = me.getIsVerified();
        this.mobileOperatorName = me.getMobileOperatorName();
        this.code = me.getCode();
        this.whatsNew = me.getWhatsNew();
        // config is not copied directly; a fresh ConfigModel is built from the response's config
        // on every construction.
        this.config = new ConfigModel(me.getConfig());
        this.releaseVersion = me.getReleaseVersion();
        this.releaseVersionCode = me.getReleaseVersionCode();
        this.promptForUpdate = me.getPromptForUpdate();
        this.balance = me.getBalance();
        this.currencyFormat = me.getCurrencyFormat();
        this.publicUserId = me.getPublicUserId();
    }
}
