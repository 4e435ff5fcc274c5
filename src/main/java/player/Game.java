/*
 * Runs the game loop on its own thread. Each round picks who starts, alternates computer moves
 * with player clicks, updates the score, then turns the board into a menu. eventPlayer stores the
 * clicked cell in position and notifies the notifier monitor, while run waits on that same monitor
 * and resets position to null once it has used it. During a round the computer plays O and the
 * player plays X, on the same Morpion that the frame displays.
 */
package player;

import java.awt.Point;

import javax.swing.JOptionPane;

import main.Main;

import plateau.Morpion;

import windows.MorpionMainsFrame;

public class Game extends Thread{
	
	//variables
	
	private Point position;    //derniere case cliquee par le joueur
	
	/**
	 * Monitor shared with eventPlayer. Every wait in run is on it, so a click also ends the timed
	 * pauses early.
	 */
	private Object notifier;
	
	private MorpionMainsFrame win;
	
	private Morpion mp;
	
	/**
	 * Only 0 and 1 are handled by IAPlaying. Any other value matches no case, and the computer
	 * places nothing on its turn.
	 */
	private int level;         //niveau de l'IA
	
	private int victories = 0;  //nombre de victoire du joueur
	
	private int defeats = 0;    //nombre de défaite du joueur
	
	private int exequo = 0;     //nombre de partie nul
	
	//Constructeur
	
	public Game(int level){        //level 0 + IA jouant aleatoirement
		
		this.position = null;
	
		this.notifier = new Object();
		
		this.mp = new Morpion();
		
        this.win = new MorpionMainsFrame(mp);

        this.level = level;
		
	};
	
	//Fonctions
	
	public void IAPlaying(int turn){
		
		switch(this.level){
			
			// Retries random cells until one is free. aleaBorne(0, 2) rounds a value in [0, 2], so
			// 0 and 2 each come up a quarter of the time and 1 half the time. The loop ends
			// because one piece is placed per turn out of nine, which leaves at least one empty
			// cell on the computer's turn.
			case (0) :
				
				while(mp.play(true, (int)Main.aleaBorne(0, 2), (int)Main.aleaBorne(0, 2)) != Morpion.OK){};                          // niveau 0 + ALEATOIRE
				
				break;
				
			case (1) :
				
				// niveau 1 + SEMI OPTIMAL
				
				if(turn == 0){
					
					mp.play(true, 1,1);                    //on commence le jeu sur la case centrale
					
				}else if((turn == 1) && (mp.isEmpty(1, 1))){
						
					// Turn 1 is the computer's only when the player moved first, so it takes the
					// centre if the player left it free.
					mp.play(true, 1,1);
					
				}else {
					
					while(mp.play(true, (int)Main.aleaBorne(0, 2), (int)Main.aleaBorne(0, 2)) != Morpion.OK){};
					
				};
			
				break;
				
		};
		
	};
	
