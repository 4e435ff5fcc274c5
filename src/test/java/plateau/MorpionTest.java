/*
 * Checks the Morpion board: move validation, win detection with the winning cells reported, a full
 * grid without a winner, reset, and the console printout.
 */
package plateau;

import static org.junit.Assert.*;

import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MorpionTest {

	@Test
	public void play() {
		Morpion mp = new Morpion();
		assertEquals(Morpion.OK, mp.play(false, 2, 0));
		assertEquals(Morpion.INVALID_MOVE, mp.play(true, 2, 0));   //case deja prise
		assertEquals(Morpion.INVALID_MOVE, mp.play(true, 3, 0));   //hors de la grille
	}

	@Test
	public void lines() {     //une ligne, une colonne, chaque diagonale, puis une grille pleine sans ligne
		Point[][] lines = {
			{new Point(0, 1), new Point(1, 1), new Point(2, 1)},
			{new Point(2, 0), new Point(2, 1), new Point(2, 2)},
			{new Point(0, 0), new Point(1, 1), new Point(2, 2)},
			{new Point(0, 2), new Point(1, 1), new Point(2, 0)}};
		for(int i = 0; i < lines.length; i++) {
			Morpion mp = new Morpion();
			for(Point p : lines[i]) {
				// Even rows are played three times by O (true) and odd rows by X, so the expected
				// state alternates.
				mp.play(i % 2 == 0, p.x, p.y);
			}
			assertEquals(i % 2 == 0 ? Morpion.VICTORY_O : Morpion.VICTORY_X, mp.getMorpionState());
			// The winning cells must come back in the same order the line lists them.
			assertArrayEquals(lines[i], mp.getVictory());
		}
		Morpion mp = new Morpion();
		// Read row by row this gives XOX, XOO, OXX, a full grid with no line, so the state stays
		// OK.
		String draw = "XOXXOOOXX";
		for(int c = 0; c < 9; c++) {
			mp.play(draw.charAt(c) == 'O', c % 3, c / 3);
		}
		assertEquals(Morpion.OK, mp.getMorpionState());
		assertNull(mp.getVictory());
	}

	@Test
	public void resetGame() {
		Morpion mp = new Morpion();
		for(int x = 0; x < 3; x++) {
			mp.play(false, x, 0);
		}
		// Evaluating the state first lets the null check show that a winning line found before
		// resetGame is cleared too.
		mp.getMorpionState();
		mp.resetGame();
		for(int c = 0; c < 9; c++) {
			assertTrue(mp.isEmpty(c % 3, c / 3));
		}
		assertNull(mp.getVictory());
	}

	@Test
	public void print() {
		Morpion mp = new Morpion();
		mp.play(false, 2, 0);
		mp.play(true, 0, 1);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			mp.print();
		} finally {
			// Restored in finally so a failing print leaves later tests writing to the real
			// console.
			System.setOut(console);
		}
		// X played at (2, 0) lands in row a, third cell, so x is the column and y the row letter.
		assertTrue(out.toString().contains(" a |   |   | X |\n"));
		assertTrue(out.toString().contains(" b | O |   |   |\n"));
		assertTrue(out.toString().contains(" c |   |   |   |\n"));
	}
}
