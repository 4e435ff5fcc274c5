/*
 * Holds a three-by-three grid of characters and a parallel grid of cell images, and paints them
 * with Graphics. play only checks that a cell is free and places a piece. The caller then asks
 * getMorpionState, which scans for a line, returns a victory code and records the winning cells
 * that draw highlights. setImage puts arbitrary pictures in cells that then count as occupied, and
 * resetGame empties everything again. Index x is horizontal and y vertical in both draw and
 * getSensitiveAera, so their pixel rectangles line up.
 */
package plateau;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

public class Morpion{
	
	// variables
	
	public static final Image REPLAY = new ImageIcon(Morpion.class.getResource("/replay.png")).getImage();
	
	public static final Image INFO = new ImageIcon(Morpion.class.getResource("/Info.png")).getImage();

	public static final Image PLAY = new ImageIcon(Morpion.class.getResource("/play.png")).getImage();

	public static final Image QUIT = new ImageIcon(Morpion.class.getResource("/quit.png")).getImage();

	public static final Image H_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/H.png")).getImage();    //h
	
	public static final Image E_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/E.png")).getImage();    //e
	
	public static final Image L_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/L.png")).getImage();    //l
	
	public static final Image O_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/O.png")).getImage();    //o
	
	public static final Image D_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/D.png")).getImage();    //d
	
	public static final Image B_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/B.png")).getImage();    //b
	
	public static final Image G_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/G.png")).getImage();    //g
	
	public static final Image Y_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/Y.png")).getImage();    //y
	
	public static final Image EXCLAMATION_MARK_LETTER_IMG = new ImageIcon(Morpion.class.getResource("/Exclamation_mark.png")).getImage();    //!

	public static Image WIN_IMG = new ImageIcon(Morpion.class.getResource("/cafe.png")).getImage();
	
	public static Image BACKGROUND_IMG = new ImageIcon(Morpion.class.getResource("/paper.jpg")).getImage();   //image de fond
	
	public static Image X_IMG = new ImageIcon(Morpion.class.getResource("/delicieuxpapierpeint.png")).getImage();      //image du jouer1
	
	public static Image O_IMG = new ImageIcon(Morpion.class.getResource("/mandrill200x200.jpg")).getImage();      //image du jouer2

	public static Image BLANK = new ImageIcon(Morpion.class.getResource("/blank.png")).getImage();                 //image transparent
	
	/**
	 * Status codes returned by play, getMorpionState and charToState. ERROR comes back when three
	 * matching cells hold a character that is neither O nor X, such as OTHER.
	 */
	public static final int ERROR = -2;           //code d'Erreur pour une case invalide
	
	public static final int INVALID_MOVE = -1;    //code d'Erreur pour une case deja prise
	
	public static final int OK = 0;               //code si aucun joueur n'a gaganier
	
	public static final int VICTORY_O = 1;        //code si le joueur 'o' a gagnier
	
	public static final int VICTORY_X = 2;        //code si le joueur 'x' a gagnier
	
	
	private Image background;              //image d'arriere plan
	
	private Color borderColor;             //couleur du bord
	
	private int size;			           //taille d'un case
	
	private int borderSize;	               //taille du bord
	
	/**
	 * Null unless the last getMorpionState call found a line. Then it holds that line's three
	 * cells, which draw covers with WIN_IMG.
	 */
	private Point[] victory;	  //cases de la ligne gagnante
	
	private char O = 'O';                          //caractere du joueur 'o'

	private char X = 'X';                          //caractere du joueur 'x'

	private char EMPTY_SPACE = ' ';                //caractere du vide
	
	/**
	 * Marker for cells filled through setImage, so they count as occupied without belonging to
	 * either player.
	 */
	private char OTHER = '?';
	
	private char[][] grille;                       //tableau de la grille de morpion
	
	private Image[][] img = new Image[3][3];
	
	//Constructeur
	
	public Morpion (){
		
		this.victory = null;
		
		this.size = 60;
		
		this.borderSize = 5;
		
		this.borderColor = new Color(45,45,45,100);  //Gris transparent
		
		this.grille = new char[3][3];
		
		for(int x = 0; x <3; x++){
			
			for(int y = 0; y < 3; y++){
				
				grille[x][y] = this.EMPTY_SPACE;
			};
			
		};
		
		this.setBackground(BACKGROUND_IMG);
	};
	
