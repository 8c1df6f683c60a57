package pocket.dayroad.yelmsoft;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;

/** For screens that play: the host's stand-in for the device's player, and no track left over. */
public abstract class ConMusica {

	@Before
	public void reproductor() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void silencio() {
		Musica.para_musica();
		Sonido.para_musica();
	}
}
