/*
 * Tests the character-creation screen: name, race and profession fields, six stat rows with plus
 * and minus buttons, the pool of points, Accept, Back and the help offer on the first run. pulsa
 * reaches a row through the parent of its value TextView and clicks the child at index MAS or
 * MENOS, so it depends on the order of views inside each row. The texts entered are expected to
 * come back on a later launch, and the help dialog to appear only once.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

	/**
	 * Child positions of the plus and minus buttons within a stat row.
	 */
	private static final int MAS = 2, MENOS = 3;

	/** Started as Logo starts it. */
	private NewGame start() {
		// An empty intent, since Logo passes no extras.
		return Robolectric.buildActivity(NewGame.class, new Intent()).setup().get();
	}

	/** Presses the + or - button in the row of the given stat value. */
	private static void pulsa(Activity a, int valor, int boton, int veces) {
		for (int i = 0; i < veces; i++)
			((ViewGroup) a.findViewById(valor).getParent()).getChildAt(boton).performClick();
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void acceptStartsVentanaWithTheHeroAndRemembersTheTexts() {
		NewGame ng = start();
		((EditText) ng.findViewById(R.id.editTextNombre)).setText("Aria");
		((EditText) ng.findViewById(R.id.EditTextRaza)).setText("Elfa");
		((EditText) ng.findViewById(R.id.editTextProfesion)).setText("Maga");
		// 5 + 3 + 2 + 1 + 2 + 1 = 14 presses spend the whole pool, each stat starting at 1, which
		// gives the values checked below.
		pulsa(ng, R.id.textViewFueNew, MAS, 5);
		pulsa(ng, R.id.TextViewStatusAgiNew, MAS, 3);
		pulsa(ng, R.id.TextViewStatusConNew, MAS, 2);
		pulsa(ng, R.id.TextViewStatusDesNew, MAS, 1);
		pulsa(ng, R.id.textViewStatusInteNew, MAS, 2);
		pulsa(ng, R.id.TextViewStatusSueNew, MAS, 1);
		ng.findViewById(R.id.buttonAceptarNew).performClick();

		Intent next = shadowOf(ng).getNextStartedActivity();
		assertEquals(Ventana.class.getName(), next.getComponent().getClassName());
		Personaje prota = (Personaje) next.getExtras().get("prota");
		assertEquals(6, prota.getFue());
		assertEquals(4, prota.getAgi());
		assertEquals(3, prota.getCon());
		assertEquals(2, prota.getDes());
		assertEquals(3, prota.getInte());
		assertEquals(2, prota.getSue());
		// A new hero starts with 100 money whatever the stats.
		assertEquals(100, prota.getDinero());
		assertEquals("Aria", prota.getNombre());
		assertTrue(ng.isFinishing());

		// A second launch shows the texts typed before.
		NewGame otra = start();
		assertEquals("Aria", texto(otra, R.id.editTextNombre));
		assertEquals("Elfa", texto(otra, R.id.EditTextRaza));
		assertEquals("Maga", texto(otra, R.id.editTextProfesion));
	}

	@Test
	public void acceptIsRefusedWithAnEmptyFieldOrPointsLeft() {
		NewGame ng = start();
		String faltan = ng.getString(R.string.faltanPuntos);
		// Accept with points still to spread shows faltanPuntos and starts nothing.
		ng.findViewById(R.id.buttonAceptarNew).performClick();
		assertEquals(faltan, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ng).getNextStartedActivity());

		ShadowToast.reset();
		// 14 presses empty the pool, yet the empty name still brings the same refusal.
		pulsa(ng, R.id.textViewFueNew, MAS, 14);
		((EditText) ng.findViewById(R.id.editTextNombre)).setText("");
		ng.findViewById(R.id.buttonAceptarNew).performClick();
		assertEquals(faltan, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ng).getNextStartedActivity());

		// Back returns to Logo.
		ng.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Logo.class.getName(), shadowOf(ng).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void minusStopsAtOneAndPlusStopsWhenThePointsAreSpent() {
		NewGame ng = start();
		// Minus at 1 keeps 1, and the pool line shows 14 points at the start.
		pulsa(ng, R.id.TextViewStatusSueNew, MENOS, 1);
		assertEquals("1", texto(ng, R.id.TextViewStatusSueNew));
		assertEquals(ng.getString(R.string.puntosRepartir) + " 14", texto(ng, R.id.textViewRepartirNew));

		// 15 presses add only 14, so strength stops at 15; plus on agility with an empty pool
		// leaves it at 1.
		pulsa(ng, R.id.textViewFueNew, MAS, 15);
		pulsa(ng, R.id.TextViewStatusAgiNew, MAS, 1);
		assertEquals("15", texto(ng, R.id.textViewFueNew));
		assertEquals("1", texto(ng, R.id.TextViewStatusAgiNew));
		assertEquals(ng.getString(R.string.puntosRepartir) + " 0", texto(ng, R.id.textViewRepartirNew));

		// Minus gives one point back to the pool, which then reads 1.
		pulsa(ng, R.id.textViewFueNew, MENOS, 1);
		assertEquals("14", texto(ng, R.id.textViewFueNew));
		assertEquals(ng.getString(R.string.puntosRepartir) + " 1", texto(ng, R.id.textViewRepartirNew));
	}

	@Test
	public void helpIsOfferedOnTheFirstRunOnlyAndAyudaGoesBack() {
		NewGame ng = start();
		AlertDialog oferta = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(oferta.isShowing());
		oferta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the dialog's posted click, which starts Ayuda.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Ayuda.class.getName(), shadowOf(ng).getNextStartedActivity().getComponent().getClassName());

		// After the dialog store is reset, a second launch shows no offer, so the first run is
		// remembered.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Ayuda ayuda = Robolectric.buildActivity(Ayuda.class).setup().get();
		ViewGroup raiz = (ViewGroup) ((ViewGroup) ayuda.findViewById(android.R.id.content)).getChildAt(0);
		// Ayuda's last child of its root is the button that closes it.
		raiz.getChildAt(raiz.getChildCount() - 1).performClick();
		assertTrue(ayuda.isFinishing());
	}
}
