/*
 * Receives Robocode keyboard and mouse callbacks as an EventBase, passing InputListener.class to
 * its constructor. No handler forwards an event or changes state here. onKeyPressed and
 * onMouseMoved iterate listeners() with empty loop bodies, onMouseMoved also reads the coordinates
 * without keeping them, and the remaining handlers are empty.
 */
package targeting;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import robocode.robotinterfaces.IInteractiveEvents;

public final class InteractiveListener extends EventBase implements IInteractiveEvents {

	public InteractiveListener() {
		super(InputListener.class);
	}

	@Override
	public final void onKeyPressed(final KeyEvent e) {
		for(Object listener : listeners()) {

		}
	}

	@Override
	public final void onKeyReleased(final KeyEvent e) {

	}

	@Override
	public final void onKeyTyped(final KeyEvent e) {

	}

	@Override
	public final void onMouseClicked(final MouseEvent e) {

	}

	@Override
	public final void onMouseEntered(final MouseEvent e) {

	}

	@Override
	public final void onMouseExited(final MouseEvent e) {

	}

	@Override
	public final void onMousePressed(final MouseEvent e) {

	}

	@Override
	public final void onMouseReleased(final MouseEvent e) {

	}

	@Override
	public final void onMouseMoved(final MouseEvent e) {
		e.getX();
		e.getY();
		for(Object listener : listeners()) {

		}
	}

	@Override
	public final void onMouseDragged(final MouseEvent e) {

	}

	@Override
	public final void onMouseWheelMoved(final MouseWheelEvent e) {

	}

}
