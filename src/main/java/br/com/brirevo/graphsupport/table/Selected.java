package br.com.brirevo.graphsupport.table;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

/**
 * Guarda a seleção de uma tabela: o componente ou a linha selecionada e a cor que tinham antes
 * de serem selecionados.
 */
public class Selected {

	private Component component;
	private Color backgroundColor;
	private JPanel panel;
	private List<JPanel> panels;

	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public JPanel getPanel() {
		return panel;
	}

	public void setPanel(JPanel panel) {
		this.panel = panel;
	}

	public List<JPanel> getPanels() {
		return panels;
	}

	public void setPanels(List<JPanel> panels) {
		this.panels = panels;
	}
}
