/*
 * Checks that Logo plays its theme according to the saved "musica" option and that its only button
 * opens NewGame. The musica helper writes that option into the "opciones" preferences before each
 * activity is built. Through ConMusica, the static players are stopped after every test.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoTest extends ConMusica {

	private void musica(boolean on) {
		// commit() writes synchronously, so the value is stored before the activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("opciones", Context.MODE_PRIVATE)
				.edit().putBoolean("musica", on).commit();
	}

	@Test
	public void themePlaysInALoopWhenMusicIsOnAndStopsWhenHidden() {
		musica(true);
		ActivityController<Logo> logo = Robolectric.buildActivity(Logo.class).setup();
		MediaPlayer player = Musica.get_mireproductor();
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		assertEquals(R.raw.dayroadtheme, shadowOf(player).getSourceResId());
		// Stopping the activity must release the player: Musica's getter then returns null.
		logo.stop();
		assertEquals(null, Musica.get_mireproductor());
	}

	@Test
	public void nothingPlaysWhenMusicIsOff() {
		musica(false);
		Robolectric.buildActivity(Logo.class).setup();
		MediaPlayer player = Musica.get_mireproductor();
		// With music off, Musica may hold no player or an unstarted one, so either case passes as
		// long as nothing plays.
		assertFalse(player != null && player.isPlaying());
	}

	@Test
	public void buttonStartsNewGameAndClosesLogo() {
		Logo logo = Robolectric.buildActivity(Logo.class).setup().get();
		ViewGroup content = logo.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(NewGame.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}
}
