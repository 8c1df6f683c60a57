/*
 * Tests the Pueblo town screen, started on the starting town (0,0) with the hero, map and an empty
 * item. The elige helper presses a town button and then a button of the dialog it opens, runs the
 * main looper and returns the message of any dialog that is still showing. Prices and effects are
 * read from the money, life, energy, limit, experience and level labels. Through ConMusica, the
 * town track is stopped after each test.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PuebloTest extends ConMusica {

	/**
	 * A fresh random map for each test; cell (0,0) always holds the town, 1010.
	 */
	private final Mapa mapa = new Mapa("Mapa");

	/** Started as Ventana starts it, on the start town. */
	private Pueblo start(Personaje prota) {
		Intent intent = new Intent().putExtra("prota", prota).putExtra("mapa", mapa)
				.putExtra("posX", 0).putExtra("posY", 0).putExtra("objeto", "");
		return Robolectric.buildActivity(Pueblo.class, intent).setup().get();
	}

	private static Personaje heroe(int dinero) {
		Personaje p = VentanaTest.heroe();
		p.setDinero(dinero);
		return p;
	}

	/** Presses a town button, then the dialog's button; returns the message shown after. */
	private static String elige(Pueblo p, int boton, int respuesta) {
		p.findViewById(boton).performClick();
		// Button constants are those of DialogInterface: positive, neutral and negative.
		ShadowAlertDialog.getLatestAlertDialog().getButton(respuesta).performClick();
		// Dialog clicks are posted to the main looper, so it must be idled before their effects
		// show.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
		// Null when the action opened no new dialog, for example when the last dialog was
		// dismissed.
		return ultimo.isShowing() ? shadowOf(ultimo).getMessage().toString() : null;
	}

	private static String texto(Pueblo p, int id) {
		return ((TextView) p.findViewById(id)).getText().toString();
	}

	@Test
	public void theInnHealsForFiftyAndRefusesWithoutTheMoney() {
		// 60 money, 5 life and 1 energy: the inn costs 50, leaving 10, and fills life to 20/20 and
		// energy to 12/12.
		Personaje herido = heroe(60);
		herido.setVidaActual(5);
		herido.setEnergiaActual(1);
		Pueblo p = start(herido);
		assertEquals(p.getString(R.string.posadaOK), elige(p, R.id.buttonPosada, AlertDialog.BUTTON_POSITIVE));
		assertEquals("10", texto(p, R.id.textViewPuebloDinero));
		assertEquals("20/20", texto(p, R.id.textViewPuebloVida));
		assertEquals("12/12", texto(p, R.id.textViewPuebloEnergia));
		// A second stay costs more than the 10 left, so it is refused and the money stays 10.
		assertEquals(p.getString(R.string.noDinero), elige(p, R.id.buttonPosada, AlertDialog.BUTTON_POSITIVE));
		assertEquals("10", texto(p, R.id.textViewPuebloDinero));
	}

	@Test
	public void shopOldWomanAndChurchTakeTheirPrices() throws Exception {
		Personaje prota = heroe(700);
		prota.setEnergiaActual(0);
		Pueblo p = start(prota);
		// Shop, positive button: costs 40 (700 to 660) and adds 2 energy from 0. Neutral: costs 40
		// and raises the limit to 10%. Negative: no change.
		elige(p, R.id.buttonTienda, AlertDialog.BUTTON_POSITIVE);
		assertEquals("660", texto(p, R.id.textViewPuebloDinero));
		assertEquals("2/12", texto(p, R.id.textViewPuebloEnergia));
		elige(p, R.id.buttonTienda, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("620", texto(p, R.id.textViewPuebloDinero));
		assertEquals(p.getString(R.string.menu_limit) + " 10%", texto(p, R.id.textViewPuebloLimite));
		elige(p, R.id.buttonTienda, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("620", texto(p, R.id.textViewPuebloDinero));

		List<String> consejos = new ArrayList<>();
		// All 26 consejo strings are collected by reflection on R.string so the old woman's random
		// advice can be matched; it costs 1.
		for (int i = 1; i <= 26; i++)
			consejos.add(p.getString(R.string.class.getField("consejo" + i).getInt(null)));
		assertTrue(consejos.contains(elige(p, R.id.buttonVieja, AlertDialog.BUTTON_POSITIVE)));
		assertEquals("619", texto(p, R.id.textViewPuebloDinero));

		// Church, positive costs 500 (619 to 119) and neutral costs 100 (to 19); with 19 left,
		// neutral is refused.
		elige(p, R.id.buttonIglesia, AlertDialog.BUTTON_POSITIVE);
		assertEquals("119", texto(p, R.id.textViewPuebloDinero));
		elige(p, R.id.buttonIglesia, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("19", texto(p, R.id.textViewPuebloDinero));
		assertEquals(p.getString(R.string.noDinero), elige(p, R.id.buttonIglesia, AlertDialog.BUTTON_NEUTRAL));
	}

	@Test
	public void theDojoTrainsAndItsLevelUpReplacesTheHero() {
		Personaje prota = heroe(700);
		// Exp 70: the first training costs 300 and adds 15, showing 85%, and starts no activity.
		prota.setExp(70);
		Pueblo p = start(prota);
		assertEquals(p.getString(R.string.dojoOK), elige(p, R.id.buttonDojo, AlertDialog.BUTTON_POSITIVE));
		assertEquals("400", texto(p, R.id.textViewPuebloDinero));
		assertEquals(p.getString(R.string.menu_exp) + " 85%", texto(p, R.id.textViewPuebloExp));
		assertNull(shadowOf(p).getNextStartedActivity());

		// A second training reaches 100, so LevelUp is started and the level label shows 2.
		elige(p, R.id.buttonDojo, AlertDialog.BUTTON_POSITIVE);
		Intent levelUp = shadowOf(p).getNextStartedActivity();
		assertEquals(LevelUp.class.getName(), levelUp.getComponent().getClassName());
		assertEquals(p.getString(R.string.menu_lvnow) + " 2", texto(p, R.id.textViewPuebloNivel));
		Personaje subido = (Personaje) levelUp.getExtras().get("prota");
		subido.setCon(8);
		// A LevelUp result with code 2 replaces the hero: with Con raised to 8 life shows 20/40,
		// so current life stays 20 while the maximum grows.
		shadowOf(p).receiveResult(levelUp, 2, new Intent().putExtra("prota", subido));
		assertEquals("20/40", texto(p, R.id.textViewPuebloVida));
	}

	@Test
	public void theWalkShowsOneOfTheSayings() throws Exception {
		Pueblo p = start(heroe(0));
		List<String> frases = new ArrayList<>();
		// The 30 minifrase strings, one of which must be the message of the walk dialog.
		for (int i = 1; i <= 30; i++)
			frases.add(p.getString(R.string.class.getField("minifrase" + i).getInt(null)));
		p.findViewById(R.id.buttonInfo).performClick();
		assertTrue(frases.contains(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	@Test
	public void leavingReturnsTheStateAndTheTownMusicPlaysMeanwhile() {
		Pueblo p = start(heroe(30));
		// The town track plays while the screen is open.
		assertTrue(Musica.get_mireproductor().isPlaying());
		assertEquals(R.raw.pueblo, shadowOf(Musica.get_mireproductor()).getSourceResId());
		p.findViewById(R.id.ButtonSalir).performClick();
		assertTrue(p.isFinishing());
		assertEquals(0, shadowOf(p).getResultCode());
		Intent fin = shadowOf(p).getResultIntent();
		// Salir hands back code 0, the unchanged town cell and the hero with the same 30 money.
		assertEquals(1010, ((Mapa) fin.getExtras().get("mapa")).getEventos(0, 0));
		assertEquals(30, ((Personaje) fin.getExtras().get("prota")).getDinero());
	}
}
