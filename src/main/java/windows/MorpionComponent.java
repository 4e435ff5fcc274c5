/*
 * Shows a Morpion board at a preferred 200 by 200 size, painting it by delegating to the board and
 * turning each mouse press into cell indices handed to the game.
 */
package windows;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import main.Main;
import plateau.Morpion;

public class MorpionComponent extends JComponent {

	private Morpion mp;

	public MorpionComponent(Morpion mp) {
		this.mp = mp;
		this.setPreferredSize(new Dimension(200, 200));   //4 bords + 3 cases du morpion
		
		this.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {     //transmet la case cliquee au jeu
				Rectangle[][] r = mp.getSensitiveAera();
				// Tests all nine rectangles, so a press outside every one, such as on a border,
				// sends nothing.
				for(int x = 0; x < 3; x++) {
					for(int y = 0; y < 3; y++) {
						if(r[x][y].contains(e.getPoint())) {
							Main.g.eventPlayer(new Point(x, y));
						}
					}
				}
			}
		});
	}

	@Override
	protected void paintComponent(Graphics g) {
		mp.draw(g);
	}
}
