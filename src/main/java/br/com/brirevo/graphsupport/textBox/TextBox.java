package br.com.brirevo.graphsupport.textBox;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

@SuppressWarnings("serial")
public class TextBox extends JTextField {
	
	
	private String hintText;
	private Color originalHintTextColor;
	private Color hintTextColor;
	private FocusListener hintListener;
	
	public TextBox() {
		super();	
	}
	
	public TextBox(int columns) {
		super(columns);
	}

	public TextBox(String text) {
		super(text);	
	}
	
	public TextBox(String text, int columns) {
		super(text, columns);
	}
	
	public TextBox(Document doc, String text, int columns) {
		super(doc, text, columns);	
	}

	public void setHintText(final String hintText, final Color hintTextColor) {
		
		
		// The typed text's colour; while the box shows the previous hint, the one kept before stays.
		if (!super.getText().equals(this.hintText))
			originalHintTextColor = getForeground();
		
		if (getText() == null || getText().trim().equals("")) {			
			setText(hintText);
			setForeground(hintTextColor);
		}
		
		//até então o hintText é global
		
		this.hintText = hintText;		
		
		// Only the listener of the latest hint stays, so an earlier hint never comes back.
		removeFocusListener(hintListener);
		this.addFocusListener(hintListener = new FocusListener() {		
			
			//mas dentro do método, o hintText está sendo definido como final, porque ele precisa ser usado dentro 
			//das classes anônimas
			
			
			@Override
			public void focusLost(FocusEvent e) {
										
				// getText only hides an exact match, so the trimmed comparison also treats the
				// hint padded with spaces as empty and shows the hint again.
				if (getText() == null || getText().trim().equals("") || getText().trim().equals(hintText)) {
					setText(hintText);
					setForeground(hintTextColor);
				}
				
			}
			
			@Override
			public void focusGained(FocusEvent e) {						
				
				if (getText() == null || getText().trim().equals("") || getText().trim().equals(hintText))
					setText("");			
					
								
				// The color is restored on every focus gain, even when the typed text is kept.
				setForeground(originalHintTextColor);
			}
		});
	}
	
	
	/**
	 * Text exactly equal to the hint reads as empty, so callers never receive the hint; a user who
	 * types exactly the hint also gets "".
	 */
	@Override
	public String getText() {
		
		String text = super.getText();
		
		if (text != null && text.equals(hintText))
			return "";
		else
			return text;
	}
	
}
