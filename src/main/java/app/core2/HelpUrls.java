/*
 * Holds two mutable static help page locations: the help center and the new-request form.
 */
package app.core2;

public final class HelpUrls {
    public static String helpCenterUrl = "https://help.example/hc/en-us";
    public static String newRequestUrl = "https://help.example/hc/en-us/requests/new";
}