	//getteur/setteur
	
	public char getO() {
		return O;
	}

	/**
	 * The piece and empty characters can be changed, but cells already on the grid keep their old
	 * character until clearGrid or play rewrites them.
	 */
	public void setO(char o) {
		O = o;
	}

	public char getX() {
		return X;
	}

	public void setX(char x) {
		X = x;
	}

	public char getEMPTY_SPACE() {
		return EMPTY_SPACE;
	}

	public void setEMPTY_SPACE(char eMPTY_SPACE) {
		EMPTY_SPACE = eMPTY_SPACE;
	}

	//Fonction
	
	public int play(boolean isO, int x, int y) {    //place un pion sur la grille et retourne si le coup est valide ou non;
		
		// OK here only means the piece was placed; whether it won must be asked of getMorpionState
		// afterwards. An index outside 0..2, negative ones included, throws inside the array
		// access and is reported as INVALID_MOVE, the same code as an occupied cell.
		try{
			
			if(this.grille[x][y] == EMPTY_SPACE){     //si la case est libre
				
				if(isO) {
				
					this.grille[x][y] = O;	
					
					this.img[x][y] = O_IMG;
					
				}else {
					
					this.grille[x][y] = X;
					
					this.img[x][y] = X_IMG;
					
				};
				
				return OK; //le coup est valide et donc le retour est OK
			
			}else {
				
				return INVALID_MOVE; //le coup est invalide
				
			}
		
		}catch(ArrayIndexOutOfBoundsException e){
			
			return INVALID_MOVE;

		}
		
	};

	public int getMorpionState(){                   //retourne le code victoire/OK du morpion
		
		// A fresh array is allocated on every call and replaced by null when no line is found, so
		// victory reflects only the latest scan.
		this.victory = new Point[3];
		
		// For each x, the three cells sharing first index x are tested first, then the three
		// sharing second index x. The first match is returned, and the diagonals are tried only
		// after all six lines fail.
		for (int x = 0; x < 3; x++){
			
			if((grille[x][0] == grille[x][1]) && (grille[x][0] == grille[x][2]) && (grille[x][0] != this.EMPTY_SPACE)){
				
				this.victory[0] = new Point(x, 0);
				this.victory[1] = new Point(x,1);
				this.victory[2] = new Point(x,2);
				
				return this.charToState(grille[x][0]);
					
			}else if((grille[0][x] == grille[1][x]) && (grille[0][x] == grille[2][x]) && (grille[0][x] != this.EMPTY_SPACE)){
				
				this.victory[0] = new Point(0, x);
				this.victory[1] = new Point(1,x);
				this.victory[2] = new Point(2,x);
				
				return this.charToState(grille[0][x]);
				
			};
			
		};
		
		if((grille[0][0] == grille[1][1]) && (grille[0][0] == grille[2][2]) && (grille[1][1] != this.EMPTY_SPACE)){      //condition verifiant les diagonales
			
			this.victory[0] = new Point(0, 0);
			this.victory[1] = new Point(1,1);
			this.victory[2] = new Point(2,2);
			return this.charToState(grille[0][0]);
			
		}else if((grille[0][2] == grille[1][1]) && (grille[1][1] == grille[2][0]) && (grille[1][1] != this.EMPTY_SPACE)){
			
			this.victory[0] = new Point(0, 2);
			this.victory[1] = new Point(1,1);
			this.victory[2] = new Point(2,0);
			return this.charToState(grille[1][1]);
			
		}else {
			
			this.victory = null;
			return OK;
			
		}

	};
	
	/**
	 * Maps the character of a winning line to a code: the O character gives VICTORY_O, the X
	 * character gives VICTORY_X, and anything else, such as OTHER, gives ERROR.
	 */
	private int charToState(char c){
		
		if (c == this.O){
				
			return VICTORY_O;
				
		}else if (c == this.X){
				
			return VICTORY_X;
				
		}else {
				
			return ERROR;
				
		}
		
	};
	
