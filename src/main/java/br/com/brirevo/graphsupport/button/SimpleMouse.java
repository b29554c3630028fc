/*
 * Single-callback listener for clicks, with no press or hover events.
 */
package br.com.brirevo.graphsupport.button;

public interface SimpleMouse{
	public void mouseClicked();
}
