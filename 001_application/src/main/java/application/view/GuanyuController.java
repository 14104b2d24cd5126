/*
 * Reuses HeadPane's title-bar dragging and close action, adding nothing of its own.
 */
package application.view;

public class GuanyuController extends HeadPane {
    public GuanyuController() {

    }
}
