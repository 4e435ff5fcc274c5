/*
 * Lets game code update or hide the score display through one interface.
 */
package windows;

public interface ScoreboardEvent {

	void actualize(int victories, int defeats, int exequo);
	public void hide(boolean hidden);
	
}
