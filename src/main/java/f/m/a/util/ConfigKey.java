/*
 * Maps each configuration setting to a fixed 64-character hex string. fromValue resolves an
 * incoming string back to its constant, returning UNRECOGNIZABLE when the string is empty or
 * matches no constant. Matching ignores case and surrounding whitespace. Constants are compared in
 * declaration order and the first match wins.
 */
package f.m.a.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.Preconditions;

public enum ConfigKey {

    ENABLE_RAW_PROP_FULL("e214573905d30571c95cc1c6c2f687070e8e600898c9427a49df44b71618cc81"),
    ALLOW_NON_ORGANIC_OVERRIDE_PROP("778555daab4a5e0ead751cf45366200c93662d2f4bb7ecf5fe2d774906acc1a5"),
    ENABLE_RAW_DATA_PROP("a9aa41c77f240f438384e281dd01fdb3d9aa7fb2881d4810fa4ba20713fcfd49"),
    USE_HTTP_PROP("baa0d06e00b28b527c5f84f73213da12d420f3d9b858101da6ac49a614b71190"),
    IS_USED_IN_TABOOLA_WIDGET_PROP("8f39a6884c0ce91928ddc7bf9e8b7fcdbfce2a9af2acccd25b0207eb35a5b9bb"),
    MEDIATED_VIA_PROP("df2b722f53e22476ad77d0517b24f14af2489d0ec359b323a4ffc43058403e01"),
    API_PARAMS("c18e6c7f9ce9dedba8a8cbb9e8b245ca0912945611282c140c549f55406a91db"),
    KEEP_DEPENDENCIES_PROP("d52915a2594ff3f5e41445278ebdafa0683df56fb41cdfaab9644ecba67210ef"),
    OVERRIDE_IMAGE_LOAD("bbb39450acad7c6f9972cac101043a8d6ce599b9fe77832310c4e4486c3db62b"),
    FEATURE_FORCE_CLICK_ON_APP("5b0307b74e96de861cd3fe6fb734d5ca914740e9308eaadad505ce654e2c73ad"),
    HOST_NAME("b8c5df6a3342d5f87d7db08263f9549c276b74ad01d70dbf12ff8a5da20d2eb8"),
    SET_GUEH("0f8b6eedac0128b2ed3b5709662b496665f4b94994ea722011bcb05854dba1a1"),
    USE_ONLINE_TEMPLATE("4957751df3ad5a6954cfd868ed8f1e3a13bf2fcd15601b55c807134644e94574"),
    ENABLE_HORIZONTAL_SCROLL_PROP("85026e0729d8bbf1bccc6269f9cf7ab9772b90ad5753ac29b6fa6ea96c9f977a"),
    FORCE_FIXED_HEIGHT("c54085fd0e13cef2be0dd9e7ff389730691f3ead06afa043c61bed1580049d3d"),
    INIT_ACTIONS("0337a08271785f216907d68a5b6da8d8bcb39bd10cec37dd9f84db85cc80509f"),
    UNIFIED_ID("3d9ab0dd2e243c00f37ee0441fd1cb9846dcf74a9c896d37582107c8fe4e4a03"),
    EVENTS_MANAGER_ENABLE("7197a39376918d849008c03c3e5fa205c5399d749f160d2c2c537c229c852cd1"),
    EVENTS_MANAGER_MAX_QUEUE_SIZE("0656ab3f363fc9ff34b6d5253151e7afae74ffceed7c01763d6ef09bdfc6c7e6"),
    HIDE_SCROLLING_BARS("6ce1d5a5c8c86c76fba8e2f91d51e9bc64d236058a1bc5dbeafbffb73bcbd6e0"),
    ALLOW_FILE_ACCESS("bfdc237e067ce80b93351469888bc2d2c8e255d5dc53a5d4505ce086fe01aa7b"),
    CCPA_DNS("7608fa0fa18cdf9a3fc377c32849d300f060b8c31acdf78a6bbd1c4cc77628fa"),
    DISABLE_LOCATION_COLLECTION("1ff00acf4d101b7d3a85ccbbbb832bf4a412e63b48c8877b1ee88c9f6840548b"),
    KEEP_VIEW_ID("ab439837c2e5d357fc8704c8650499f1e45892880a72e20cf9d5e1bd67887e36"),
    AUTO_COLLAPSE_ON_ERROR("2605f3ee718aef90f2569a596b000f7ae64572697bc99a440437ab0d9fb890ba"),
    DETAILED_ERROR_CODES("52a74ae3a18de3335d4dd38c5e3d492ef5e90f99d6a18b308a55dc49c65b2da4"),
    VISIBLE_CHECK_HIDDEN_WIDGET("eb25709fe1f996997985d8335012b85238395bde49e0e74d8b2f4fab38312c8e"),


    /**
     * The fallback for fromValue. Its own value "0" also matches an input of "0", which gives the
     * same constant.
     */
    UNRECOGNIZABLE("0");

    /**
     * Public and non-final, so assigning it elsewhere changes what fromValue will match for that
     * constant.
     */
    public String hash;

    ConfigKey(@NonNull String hash) {
        this.hash = hash;
    }

    @NonNull
    public static ConfigKey fromValue(String hashSequence) {
        // Trimming first means that an input of " E214…81 " with padding and upper-case letters
        // still resolves, once lowercased, to ENABLE_RAW_PROP_FULL.
        hashSequence = Preconditions.trimToEmpty(hashSequence);
        // An empty input skips the scan and goes straight to UNRECOGNIZABLE.
        if (!TextUtils.isEmpty(hashSequence)) {
            final ConfigKey keys[] = ConfigKey.values();
            for (ConfigKey curKey : keys) {
                // Both sides are lowercased, so stored and incoming hex may differ in letter case.
                if (curKey.hash.toLowerCase().equals(hashSequence.toLowerCase())) {
                    return curKey;
                }
            }
        }
        return UNRECOGNIZABLE;
    }
}
