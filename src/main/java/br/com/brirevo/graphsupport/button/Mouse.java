/*
 * Callbacks that Button and Button2 invoke from their mouse listener, only while the button is
 * enabled.
 */
package br.com.brirevo.graphsupport.button;

import java.awt.event.MouseEvent;

public interface Mouse{
	public void mouseReleased();
	public void mousePressed();
	public void mouseExited();
	public void mouseEntered();
	public void mouseClicked();
	public void mouseDoubleClick();
	public void mouseRightButtonClick(MouseEvent e);
	public void whileEntered(boolean set);
	public void mouseHint();
}