	public void run(){
		
		win.setVisible(true);
		
		byte starting;
		
		int ok;
		
		while(!Thread.currentThread().isInterrupted()){     //Boucle principale
			
			// 0 or 1 with equal odds. With 0 the computer plays the even turns and moves first;
			// with 1 the player does.
			starting = (byte)Main.aleaBorne(0, 1);          //alternance entre le premier joueur et l'ia
			
			for(int x = 0; x < 9; x++){	
				
				if(x%2 != starting){
					
					synchronized(notifier){
						
						// Clicks on taken or out-of-range cells are dropped and the loop waits for
						// another, so the player's turn ends only on an OK move.
						ok = -1;
						
						while(true){	
						
							if(position == null){     //Boucle d'attente d'evenement
								
								try { 
								notifier.wait();                                                       // bloque le thread jusqu'au click du joueur
								continue;
								
				             	}catch (InterruptedException e) {
				             		
				             		Thread.currentThread().interrupt();
				             		
				             	};
				             	
			             	};	
				             	
				             ok = mp.play(false, position.x, position.y);                                 //joue le coup du joueur sur la case cliquee
				             position = null;
				             
				             if(ok == Morpion.OK){
				             	
				             	break;
				             	
				             };
				             
						};
			             	
					};
		             	
				}else{
					
					this.IAPlaying(x);
					
				};
		          
				win.refresh();
				
				// Nine turns fill the grid, so leaving the loop without a line means a draw.
				if(mp.getMorpionState() != Morpion.OK){    //arret de la boucle si victoire détecté
					
					break;
					
				};
				
			};
			
			switch(mp.getMorpionState()){            //trois cas : x : joueur, o : ia, égalité
	             
	             case(Morpion.VICTORY_O) :
	            	 
	            	 System.out.println("Computer win!");
	            	 
	            	 defeats ++;
	            	 
	            	 break;
	            	 
	             case(Morpion.VICTORY_X) :
	            	 
	            	 System.out.println("You win!");
	            	 
	            	 victories ++;
	            	 
	            	 break;
	            
	             default :
	            	 
	            	 System.out.println("Partie nulle!");
	            	 
	            	 exequo ++;
	            	 
	            	 break;
	             	
			};
			
			win.getScoreboard().actualize(victories, defeats, exequo);
			
			win.refresh();
			
			synchronized(this.notifier){
    			
				try { 
								
					// Pause of up to 2.5 seconds so the result stays visible; a click ends it
					// sooner.
					this.notifier.wait(2500);
   	             	
	             }catch (InterruptedException e) {
	             		
	             		Thread.currentThread().interrupt();
	             		
	             	};

				};
			
			// The board becomes a menu: it is cleared, its background made transparent, and the
			// pictures in three cells act as buttons, read below through position.
			mp.setBackground(null);    //transparent le fond de background
			
			mp.resetGame();
			
			mp.setImage(1, 0, Morpion.REPLAY);
			
			mp.setImage(2, 1, Morpion.INFO);
			
			mp.setImage(2, 2, Morpion.QUIT);
			
			win.refresh();
			
			while(true){
    			
    			synchronized(notifier){
    				
    				try { 
    								
                    	notifier.wait();
    	             	
    	             }catch (InterruptedException e) {
    	             		
    	             		Thread.currentThread().interrupt();
    	             		
    	             		break;
    	             	
    				};
    					
				};
    	        
    	        // The clicked cell decides: (1,0) replays at level 0, (0,1) replays at level 1,
    	        // (2,2) ends the game loop, and (2,1) shows the credits and keeps waiting.
    	        if(this.position != null){
    	        	
    				if(this.position.equals(new Point(1, 0))){   //replay game
    					
    					this.replay(0);
    					
    					break;
    				
        	        }else if(this.position.equals(new Point(2,2))){        //easter egg
        	        		
    	        		// A piece is placed on the centre for a random side, then letter images
    	        		// fill the other eight cells. The thread pauses three seconds, closes the
    	        		// frame and interrupts itself, so the outer loop condition stops it.
    	        		mp.play(Main.aleaBorne(0,1)==0, 1, 1);
    	        		
    	        		mp.setImage(0, 0, Morpion.G_LETTER_IMG);
    	        		
    	        		mp.setImage(1, 0, Morpion.O_LETTER_IMG);
    	        		
    	        		mp.setImage(2, 0, Morpion.O_LETTER_IMG);
    	        		
    	        		mp.setImage(0, 1, Morpion.D_LETTER_IMG);
    	        		
    	        		mp.setImage(2, 1, Morpion.B_LETTER_IMG);
    	        		
    	        		mp.setImage(0, 2, Morpion.Y_LETTER_IMG);
    	        		
    	        		mp.setImage(1, 2, Morpion.E_LETTER_IMG);
    	        		
    	        		mp.setImage(2, 2, Morpion.EXCLAMATION_MARK_LETTER_IMG);
    	        		
    	        		win.refresh();
    	        		
    	        		win.getScoreboard().hide(true);
    	        		
    	        		synchronized(notifier){
    	        			
    	        			try { 
    	        				
    	        				notifier.wait(3000);
    	        		
    	        			} catch (InterruptedException e) {
    	        				
    	        				Thread.currentThread().interrupt();
    	        				
    	        			};
    	        			
    	        		};
    	        		
    	        		win.dispose();
    	        		
    	        		this.interrupt();
    	        		
    	        		break;          		
    	        	}else if(this.position.equals(new Point(0,1))){              //rejouer avec l'IA de niveau 1
    	        		
    	        		this.replay(1);
    	        		
    	        		break;
    	        		
    	        	}else if(this.position.equals(new Point(2,1))){              //crédit
    	        		
    	        		JOptionPane.showMessageDialog(win, "Jeu codé par A.Martin.\nLes polices utilisées sont: Scoreboard-LED et SCOREBOARD.\nLes images sont la propriété intellecuelle de leurs auteurs respectifs.\nLe code source du jeu est libre de droit.\nLe jeu ne peut être utilisé dans un but commecrial car il inclus des contenus dont la license l'interdit.\n Pour toute information complémentaire rendez-vous sur jeu-morpion.example", "Crédit", JOptionPane.INFORMATION_MESSAGE);
    	        		
    	        	};
    	        	
    	        };
    	        
			};
			
		};
		
		System.out.println("Bye!");
		
	};
	
	/**
	 * Called from outside the game thread. position is written before notify, so the thread woken
	 * in run finds the clicked cell.
	 */
	public synchronized void eventPlayer(Point point) {    //methode de declanchement d'evenement
		
		this.position = point;
		
			synchronized(this.notifier) {                     // réveille le thread de jeu en attente du click
											
				this.notifier.notify();                           // principe utiliser pour réactiver de la boucle while;
				
			};
		
	};
	
	public void replay(int IAlevel){
		
		this.level = IAlevel;
		
		mp.resetGame();
		
		mp.setBackground(Morpion.BACKGROUND_IMG);
		
		win.refresh();
		
		// Discards the menu click, so the new round waits for a fresh move.
		this.position = null;
		
	};
	
	
};
