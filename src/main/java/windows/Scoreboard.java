/*
 * A transparent two-by-two grid panel shows labelled victory and defeat counts in fonts registered
 * from bundled TrueType files, and callers push new totals through actualize.
 */
package windows;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import main.Main;

public class Scoreboard extends JPanel implements ScoreboardEvent{

	/**
	 * Static fields initialize in order, so both fonts are registered before SCORE and TEXT are
	 * built from the returned names.
	 */
	public static String NUMBER_FONT = Main.registerFont("/SCOREBOARD.ttf");
	public static String TEXT_FONT = Main.registerFont("/Scoreboard-LED.ttf");
	
	private static Font SCORE = new Font(NUMBER_FONT, Font.PLAIN, 30);
	private static Font TEXT = new Font(TEXT_FONT, Font.PLAIN, 34);
	
	JLabel win, lose;
	
	public Scoreboard() {
		super(new GridLayout(2, 2));
		this.setBorder(new EmptyBorder(5, 5, 5, 5));
		// An alpha of zero makes the panel background fully transparent, so the frame's image
		// shows through.
		this.setBackground(new Color(0, 0, 0, 0));
		
		JLabel temp = new JLabel("VICTOIRES: ");
		temp.setFont(TEXT);
		this.add(temp);
		
		win = new JLabel("0");
		win.setFont(SCORE);
		this.add(win);

		temp = new JLabel("DEFAITES: ");
		temp.setFont(TEXT);
		this.add(temp);
		
		lose = new JLabel("0");
		lose.setFont(SCORE);
		this.add(lose);
	}

	@Override
	public void actualize(int victories, int defeats, int exequo) {
		this.win.setText(victories+"");
		this.lose.setText(defeats+"");
		this.repaint();
	}

	@Override
	public void hide(boolean hidden) {
		// The flag is inverted, so hide(true) makes the panel invisible.
		this.setVisible(!hidden);
	}

}
