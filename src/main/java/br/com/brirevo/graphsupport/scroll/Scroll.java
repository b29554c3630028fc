package br.com.brirevo.graphsupport.scroll;

import java.awt.Component;

import javax.swing.JScrollPane;

public interface Scroll {
    /**
     * getOrientation returns one of these; ScrollMove moves the horizontal bar only for
     * HORIZONTAL, otherwise the vertical one.
     */
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    
    boolean getToTop();
    boolean getToBottom();
    JScrollPane getScrollPane();
    
    /**
     * Adiciona um botão a um painel
     * @param componente 
     */
    void addButton(Component componente);
    
    /**
     * Pega a orientação da barra: Horizontal ou Vertical
     * @return retorna a orientação
     */
    int getOrientation();
    
}
