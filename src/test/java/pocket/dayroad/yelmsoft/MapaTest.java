/*
 * Builds 200 maps, because placement is random, and checks every cell: exactly eight hold 1010,
 * one of them (0,0); exactly one holds 1111, at the stored boss position with neither coordinate
 * 0; every other cell lies in 1 to 1000.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class MapaTest {

	@Test
	public void eightTownsFromTheStartAndOneBossOffRowAndColumnZero() {
		for (int vez = 0; vez < 200; vez++) {
			Mapa mapa = new Mapa("Mapa");
			int pueblos = 0, jefes = 0;
			for (int x = 0; x < mapa.X; x++)
				for (int y = 0; y < mapa.Y; y++) {
					int n = mapa.getEventos(x, y);
					if (n == 1010) pueblos++;
					else if (n == 1111) jefes++;
					else if (n < 1 || n > 1000) throw new AssertionError("cell " + n);
				}
			assertEquals(1010, mapa.getEventos(0, 0));
			assertEquals(8, pueblos);
			assertEquals(1, jefes);
			assertEquals(1111, mapa.getEventos(mapa.getPosXJefe(), mapa.getPosYJefe()));
			assertNotEquals(0, mapa.getPosXJefe());
			assertNotEquals(0, mapa.getPosYJefe());
		}
	}
}
