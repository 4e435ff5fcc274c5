package main;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import plateau.Morpion;
import player.Game;
import windows.MorpionComponent;
import windows.MorpionMainsFrame;
import windows.Scoreboard;

//le jeu lance comme Main.main le fait, joue a la souris sur le plateau et lu sur la console, le tableau des scores et le plateau affiche
public class MainTest {

	/**
	 * static because System.out is redirected once for the class; each test resets it before
	 * reading the game's messages.
	 */
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

	//images du plateau et leur signe dans board()
	private static final Image[] IMAGES = {Morpion.X_IMG, Morpion.O_IMG, Morpion.BACKGROUND_IMG, Morpion.WIN_IMG, Morpion.REPLAY, Morpion.INFO, Morpion.QUIT, Morpion.G_LETTER_IMG};
	/**
	 * SIGNS.charAt(i) names IMAGES[i], so both must keep the same order.
	 */
	private static final String SIGNS = "XO #RIQL";

	/**
	 * JUnit builds a new instance for each test, so these start at 0 like the scoreboard of the
	 * game just started.
	 */
	private int wins, defeats;

	private MorpionMainsFrame win;
	private MorpionComponent board;
	private Scoreboard scoreboard;

	@BeforeClass
	public static void console() {
		System.setOut(new PrintStream(OUT, true));
	}

	@Before
	public void start() throws Exception {
		OUT.reset();
		Main.main(new String[0]);
		await(() -> {
			for(Frame f : Frame.getFrames()) {
				if(f instanceof MorpionMainsFrame && f.isShowing()) {
					win = (MorpionMainsFrame) f;
				}
			}
			return win != null;
		});
		board = (MorpionComponent) win.getContentPane().getComponent(0);
		scoreboard = (Scoreboard) win.getScoreboard();
		// wait until the game thread blocks for the first click before the test acts.
		await(() -> waits(Thread.State.WAITING));
	}

	@After
	public void close() {
		win.dispose();
	}

	@Test
	public void window() {
		assertEquals("Morpion game", win.getTitle());
		assertEquals(new Dimension(200, 200), board.getSize());
		assertTrue(scoreboard.isShowing() && scoreboard.getX() >= board.getX() + 200);
		assertEquals("0", label(1));
		assertEquals("0", label(3));
	}

	@Test
	public void round() throws Exception {
		String b = board();
		press(67, 35);          //bord entre deux cases: rien n'est joue
		idle();
		assertEquals(b, board());
		int c = b.indexOf(' ');
		play(c % 3, c / 3);
		b = board();
		c = b.indexOf('X');
		play(c % 3, c / 3);     //case prise: refusee, le jeu attend un autre clic
		assertEquals(b, board());
		playRound();
	}

	@Test
	public void menu() throws Exception {
		afterRound(2, 1);      //credits
		await(() -> credits() != null && waits(Thread.State.WAITING, "java.awt.Component$AWTTreeLock"));    //la fenetre modale attend
		credits().dispose();
		await(() -> waits(Thread.State.WAITING));
		click(0, 1);     //IA de niveau 1: prend le centre a son premier coup
		idle();
		if(board().indexOf('O') == -1) {
			play(0, 0);
		}
		assertEquals('O', board().charAt(4));
		afterRound(1, 0);      //nouvelle partie
		idle();
		assertTrue(board().matches(" *O? *") && board().length() == 9);
		afterRound(2, 2);      //quitter
		Main.g.join(10000);
		assertFalse(Main.g.isAlive());
		assertTrue(board().matches("LLLL[XO]LLLL"));
		assertFalse(scoreboard.isVisible());
		assertFalse(win.isDisplayable());
		assertTrue(OUT.toString().endsWith("Bye!\n"));
	}

	//joue la partie jusqu'a sa fin puis clique la case (x, y) du menu
	private void afterRound(int x, int y) throws Exception {
		playRound();
		await(() -> waits(Thread.State.WAITING));
		assertEquals("-R---I--Q", board());
		click(x, y);
	}

