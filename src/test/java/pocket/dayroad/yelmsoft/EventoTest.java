/*
 * Exercises the Evento screen, started like Combate with the hero, map, position (2,3), carried
 * item and a combat bonus, the cell's number choosing the event. Tests press the coloured buttons
 * and compare the title and description texts with string resources. eligeYSal presses one choice
 * and then Blue to leave, and returns the intent that Evento hands back. Between them the tests
 * cover a bet, buying and selling an item, hints toward the boss, a fatal choice, the level-up
 * result code, the bonus passed through and the renewed cell.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventoTest {

	/**
	 * A fresh random map for each test method; start overwrites only cell (2,3).
	 */
	private final Mapa mapa = new Mapa("Mapa");
	/**
	 * 0 unless a test sets it before start; it is sent as the "bonusCombate" extra.
	 */
	private int bonusCombate;

	/** Started as Ventana starts it, on cell (2,3) holding the event's number. */
	private Evento start(int numero, Personaje prota, String objeto) {
		// Some numbers lead to one of two events, so the tests for 970, 500 and 880 check the
		// title to see which one came up.
		mapa.setEvento(2, 3, numero);
		Intent intent = new Intent().putExtra("prota", prota).putExtra("mapa", mapa)
				.putExtra("posX", 2).putExtra("posY", 3).putExtra("objeto", objeto)
				.putExtra("bonusCombate", bonusCombate);
		return Robolectric.buildActivity(Evento.class, intent).setup().get();
	}

	private static Personaje heroe(int dinero) {
		// Only the money is changed, so price and payment can be worked out as money differences.
		Personaje p = VentanaTest.heroe();
		p.setDinero(dinero);
		return p;
	}

	private static String texto(Evento e, int id) {
		return ((TextView) e.findViewById(id)).getText().toString();
	}

	/** Presses a coloured button, then any button to leave; returns the state handed back. */
	private static Intent eligeYSal(Evento e, int boton) {
		// After a choice any button leaves the event; Blue is used here and the activity must then
		// be finishing.
		e.findViewById(boton).performClick();
		e.findViewById(R.id.ButtonBlue).performClick();
		assertTrue(e.isFinishing());
		return shadowOf(e).getResultIntent();
	}

	private static Personaje prota(Intent fin) {
		return (Personaje) fin.getExtras().get("prota");
	}

	@Test
	public void aBetWithoutTheMoneyChangesNothing() {
		// No money for the bet: Red shows the ev1p4 text, and leaving keeps the money at 0.
		Evento e = start(420, heroe(0), "");
		assertEquals(e.getString(R.string.ev1pt), texto(e, R.id.textViewTitulo));
		assertEquals(e.getString(R.string.ev1op2), texto(e, R.id.textRed));
		assertNotNull(((ImageView) e.findViewById(R.id.imageViewPaisaje)).getDrawable());
		e.findViewById(R.id.buttonRed).performClick();
		assertEquals(e.getString(R.string.ev1p4), texto(e, R.id.textViewDesc));
		assertEquals(0, prota(eligeYSal(e, R.id.buttonYellow)).getDinero());
	}

	@Test
	public void buyingTheOfferedItemTakesItsPriceAndSetsObjeto() {
		// 100 money to spend; an offer that leaves 65 has cost 35, which must lie in [20, 50) and
		// appear between spaces in the offer text along with the item.
		Evento e = start(260, heroe(100), "");
		assertEquals(e.getString(R.string.ev65pt), texto(e, R.id.textViewTitulo));
		assertEquals(e.getString(R.string.evento_yes), texto(e, R.id.textGreen));
		String oferta = texto(e, R.id.textViewDesc);
		Intent fin = eligeYSal(e, R.id.buttonGreen);
		int precio = 100 - prota(fin).getDinero();
		assertTrue("price " + precio, precio >= 20 && precio < 50);
		String objeto = fin.getStringExtra("objeto");
		assertTrue(objeto.length() > 0);
		assertTrue(oferta.contains(" " + objeto + " ") && oferta.contains(" " + precio + " "));

		// With only 10 money the purchase is refused: money stays 10 and no item is carried.
		Evento pobre = start(260, heroe(10), "");
		fin = eligeYSal(pobre, R.id.buttonGreen);
		assertEquals(10, prota(fin).getDinero());
		assertEquals("", fin.getStringExtra("objeto"));
	}

	@Test
	public void sellingTheCarriedItemPaysAndClearsObjeto() {
		// Carrying an item, Green sells it: pay from 0 money lands in [20, 70) and the item is
		// cleared.
		Evento e = start(300, heroe(0), "una brújula");
		assertTrue(texto(e, R.id.textViewDesc).contains("una brújula"));
		Intent fin = eligeYSal(e, R.id.buttonGreen);
		int pago = prota(fin).getDinero();
		assertTrue("paid " + pago, pago >= 20 && pago < 70);
		assertEquals("", fin.getStringExtra("objeto"));
	}

	@Test
	public void theBossHintsTellTheBossesDirection() {
		// Boss at (9,1) and hero at (2,3): the hint is expected to name east and then south,
		// joined by ev5p2r22.
		mapa.setPosXJefe(9);
		mapa.setPosYJefe(1);
		Evento e = start(780, heroe(0), "");
		assertEquals(e.getString(R.string.ev5pt), texto(e, R.id.textViewTitulo));
		e.findViewById(R.id.buttonRed).performClick();
		assertEquals(e.getString(R.string.ev5p2r2) + " " + e.getString(R.string.east) + " "
				+ e.getString(R.string.ev5p2r22) + " " + e.getString(R.string.south), texto(e, R.id.textViewDesc));
		e.findViewById(R.id.buttonYellow).performClick();
		assertEquals(e.getString(R.string.ev5p1r1), texto(e, R.id.textViewDesc));
		// Same column as the boss: the hint names only south with the shorter ev5p2r1 text, and
		// Yellow gives ev5p1r2 instead of ev5p1r1.
		mapa.setPosXJefe(2);
		e = start(780, heroe(0), "");
		e.findViewById(R.id.buttonRed).performClick();
		assertEquals(e.getString(R.string.ev5p2r1) + " " + e.getString(R.string.south), texto(e, R.id.textViewDesc));
		e.findViewById(R.id.buttonYellow).performClick();
		assertEquals(e.getString(R.string.ev5p1r2), texto(e, R.id.textViewDesc));
		assertEquals(0, prota(eligeYSal(e, R.id.ButtonBlue)).getDinero());
	}

	@Test
	public void theDyingEventsFatalChoiceLeavesLifeZero() {
		// Cell 970 brings one of two events, and Yellow in either one leaves life at 0.
		Evento e = start(970, heroe(0), "");
		String titulo = texto(e, R.id.textViewTitulo);
		assertTrue(titulo.equals(e.getString(R.string.ev37pt)) || titulo.equals(e.getString(R.string.ev59pt)));
		assertEquals(0, prota(eligeYSal(e, R.id.buttonYellow)).getVidaActual());
	}

	@Test
	public void leavingReturnsLevelUpBonusAndANewCell() {
		int renovadas = 0;
		// Exp 95 and bonus 5; if the ev10pt event comes up, Red must be pressed first before Green
		// and leaving apply.
		Personaje casi = heroe(200);
		casi.setExp(95);
		bonusCombate = 5;
		Evento e = start(880, casi, "");
		if (texto(e, R.id.textViewTitulo).equals(e.getString(R.string.ev10pt)))
			e.findViewById(R.id.buttonRed).performClick();
		Intent fin = eligeYSal(e, R.id.buttonGreen);
		// Code 1 and level 2 show that the event's experience pushed 95 past 100.
		assertEquals(1, shadowOf(e).getResultCode());
		assertEquals(2, prota(fin).getNivel());
		// An event that does not set the bonus hands back the one it got.
		assertEquals(5, fin.getIntExtra("bonusCombate", 99));
		if (((Mapa) fin.getExtras().get("mapa")).getEventos(2, 3) != 880) renovadas++;

		// Cell 500: Red alone ends the event, so the result is read directly instead of through
		// eligeYSal.
		e = start(500, heroe(0), "");
		String titulo = texto(e, R.id.textViewTitulo);
		// The bonus handed back is 5 for ev55pt, -5 for ev60pt and 0 for any other event of this
		// cell.
		int esperado = titulo.equals(e.getString(R.string.ev55pt)) ? 5
				: titulo.equals(e.getString(R.string.ev60pt)) ? -5 : 0;
		e.findViewById(R.id.buttonRed).performClick();
		fin = shadowOf(e).getResultIntent();
		assertEquals(0, shadowOf(e).getResultCode());
		assertEquals(esperado, fin.getIntExtra("bonusCombate", 99));
		// As in CombateTest, the renewed cell may repeat its number by chance, so one change
		// across the two events is enough.
		int celda = ((Mapa) fin.getExtras().get("mapa")).getEventos(2, 3);
		assertTrue(celda >= 1 && celda <= 1000);
		if (celda != 500) renovadas++;
		assertTrue(renovadas > 0);
	}
}