	public void draw(Graphics g){

		g.setColor(borderColor);
		
		g.drawImage(background, 0, 0, null);
		
		// Board side is four borders plus three cells. With size 60 and borderSize 5 that is 20 +
		// 180 = 200 pixels, tinted with the translucent border colour over the background.
		g.fillRect(0, 0, 4*borderSize+3*size, 4*borderSize+3*size);
		
		g.setColor(Color.white);

		
		for(int x = 0; x != 3; x++){
			
			for(int y = 0; y != 3; y++){
				
				if(this.grille[x][y] == EMPTY_SPACE){
					
					// Empty cells copy the same region of the background back on top of the tint,
					// so only the gaps between cells stay grey. Cell x starts at borderSize +
					// x*(size+borderSize), so x = 1 gives 5 + 65 = 70.
					g.drawImage(this.background, borderSize+size*x+x*borderSize, borderSize+size*y+y*borderSize, borderSize+size*x+x*borderSize+size, borderSize+size*y+y*borderSize+size, borderSize+size*x+x*borderSize, borderSize+size*y+y*borderSize, borderSize+size*x+x*borderSize+size, borderSize+size*y+y*borderSize+size, null);
					
				}else {
					
					g.drawImage(this.img[x][y], borderSize+size*x+x*borderSize, borderSize+size*y+y*borderSize, size, size, null);
					
				};
				
			};
			
		};
		
		if(this.victory != null){
			
			for(int x = 0; x != 3; x++){
			
				g.drawImage(WIN_IMG, size*this.victory[x].x+(this.victory[x].x+1)*borderSize, borderSize+size*this.victory[x].y+this.victory[x].y*borderSize, size, size, null);
								
			};
			
		};
		
	};
	
	public void print(){
		
		System.out.print("     1   2   3\n"); //coordonnee de base
		
		// Rows are labelled a to c by the second index and columns 1 to 3 by the first, so
		// grille[2][0] appears in row a, column 3.
		for(int x = 0; x < 3; x++){
			
			System.out.print("   +---+---+---+\n ");
			
			switch(x){
			
			case (0) :
				
				System.out.print('a');
				
				break;
				
			case (1) :
				
				System.out.print('b');
				
				break;
				
			case (2) :
				
				System.out.print('c');
				
				break;

			};
			
			for(int y = 0; y < 3; y++){

				System.out.print(" | " + grille[y][x]);
			};
			
			System.out.print(" |\n");
		
		};
		
		System.out.print("   +---+---+---+\n");
		
	};
	
	public Rectangle[][] getSensitiveAera(){
		
		Rectangle[][] r;
		
		r = new Rectangle[3][3];
		
		for(int x = 0; x != 3; x++){
			
			for(int y = 0; y != 3; y++){
				
				// Same geometry as draw, (x+1)*borderSize + x*size, so x = 2 gives 15 + 120 = 135.
				// This lets a point be matched to its cell index.
				r[x][y] = new Rectangle((x+1)*borderSize+x*size, (y+1)*borderSize+y*size, size, size);
				
			};
			
		};
		
		return r;
	
	};
	
	public Point[] getVictory() {
		return victory;
	}

	public boolean isEmpty(int x, int y) {
		
		if(grille[x][y] == EMPTY_SPACE){
			
			return true;
			
		}else{
			
			return false;
			
		}
		
	};




	public void setBackground(Image bg) {
		
		if(bg != null){
		
			this.background = bg;
		
		}else{
			
			this.background = BLANK;
			
		};
		
	};


	/**
	 * A non-null image marks the cell OTHER, so play refuses it and isEmpty reports false. Null
	 * empties the cell again.
	 */
	public void setImage(int x, int y, Image img) {
		
		if(img != null) {
			
			this.img[x][y] = img;
			
			this.grille[x][y] = OTHER;
			
		}else {
			
			this.img[x][y] = null;
			
			this.grille[x][y] = EMPTY_SPACE;
			
		};
		
	};
	
	public void resetGame(){
		
		this.clearGrid();
		
		// The grid is empty at this point, so the scan finds no line and sets victory to null,
		// removing the highlight left from the last game.
		this.getMorpionState();

	};
	
	public void clearGrid(){
		
		// A new image array drops every cell picture, including those set through setImage.
		// victory is left untouched here.
		this.img = new Image[3][3];
		
		for(int x = 0; x < 3; x++){
			
			for(int y = 0; y < 3; y++){
				
				grille[x][y] = EMPTY_SPACE;
			
			};
			
		};
		
	};
	
};
