/*
 * Drives the Combate activity under Robolectric, starting it with the extras a map screen passes
 * (hero, map, position (2,3), carried item) and then clicking its buttons until the fight ends.
 * The start helper writes a cell number into (2,3) of the shared map before building the activity.
 * turnoDelHeroe tells the hero's turn from the first command row being visible. hastaElegir and
 * luchar click Continue, or Attack on the hero's turn, until that turn comes or the activity
 * finishes. The result intent and code are then read from the shadow activity. ConMusica resets
 * the static music and sound players after every test.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CombateTest extends ConMusica {

	/**
	 * JUnit makes a new instance for each test method, so every test starts from a freshly
	 * generated map.
	 */
	private final Mapa mapa = new Mapa("Mapa");
	/**
	 * Holds the controller of the latest start so luchar can end that activity's lifecycle; a
	 * second start replaces it.
	 */
	private ActivityController<Combate> combate;

	/**
	 * All six stats at 20 and money at 100; the winnings check subtracts this 100, so changing it
	 * breaks that assertion.
	 */
	static Personaje fuerte() {
		Personaje p = new Personaje(20, 20, 20, 20, 20, 20, "Mercenario", "Humano", "Mark");
		p.setDinero(100);
		return p;
	}

	/** Started as Ventana starts it, on cell (2,3) holding the given number. */
	private Combate start(Personaje prota, int numero) {
		// The cell number picks the fight: the tests expect the battle track for 150 and the boss
		// track and boss race for 1111.
		mapa.setEvento(2, 3, numero);
		Intent intent = new Intent().putExtra("prota", prota).putExtra("mapa", mapa)
				.putExtra("posX", 2).putExtra("posY", 3).putExtra("objeto", "");
		// setup() runs create, start and resume, so the views and the music exist before the first
		// assertion.
		combate = Robolectric.buildActivity(Combate.class, intent).setup();
		return combate.get();
	}

	private static boolean turnoDelHeroe(Combate c) {
		// The first command row shows only while the hero may choose; at other times the Continue
		// message button moves the fight on.
		return c.findViewById(R.id.linearLayoutFila1).getVisibility() == View.VISIBLE;
	}

	/** Continue until the hero may choose, or until the fight is over. */
	private static void hastaElegir(Combate c) {
		// Capped at 50 clicks so a screen that never offers a choice ends the loop instead of
		// hanging the test.
		for (int i = 0; i < 50 && !turnoDelHeroe(c) && !c.isFinishing(); i++)
			c.findViewById(R.id.buttonContinuarMsg).performClick();
	}

	/** Attacks and continues until the fight ends and Continue leaves it. */
	private Intent luchar(Combate c) {
		// Up to 2000 steps, each one an attack on the hero's turn or a Continue otherwise; the
		// loop stops as soon as finish() has been called.
		for (int i = 0; i < 2000 && !c.isFinishing(); i++) {
			if (turnoDelHeroe(c))
				c.findViewById(R.id.buttonAtacar).performClick();
			else
				c.findViewById(R.id.buttonContinuarMsg).performClick();
		}
		// A fight still running after the cap fails here instead of reading a missing result.
		assertTrue(c.isFinishing());
		// Walks the activity through its remaining lifecycle; the shadow still holds the result
		// intent afterwards.
		combate.pause().stop().destroy();
		return shadowOf(c).getResultIntent();
	}

	@Test
	public void aWonFightPaysExpAndMoneyAndRenewsTheCell() {
		int renovadas = 0;
		// Exp 0 stays at level 1 and gives result code 0; exp 95 plus the win's experience passes
		// 100, so level 2 and result code 1 are expected.
		for (int exp : new int[] { 0, 95 }) {
			Personaje prota = fuerte();
			prota.setExp(exp);
			Combate c = start(prota, 150);
			assertTrue(Musica.get_mireproductor().isPlaying());
			assertEquals(R.raw.battle, shadowOf(Musica.get_mireproductor()).getSourceResId());
			assertNotNull(((ImageView) c.findViewById(R.id.imagenEnemigo)).getDrawable());
			Intent fin = luchar(c);
			// The finishing blow's sound effect.
			assertEquals(R.raw.hurt, shadowOf(Sonido.get_misonido()).getSourceResId());
			Personaje despues = (Personaje) fin.getExtras().get("prota");
			// For example, 130 money after the fight means 30 was won, inside the accepted range
			// of 2 to 60.
			int ganado = despues.getDinero() - 100;
			assertTrue("money " + ganado, ganado >= 2 && ganado <= 60);
			// The default is true, so a missing "jefe" extra fails the check.
			assertFalse(fin.getBooleanExtra("jefe", true));
			if (exp == 0) {
				assertEquals(0, shadowOf(c).getResultCode());
				assertTrue(despues.getExp() > 0);
			} else {
				assertEquals(1, shadowOf(c).getResultCode());
				assertEquals(2, despues.getNivel());
			}
			// After an ordinary win the cell gets a new number from 1 to 1000, which may by chance
			// be 150 again, so across the two runs only one change is required.
			int celda = ((Mapa) fin.getExtras().get("mapa")).getEventos(2, 3);
			assertTrue(celda >= 1 && celda <= 1000);
			if (celda != 150) renovadas++;
		}
		assertTrue(renovadas > 0);
	}

	@Test
	public void aLostFightReturnsLifeZero() {
		// All stats at 1 against the boss cell, so the hero is expected to lose.
		Personaje debil = new Personaje(1, 1, 1, 1, 1, 1, "Mercenario", "Humano", "Mark");
		Intent fin = luchar(start(debil, 1111));
		assertEquals(0, ((Personaje) fin.getExtras().get("prota")).getVidaActual());
		assertFalse(fin.getBooleanExtra("jefe", true));
	}

	@Test
	public void theBossCellBringsTheBossAndBeatingItSetsJefe() {
		Combate c = start(fuerte(), 1111);
		assertEquals(R.raw.jefefinal, shadowOf(Musica.get_mireproductor()).getSourceResId());
		// malo is read directly from the activity; the boss has the race given by typeBoss.
		assertEquals(c.getString(R.string.typeBoss), c.malo.getRaza());
		assertNotNull(((ImageView) c.findViewById(R.id.imagenEnemigo)).getDrawable());
		Intent fin = luchar(c);
		assertTrue(fin.getBooleanExtra("jefe", false));
		// Unlike an ordinary cell, the boss cell keeps 1111 after the boss is beaten.
		assertEquals(1111, ((Mapa) fin.getExtras().get("mapa")).getEventos(2, 3));
	}

	@Test
	public void refusedCommandsKeepTheTurn() {
		Combate c = start(fuerte(), 150);
		hastaElegir(c);
		// Each pair is a command and the toast expected when it is refused: Limit, Shout with full
		// energy and Heal with full life.
		int[][] rechazos = { { R.id.buttonLimite, R.string.nosuflimite }, { R.id.buttonGritar, R.string.enegyfull },
				{ R.id.buttonHerida, R.string.lifefull } };
		for (int[] r : rechazos) {
			c.findViewById(r[0]).performClick();
			assertEquals(c.getString(r[1]), ShadowToast.getTextOfLatestToast());
			assertTrue(turnoDelHeroe(c));
		}
		// A second fight, this one started with no energy, where Magic must be refused with the
		// same kept turn.
		Personaje sinEnergia = fuerte();
		sinEnergia.setEnergiaActual(0);
		Combate otro = start(sinEnergia, 150);
		hastaElegir(otro);
		otro.findViewById(R.id.buttonMagia).performClick();
		assertEquals(otro.getString(R.string.noenergy), ShadowToast.getTextOfLatestToast());
		assertTrue(turnoDelHeroe(otro));
	}

	@Test
	public void aSuccessfulFleeReturnsAtOnce() {
		Personaje prota = fuerte();
		Combate c = start(prota, 150);
		hastaElegir(c);
		// Flee and then Continue are expected to end the fight at once with code 0 and hand the
		// hero back.
		c.findViewById(R.id.ButtonHuir).performClick();
		c.findViewById(R.id.buttonContinuarMsg).performClick();
		assertTrue(c.isFinishing());
		assertEquals(0, shadowOf(c).getResultCode());
		assertNotEquals(null, shadowOf(c).getResultIntent().getExtras().get("prota"));
	}
}
