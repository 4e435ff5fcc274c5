package player;

public class IA {
	
	/**
	 * Empty. Random play is done by Game.IAPlaying.
	 */
	public static void randomIA(){       //IA JOUANT ALEATOIREMENT
		
		
		
	};
	
};
