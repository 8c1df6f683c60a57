/*
 * Drives the Ventana map screen under Robolectric as a player would: each test starts it with a
 * fresh character, writes a number into a neighbouring map cell, clicks a move button or menu
 * item, and checks which screen the next started intent targets and what it carries. Child screens
 * are simulated by passing receiveResult an intent rebuilt from Ventana's own fields, with chosen
 * extras overridden. Tests can then check how results refresh the display or lead to level-up,
 * victory or game over. getNextStartedActivity consumes the intent it returns, so each check sees
 * the activity opened by the action just before it.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VentanaTest {

	/**
	 * Each call builds a new character with 100 money, so changing one case's copy never affects
	 * another.
	 */
	static Personaje heroe() {
		Personaje p = new Personaje(4, 3, 3, 4, 3, 3, "Mercenario", "Humano", "Mark");
		p.setDinero(100);
		return p;
	}

	/** Started as NewGame starts it. */
	private Ventana start() {
		Intent intent = new Intent().putExtra("prota", heroe());
		return Robolectric.buildActivity(Ventana.class, intent).setup().get();
	}

	private static String destino(Intent i) {
		return i.getComponent().getClassName();
	}

	/** One step east onto a cell holding the given number; returns the screen it opens. */
	private static Intent paso(Ventana v, int numero) {
		// Writing the number into the cell east of the current position makes the right-button
		// click land on it.
		v.mapa.setEvento(v.posX + 1, v.posY, numero);
		v.findViewById(R.id.Buttonder).performClick();
		return shadowOf(v).getNextStartedActivity();
	}

	/** The state a child screen hands back. */
	private static Intent estado(Ventana v, Personaje prota) {
		// The extras come from Ventana's current fields, so a result built here changes nothing
		// unless a test overrides an extra afterwards.
		return new Intent().putExtra("prota", prota).putExtra("mapa", v.mapa)
				.putExtra("posX", v.posX).putExtra("posY", v.posY).putExtra("objeto", v.objeto);
	}

	@Test
	public void eachStepOpensTheScreenOfItsCell() {
		Ventana v = start();
		assertNotNull(((ImageView) v.findViewById(R.id.imagePaisaje)).getDrawable());
		assertEquals(View.VISIBLE, v.findViewById(R.id.textViewEntrarPueblo).getVisibility());
		// Each pair holds a cell number and an index into pantallas; for example, 1010 expects
		// Pueblo and 201 expects Evento.
		int[][] casos = { { 150, 0 }, { 1111, 0 }, { 1010, 1 }, { 201, 2 }, { 1000, 2 } };
		Class<?>[] pantallas = { Combate.class, Pueblo.class, Evento.class };
		for (int[] caso : casos) {
			Intent i = paso(v, caso[0]);
			assertEquals("cell " + caso[0], pantallas[caso[1]].getName(), destino(i));
			// The hero starts at (0,0), so one step east must report position (1,0) to the child
			// screen.
			assertEquals(1, i.getIntExtra("posX", -1));
			assertEquals(0, i.getIntExtra("posY", -1));
			assertNotNull(i.getExtras().get("prota"));
			assertEquals("", i.getStringExtra("objeto"));
			// Handing back posX 0 returns the hero to the origin, so the next case steps onto
			// (1,0) again.
			shadowOf(v).receiveResult(i, 0, estado(v, v.prota).putExtra("posX", 0));
		}
		// Town entry from the town cell.
		v.findViewById(R.id.textViewEntrarPueblo).performClick();
		assertEquals(Pueblo.class.getName(), destino(shadowOf(v).getNextStartedActivity()));
	}

	@Test
	public void bonusCombateMovesAnOrdinaryNumberBeforeTheChoice() {
		Ventana v = start();
		// The up button moves from (0,0) to (0,1), so the number goes in that cell.
		v.mapa.setEvento(0, 1, 198);
		v.findViewById(R.id.buttonArriba).performClick();
		Intent combate = shadowOf(v).getNextStartedActivity();
		assertEquals(Combate.class.getName(), destino(combate));
		// The event hands back +5: 198 becomes 203, an event.
		shadowOf(v).receiveResult(combate, 0, estado(v, v.prota).putExtra("posY", 0).putExtra("bonusCombate", 5));
		// A screen that does not hand the bonus back leaves it as it was.
		shadowOf(v).clickMenuItem(R.id.mnstatus);
		Intent status = shadowOf(v).getNextStartedActivity();
		Status pantalla = Robolectric.buildActivity(Status.class, status).setup().get();
		pantalla.clickVolver(null);
		// The Status result carries no bonusCombate extra, which is the case where the held bonus
		// must survive.
		shadowOf(v).receiveResult(status, 0, shadowOf(pantalla).getResultIntent());
		v.findViewById(R.id.buttonArriba).performClick();
		Intent evento = shadowOf(v).getNextStartedActivity();
		assertEquals(Evento.class.getName(), destino(evento));
		assertEquals(5, evento.getIntExtra("bonusCombate", 0));
		// -5 brings 203 back to a fight.
		v.mapa.setEvento(0, 1, 203);
		// Ventana must replace the held bonus with the returned one, not add to it: adding -5 to 5
		// would leave the cell at 203, and the step would open Evento instead of Combate.
		shadowOf(v).receiveResult(evento, 0, estado(v, v.prota).putExtra("posY", 0).putExtra("bonusCombate", -5));
		v.findViewById(R.id.buttonArriba).performClick();
		assertEquals(Combate.class.getName(), destino(shadowOf(v).getNextStartedActivity()));
	}

	@Test
	public void aStepPastAnEdgeIsRefused() {
		Ventana v = start();
		// At the origin, moves that leave the map are disabled from the start.
		assertFalse(v.findViewById(R.id.buttonIzq).isEnabled());
		assertFalse(v.findViewById(R.id.buttonAbajo).isEnabled());
		assertTrue(v.findViewById(R.id.Buttonder).isEnabled());
		// Calling the handler directly skips the disabled button, so the refusal is shown as the
		// error_mapa toast.
		v.clickIzq(null);
		assertEquals(v.getString(R.string.error_mapa), ShadowToast.getTextOfLatestToast());
		v.clickAbajo(null);
		// No screen was started, and the position is unchanged.
		assertNull(shadowOf(v).getNextStartedActivity());
		assertEquals(0, v.posX);
		assertEquals(0, v.posY);
	}

	@Test
	public void resultsRefreshTheScreenOrOpenLevelUpVictoriaOrGameOver() {
		Ventana v = start();
		Intent combate = paso(v, 100);

		Personaje ganado = heroe();
		ganado.setDinero(250);
		// Result code 0 with a plain state only refreshes the labels: money becomes 250, and the
		// coordinates show the reported position 1/0.
		shadowOf(v).receiveResult(combate, 0, estado(v, ganado));
		assertEquals("250", ((TextView) v.findViewById(R.id.textViewDinero)).getText().toString());
		assertEquals("1/0", ((TextView) v.findViewById(R.id.textViewCoordenadas)).getText().toString());

		// Result code 1 from a fight opens LevelUp.
		shadowOf(v).receiveResult(combate, 1, estado(v, ganado));
		Intent levelUp = shadowOf(v).getNextStartedActivity();
		assertEquals(LevelUp.class.getName(), destino(levelUp));
		Personaje subido = heroe();
		subido.setFue(9);
		// LevelUp's result (code 2) carries only the raised character, which Ventana adopts while
		// staying open.
		shadowOf(v).receiveResult(levelUp, 2, new Intent().putExtra("prota", subido));
		assertEquals(9, v.prota.getFue());
		assertFalse(v.isFinishing());

		// The jefe flag leads to Victoria, and Ventana finishes.
		shadowOf(v).receiveResult(combate, 0, estado(v, ganado).putExtra("jefe", true));
		assertEquals(Victoria.class.getName(), destino(shadowOf(v).getNextStartedActivity()));
		assertTrue(v.isFinishing());

		Ventana rico = start();
		Personaje millonario = heroe();
		millonario.setDinero(2500);
		// With 2500 money, Victoria opens without the jefe flag.
		shadowOf(rico).receiveResult(paso(rico, 500), 0, estado(rico, millonario));
		assertEquals(Victoria.class.getName(), destino(shadowOf(rico).getNextStartedActivity()));

		Ventana muerto = start();
		Personaje caido = heroe();
		caido.setVidaActual(0);
		// A character with 0 life leads to GameOver, and Ventana finishes.
		shadowOf(muerto).receiveResult(paso(muerto, 100), 0, estado(muerto, caido));
		assertEquals(GameOver.class.getName(), destino(shadowOf(muerto).getNextStartedActivity()));
		assertTrue(muerto.isFinishing());
	}

	@Test
	public void eachMenuItemOpensItsScreenWithTheState() {
		Ventana v = start();
		// Items and screens are paired by index.
		int[] items = { R.id.mnstatus, R.id.mnOpciones, R.id.mnAyuda, R.id.mninfoGame };
		Class<?>[] pantallas = { Status.class, Opciones.class, Ayuda.class, AcercaDe.class };
		for (int k = 0; k < items.length; k++) {
			assertTrue(shadowOf(v).clickMenuItem(items[k]));
			Intent i = shadowOf(v).getNextStartedActivity();
			assertEquals(pantallas[k].getName(), destino(i));
			// Only the Ayuda intent is exempt from carrying the map.
			if (pantallas[k] != Ayuda.class)
				assertNotNull(i.getExtras().get("mapa"));
		}
		// Reboot first asks for confirmation, so nothing starts yet.
		shadowOf(v).clickMenuItem(R.id.mnreboot);
		assertNull(shadowOf(v).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the positive click posted before Logo is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Logo.class.getName(), destino(shadowOf(v).getNextStartedActivity()));
		assertTrue(v.isFinishing());
	}
}
