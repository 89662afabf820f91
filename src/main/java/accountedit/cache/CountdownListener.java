/*
 * Receives the level and stage changes that CountdownTimer.formatTime reports.
 */
package accountedit.cache;

public interface CountdownListener {
    void onLevelChanged(int level);
    void onStageChanged(int stage);
}
