/*
 * Receives deaths with a TimeFlag and revivals of dead ids.
 */
package targeting;

public interface ReviveListener extends Listener {
    
    void onTimedEvent(int id, TimeFlag death);
    
    void onRevive(int id);
    
}
