package pocket.dayroad.yelmsoft;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Clase estática que gestiona el sonido del juego.
 *
 */
public class Sonido {

	// objeto que se encarga de reproducir los sonidos
	private static MediaPlayer misonido = null; 
	/**
	 * Reproduce un sonido.
	 * @param miContexto el contexto del juego.
	 * @param id el identificador del sonido.
	 * @param esc si está a true reproduce el sonido si no no lo hace.
	 */
	public static void reproduce(Context miContexto, int id, boolean esc) {
		// si hay un sonido reproduciendose se para
		para_musica();
		
	
		
		// si hay que reproducir se indica la melodía a reproducir
		if (esc)
		{
			// el sonido como recurso
			misonido = MediaPlayer.create(miContexto, id);
			// no repite
			misonido.setLooping(false);
			// se empieza a reproducir
			misonido.start();
		}
		else
		{
			// nueva intancia del reproductro de sonido, sin empezar
			misonido = new MediaPlayer();
		}
		
		
	}

	/**
	 * Does nothing when no player exists. reproduce calls it first, so at most one player is held
	 * at a time.
	 */
	public static void para_musica() {
		// si no hay reproductor no se hace nada
		if (misonido != null) {
			// se detiene
				misonido.stop();
			// se libera el reproductor de memoria
			misonido.release();
			// ya no hay reproductor
			misonido = null;
		}
	}
	
	/**
	 * Returns null after para_musica. After reproduce with esc false it returns an unstarted
	 * player instead of null.
	 */
	public static MediaPlayer get_misonido() {
		return misonido;
	}
}
