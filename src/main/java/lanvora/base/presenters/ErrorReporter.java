package lanvora.base.presenters;

/**
 * What a screen hands a selection to.
 */
public interface ErrorReporter {

    void onSelected();
}
