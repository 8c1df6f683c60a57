package pocket.dayroad.yelmsoft;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Clase estática que gestiona la música del juego.
 * Es la gemela de Sonido, pero la melodía se repite.
 */
public class Musica {

	// objeto que se encarga de reproducir la música
	private static MediaPlayer mireproductor = null;
	/**
	 * Reproduce una melodía en bucle.
	 * @param miContexto el contexto del juego.
	 * @param id el identificador de la melodía.
	 * @param esc si está a true reproduce la melodía si no no lo hace.
	 */
	public static void reproduce(Context miContexto, int id, boolean esc) {
		// si hay una melodía reproduciendose se para
		para_musica();
		// si hay que reproducir se indica la melodía a reproducir
		if (esc)
		{
			// la melodía como recurso
			mireproductor = MediaPlayer.create(miContexto, id);
			// se repite
			mireproductor.setLooping(true);
			// se empieza a reproducir
			mireproductor.start();
		}
		else
		{
			// un reproductor sin empezar, para que nadie vuelva a lanzar la melodía
			mireproductor = new MediaPlayer();
		}
	}

	/**
	 * Para y libera el reproductor, si lo hay.
	 */
	public static void para_musica() {
		if (mireproductor != null) {
			mireproductor.stop();
			mireproductor.release();
			mireproductor = null;
		}
	}

	/**
	 * Devuelve el reproductor, o null si no hay ninguno.
	 */
	public static MediaPlayer get_mireproductor() {
		return mireproductor;
	}
}
