/*
 * Checks the Personaje rules the fight relies on: life and energy kept within their bounds, the
 * limit gauge filled by lost life, a level gained at 100 experience, and enemies built with points
 * that grow with their level. The Robolectric runner supplies the Context the enemy constructor
 * needs.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the fight rests on. */
@RunWith(RobolectricTestRunner.class)
public class PersonajeTest {

	/**
	 * Stats 4, 3, 3, 4, 3 and 3 give 20 life and 12 energy, as checked below.
	 */
	private static Personaje heroe() {
		return new Personaje(4, 3, 3, 4, 3, 3, "Mercenario", "Humano", "Mark");
	}

	@Test
	public void lifeLostFillsTheLimitWithinItsBounds() {
		Personaje p = heroe();
		assertEquals(20, p.getVida());
		// Losing 5 of 20 life gives a limit of 20; setting 40 is clamped to 20 and does not change
		// the limit.
		p.setVidaActual(15);
		assertEquals(20, p.getLimite());
		p.setVidaActual(40);
		assertEquals(20, p.getVidaActual());
		assertEquals(20, p.getLimite());
		// -30 is clamped to 0 life and the limit reads 100; a negative limit is clamped to 0.
		p.setVidaActual(-30);
		assertEquals(0, p.getVidaActual());
		assertEquals(100, p.getLimite());
		p.setLimite(-5);
		assertEquals(0, p.getLimite());
	}

	@Test
	public void energyStaysWithinItsBounds() {
		Personaje p = heroe();
		assertEquals(12, p.getEnergia());
		p.setEnergiaActual(50);
		assertEquals(12, p.getEnergiaActual());
		p.setEnergiaActual(-1);
		assertEquals(0, p.getEnergiaActual());
	}

	@Test
	public void setExpLevelsUpAtOneHundredAndKeepsTheRest() {
		Personaje p = heroe();
		// setExp returns false below 100; 110 returns true, gives level 2 and keeps the 10 above
		// 100.
		assertFalse(p.setExp(99));
		assertEquals(1, p.getNivel());
		assertTrue(p.setExp(110));
		assertEquals(2, p.getNivel());
		assertEquals(10, p.getExp());
	}

	@Test
	public void anEnemysPointsGrowWithItsLevel() {
		Context contexto = RuntimeEnvironment.getApplication();
		// Fifty rounds of levels 1 to 10, because the points are spread at random; level 3, for
		// example, must total 10 + 4 × 2 = 18.
		for (int vez = 0; vez < 50; vez++) {
			for (int nivel = 1; nivel <= 10; nivel++) {
				Personaje malo = new Personaje(contexto, nivel);
				int total = malo.getFue() + malo.getAgi() + malo.getInte() + malo.getCon() + malo.getDes() + malo.getSue();
				// Six base points and 4 more a level above the first, none spent twice.
				assertEquals("level " + nivel, 10 + 4 * (nivel - 1), total);
				assertFalse(malo.getNombre().isEmpty());
				assertFalse(malo.getRaza().isEmpty());
			}
		}
	}
}
