/*
 * Tests the screens of the map menu (Status, Opciones and AcercaDe), which are started with the
 * hero, map, position (3,4) and carried item and must give that state back. devuelveElEstado
 * checks the common return: finishing, result code 0, the same position and item, and the same
 * hero. LevelUp is started with only the hero and is checked on how it spends four points.
 * Victoria and GameOver must both lead back to Logo.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The map menu's screens, LevelUp and the two ends. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {

	/**
	 * The map is passed only so the started screens receive a full set of extras.
	 */
	private final Mapa mapa = new Mapa("Mapa");

	/** Started as Ventana starts them from its menu. */
	private <T extends Activity> T start(Class<T> pantalla, Personaje prota, String objeto) {
		Intent intent = new Intent().putExtra("prota", prota).putExtra("mapa", mapa)
				.putExtra("posX", 3).putExtra("posY", 4).putExtra("objeto", objeto);
		return Robolectric.buildActivity(pantalla, intent).setup().get();
	}

	private static String texto(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The hero is compared by name, "Mark", as the check for the same hero.
	 */
	private static void devuelveElEstado(Activity a, String objeto) {
		ShadowActivity s = shadowOf(a);
		assertTrue(a.isFinishing());
		assertEquals(0, s.getResultCode());
		assertEquals(3, s.getResultIntent().getIntExtra("posX", -1));
		assertEquals(4, s.getResultIntent().getIntExtra("posY", -1));
		assertEquals(objeto, s.getResultIntent().getStringExtra("objeto"));
		assertEquals("Mark", ((Personaje) s.getResultIntent().getExtras().get("prota")).getNombre());
	}

	@Test
	public void statusShowsTheHeroAndNadaWithoutAnItem() {
		Personaje prota = VentanaTest.heroe();
		// An empty item is shown as "Nada"; the other fields are expected to show the hero's
		// strength level 4, life 20 and money 100.
		Status status = start(Status.class, prota, "");
		assertEquals("Mark", texto(status, R.id.textViewStatusNombre));
		assertEquals("4", texto(status, R.id.TextViewStatusFuerzaLevel));
		assertEquals("20", texto(status, R.id.TextViewStatusVida));
		assertEquals("100", texto(status, R.id.TextViewStatusDinero));
		assertEquals("Nada", texto(status, R.id.TextViewStatusObj));
		assertEquals("una brújula", texto(start(Status.class, prota, "una brújula"), R.id.TextViewStatusObj));
		// The handler is called directly with a null view, and the click must still return the
		// state.
		status.clickVolver(null);
		devuelveElEstado(status, "");
	}

	@Test
	public void opcionesSavesBothBoxesAndCancelSavesNothing() {
		// The same "opciones" file that LogoTest writes, read here to see what Opciones saved.
		SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("opciones", Context.MODE_PRIVATE);
		Opciones op = start(Opciones.class, VentanaTest.heroe(), "");
		CheckBox musica = op.findViewById(R.id.checkBoxMusica);
		CheckBox sonido = op.findViewById(R.id.checkBoxSonido);
		// With nothing saved, both boxes start checked.
		assertTrue(musica.isChecked() && sonido.isChecked());
		musica.setChecked(false);
		// Cancel writes no key at all, not even the unchecked music box.
		op.findViewById(R.id.buttonCancelar).performClick();
		assertFalse(pref.contains("musica"));
		devuelveElEstado(op, "");

		op = start(Opciones.class, VentanaTest.heroe(), "");
		((CheckBox) op.findViewById(R.id.checkBoxSonido)).setChecked(false);
		// Save writes both boxes, so music stays true and sound false, and a reopened screen shows
		// sound unchecked.
		op.findViewById(R.id.buttonGuardar).performClick();
		assertTrue(pref.getBoolean("musica", false));
		assertFalse(pref.getBoolean("sonido", true));
		devuelveElEstado(op, "");
		assertFalse(((CheckBox) start(Opciones.class, VentanaTest.heroe(), "").findViewById(R.id.checkBoxSonido)).isChecked());
	}

	@Test
	public void acercaDeGoesBackWithTheState() {
		AcercaDe acerca = start(AcercaDe.class, VentanaTest.heroe(), "un mapa antiguo");
		assertEquals(acerca.getString(R.string.creditos), texto(acerca, R.id.textView1));
		acerca.findViewById(R.id.buttonsaliracerca).performClick();
		devuelveElEstado(acerca, "un mapa antiguo");
	}

	@Test
	public void levelUpTakesExactlyFourPointsAboveTheOpeningValues() {
		Personaje prota = VentanaTest.heroe();
		// Life is set to 5 so the check below can show that accepting a level refills it to 20.
		prota.setVidaActual(5);
		LevelUp lv = Robolectric.buildActivity(LevelUp.class, new Intent().putExtra("prota", prota)).setup().get();
		// Minus on agility leaves 3, and Accept is refused while points are still unspent.
		lv.findViewById(R.id.ButtonMenosAgi2).performClick();
		assertEquals("3", texto(lv, R.id.TextViewStatusAgiLevel));
		lv.findViewById(R.id.buttonAceptarLevel).performClick();
		assertEquals(lv.getString(R.string.faltanPuntos), ShadowToast.getTextOfLatestToast());
		assertFalse(lv.isFinishing());

		// Three presses of buttonmuerto and one of Sue spend the four points, so the first Con
		// plus changes nothing.
		for (int i = 0; i < 3; i++)
			lv.findViewById(R.id.buttonmuerto).performClick();
		lv.findViewById(R.id.ButtonMasSue2).performClick();
		lv.findViewById(R.id.ButtonMasCon2).performClick();
		// All four are spent: plus does nothing until minus gives one back.
		assertEquals("4", texto(lv, R.id.TextViewStatusConLevel));
		// One point is given back on strength and then spent on Con, so Con ends at 5, one above
		// its opening 4.
		lv.findViewById(R.id.buttonMenosFue2).performClick();
		lv.findViewById(R.id.ButtonMasCon2).performClick();
		lv.findViewById(R.id.buttonAceptarLevel).performClick();

		assertTrue(lv.isFinishing());
		// LevelUp returns code 2 with the changed hero, whose life is back at 20.
		assertEquals(2, shadowOf(lv).getResultCode());
		Personaje nuevo = (Personaje) shadowOf(lv).getResultIntent().getExtras().get("prota");
		assertEquals(6, nuevo.getFue());
		assertEquals(4, nuevo.getSue());
		assertEquals(5, nuevo.getCon());
		assertEquals(20, nuevo.getVidaActual());
	}

	@Test
	public void theEndsGoBackToLogo() {
		Victoria victoria = Robolectric.buildActivity(Victoria.class).setup().get();
		// Victoria shows a dialog with the jefederrotadopelea message as it opens.
		assertEquals(victoria.getString(R.string.jefederrotadopelea),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ViewGroup raiz = (ViewGroup) ((ViewGroup) victoria.findViewById(android.R.id.content)).getChildAt(0);
		// Victoria's button is the first child of its root; pressing it starts Logo and finishes
		// the screen.
		raiz.getChildAt(0).performClick();
		assertEquals(Logo.class.getName(), shadowOf(victoria).getNextStartedActivity().getComponent().getClassName());
		assertTrue(victoria.isFinishing());

		GameOver fin = Robolectric.buildActivity(GameOver.class).setup().get();
		// GameOver's image button is expected to start Logo and finish.
		fin.findViewById(R.id.imageButton1).performClick();
		assertEquals(Logo.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
		assertTrue(fin.isFinishing());
	}
}
