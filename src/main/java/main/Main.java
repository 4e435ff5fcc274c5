package main;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;

import player.Game;

public class Main {
	
	//variables
	
	public static Game g;    // lanceur de jeu
	
	public static void main(String[] args){
		
		g = new Game(0);   //IA passive
		
		g.start();
		
	}
	
	//Fonctions
	
	//retourne un entier aléatoire dans un intervalle donné
	public static long aleaBorne (int min, int max) {
		// Both bounds can come out because the product is rounded. With min 0 and max 2 the result
		// is 0 for draws below 0.25, 2 from 0.75 up and 1 otherwise, so the middle value is twice
		// as likely.
		return min + Math.round(Math.random()*(max-min));
	}
	
	//enregistre une police de caractère a partir de son chemin
	public static String registerFont(String path){
		try {
			InputStream is = Main.class.getResourceAsStream(path);
            Font newFont = Font.createFont(Font.TRUETYPE_FONT,is);
            is.close();
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(newFont);
            // The family name is what a Font must be created with to use this face. On failure the
            // method prints the path and returns null.
            return newFont.getFamily();
        } catch (FontFormatException | IOException e) {
            System.out.println("Font error: " + path);
        	e.printStackTrace();
            return null;
        }
    }
	
};
