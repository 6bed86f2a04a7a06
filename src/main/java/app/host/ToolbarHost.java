package app.host;

/**
 * An activity that shows the title of the screen in its toolbar.
 */
public interface ToolbarHost {

    /**
     * Takes a CharSequence, so styled titles keep their spans.
     */
    void setToolbarTitle(CharSequence title);
}