	//joue les cases libres dans l'ordre jusqu'a la fin de la partie, puis lit son resultat
	private void playRound() throws Exception {
		OUT.reset();
		String b = board();
		int first = count(b, 'O') - count(b, 'X');     //1 si l'IA a commence
		// cells are tried in reading order; the loop ends once the game thread sleeps in its delay
		// after the game.
		for(int c = 0; !waits(Thread.State.TIMED_WAITING); c++) {
			if(board().charAt(c) == ' ') {
				play(c % 3, c / 3);
				b = board();
				assertTrue(waits(Thread.State.TIMED_WAITING) || count(b, 'O') - count(b, 'X') == first);    //l'IA a repondu
			}
		}
		String out = OUT.toString();
		if(out.equals("You win!\n")) {
			wins++;
		}else if(out.equals("Computer win!\n")) {
			defeats++;
		}else {
			assertEquals("Partie nulle!\n", out);
			assertEquals(0, count(b, ' '));
		}
		assertEquals(out.startsWith("Partie") ? 0 : 3, count(b, '#'));    //la ligne gagnante
		assertEquals(wins + "", label(1));
		assertEquals(defeats + "", label(3));
	}

	private void play(int x, int y) throws Exception {
		click(x, y);
		idle();
	}

	//attend que le clic soit pris et que le jeu attende le suivant, ou la fin du delai apres la partie
	private void idle() throws Exception {
		// position back to null means the game thread has taken the click.
		await(() -> position() == null && (waits(Thread.State.WAITING) || waits(Thread.State.TIMED_WAITING)));
	}

	private void click(int x, int y) {
		// 35 + 65 * x lands inside cell x: 35, 100 or 165 pixels.
		press(35 + 65 * x, 35 + 65 * y);
	}

	private void press(int x, int y) {
		board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	//les cases affichees, ligne par ligne, par leur signe dans SIGNS, '-' pour une autre
	private String board() {
		BufferedImage shown = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
		board.paint(shown.getGraphics());
		String s = "";
		for(int c = 0; c < 9; c++) {
			int i = IMAGES.length - 1;
			// the sample pixel is compared with the top-left pixel of each image, scanning from
			// the end, so the later image wins if two share that colour.
			while(i >= 0 && rgb(IMAGES[i]) != shown.getRGB(35 + 65 * (c % 3), 35 + 65 * (c / 3))) {
				i--;
			}
			s += i < 0 ? '-' : SIGNS.charAt(i);
		}
		return s;
	}

	private static int rgb(Image img) {
		BufferedImage bi = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		bi.getGraphics().drawImage(img, 0, 0, null);
		return bi.getRGB(0, 0);
	}

	private static int count(String s, char c) {
		// e.g. "XOX" and 'X': 3 - 1 = 2.
		return s.length() - s.replace(c + "", "").length();
	}

	private String label(int i) {
		return ((JLabel) scoreboard.getComponent(i)).getText();
	}

	private JDialog credits() {
		for(Window w : Window.getWindows()) {
			if(w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals("Crédit")) {
				return (JDialog) w;
			}
		}
		return null;
	}

	//le fil du jeu attend dans cet etat sur son propre verrou (un clic, ou la fin du delai apres une partie)
	private static boolean waits(Thread.State state) {
		return waits(state, "java.lang.Object");
	}

	private static boolean waits(Thread.State state, String lock) {
		ThreadInfo t = ManagementFactory.getThreadMXBean().getThreadInfo(Main.g.getId());
		// the state is checked first so getLockInfo is read only for a thread in that state; a
		// dead thread gives null info.
		return t != null && t.getThreadState() == state && t.getLockInfo().getClassName().equals(lock);
	}

	private static Point position() {
		try {
			// the field is read by name; renaming it in Game fails every test through
			// AssertionError.
			Field f = Game.class.getDeclaredField("position");
			f.setAccessible(true);
			return (Point) f.get(Main.g);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		// polls every 20 ms and fails after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while(!done.getAsBoolean()) {
			assertTrue("delai depasse", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
