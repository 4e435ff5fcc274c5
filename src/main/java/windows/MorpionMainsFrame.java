/*
 * Builds the main game window: a content panel paints a shared background image and holds the
 * board component for the given Morpion beside a scoreboard in a flow layout.
 */
package windows;

import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import plateau.Morpion;

public class MorpionMainsFrame extends JFrame {

	private JPanel contentPane;
	private Scoreboard scoreboard;
	public static Image BACKGROUND = new ImageIcon(Morpion.class.getResource("/couchersoleil.jpg")).getImage();

	public MorpionMainsFrame(Morpion mp) {
		// Layout setup
		this.setTitle("Morpion game");
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Window size comes from the background image's pixel dimensions, so the image first
		// appears at its natural size.
		this.setBounds(100, 100, BACKGROUND.getWidth(null), BACKGROUND.getHeight(null));
		
		contentPane = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				// Scales the image to the panel's current size, so it stretches whenever the
				// window is resized.
				g.drawImage(BACKGROUND, 0, 0, this.getWidth(), this.getHeight(), null);
			}
		};
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(new FlowLayout());
		contentPane.add(new MorpionComponent(mp));
		scoreboard = new Scoreboard();
		contentPane.add(scoreboard);
		
		setContentPane(contentPane);
	}
	
	/**
	 * Returns the scoreboard typed as ScoreboardEvent, so callers can update or hide it without
	 * handling it as a panel.
	 */
	public ScoreboardEvent getScoreboard() {
		return scoreboard;
	}

	public void refresh() {
		contentPane.repaint();
	}
}
