/*
 * The action PressResetRunnable calls at the end of a press.
 */
package unnamed;

/**
 * What PressResetRunnable runs once a press has ended.
 */
public interface FinishAction {
    void run();
}
