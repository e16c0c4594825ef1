/*
 * Holds two named int constants for icons in the main view.
 */
package app.lockscreen;

final public class MainIconIds {

    public static final int main_settings_icon = 2131558401;

    public static final int news_main_three_dots = 2131558403;
}
