/*
 * Runs one turn-based fight between the hero and an enemy on a single map cell, then returns the
 * hero, map, cell and object to the caller in a result intent. The field momento is a phase
 * machine: PRINCIPIO, then a first-strike roll, then for each actor a phase that announces an
 * action and a phase that resolves it, until finBatalla reports a knockout and the phase becomes
 * FINAL. Every action method works in two modes. During JMOSTRAR or EMOSTRAR it only announces and
 * records accionActual; in a resolve phase it rolls dice and applies the effect. The Continuar
 * button drives each step, and siguienteFase dispatches to the right action.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Hero, enemy, phase, pending action and Agi boosts live in fields shared by the click handlers,
 * siguienteFase and the action methods, so every step reads what the previous step left behind.
 */
public class Combate extends Activity {

	int contadorPulsaciones = 0;

	/**
	 * Enemy of this fight, built in onCreate after the first actualizar call; it is the boss when
	 * the cell's event is 1111.
	 */
	Personaje malo;
	private Personaje prota;
	private Mapa mapa;
	/**
	 * Current combat phase; clickContinuar and siguienteFase move it forward, and each action
	 * method checks it to choose between announcing and resolving.
	 */
	private estadoCombate momento;
	/**
	 * Action announced in the last announce phase; the next resolve phase reads it to pick which
	 * method to run in resolve mode.
	 */
	private acciones accionActual = acciones.NINGUNA;
	TextView desc;
	/**
	 * Enemy life bar, lowered by the same amount as each hit on the enemy so that it tracks the
	 * enemy's life alongside the actual value.
	 */
	ProgressBar vidaE;
	/**
	 * Map cell of the fight; alSalir uses it to rewrite that cell's event and returns it unchanged
	 * to the caller.
	 */
	private int posX, posY;
	/**
	 * Set only by mostrarAcciones; while false every click handler ignores presses, so an action
	 * cannot be chosen outside the hero's choice phase.
	 */
	private boolean botonesHab;
	private boolean jefefinal, jefefinalKO;
	/**
	 * Received in the extras and passed back in alSalir without being read or changed here.
	 */
	private String objeto;
	/**
	 * Static, so the enemy image stays referenced from the class rather than from one activity
	 * instance.
	 */
	private static Drawable drawable;
	/**
	 * Agi added by defender to each side and still to be taken back by actualizar; 0 means no
	 * boost is pending.
	 */
	private int subidaAgiProta,subidaAgiMalo;
	// Efectos sonido.
	private boolean sonido;
	/**
	 * Both sound flags come from the "opciones" preferences and default to true; they are passed
	 * to every Sonido and Musica call.
	 */
	private boolean musica;
	/**
	 * Result of the hero's setExp call on victory; it selects result code 1 instead of 0 in
	 * alSalir.
	 */
	private boolean levelup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.combate);
		Bundle b = this.getIntent().getExtras();
		prota = (Personaje) b.get("prota");
		mapa = (Mapa) b.get("mapa");
		posX = b.getInt("posX");
		posY = b.getInt("posY");
		objeto = b.getString("objeto");
		desc = (TextView) this.findViewById(R.id.textViewDescCombate);
		// Runs while malo is still null and momento is unset; both Agi counters are 0 at this
		// point, so only the hero labels are filled.
		actualizar();
		jefefinalKO = false;
		// Comprobamos si el tipo de batalla es el del evento final.
		jefefinal = mapa.getEventos(posX, posY) == 1111;
		// Crear personaje enemigo.
		if (jefefinal) {
			this.malo = new Personaje(getString(R.string.typeBoss));
		} else {
			// Gives a level from 0 to the hero's level plus 1; a level 3 hero, for example, meets
			// enemies of level 0 to 4.
			int nivel_aleatorio = (int) (Math.random() * (prota.getNivel() + 2));
			this.malo = new Personaje(getApplicationContext(), nivel_aleatorio);
		}
		// The bar's maximum and start value are the enemy's full life, so each hit subtracted
		// later leaves the bar in step with getVidaActual.
		vidaE = (ProgressBar) findViewById(R.id.progressBarvida);
		vidaE.setMax(this.malo.getVida());
		vidaE.setProgress(this.malo.getVida());
		// Poner mensaje de descripcion.
		if (jefefinal) {
			this.desc.setText(getString(R.string.teencuentrasjefe) + " " + this.malo.getNombre() + ", " +this.malo.getRaza()+ getString(R.string.teencuentrasjefe2));
		} else {
			this.desc.setText(getString(R.string.teencuentras) + " " + this.malo.getNombre() + ", " 
							+ this.malo.getRaza()+ getString(R.string.teencuentras2) 
							+ " (" + getString(R.string.level2d) + " " 
							+ this.malo.getNivel() + ")");
		}
		// Needs malo to exist, because the image is chosen from the enemy's race.
		cambiarImagenEnemigo();
		// Ponemos el momento de combate inicial (antes de los cambios).
		this.momento = estadoCombate.PRINCIPIO;
		// Sonido
		SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
		// Preferences are read after the enemy and texts are set up; onStart passes the music flag
		// to Musica.
		sonido = settings.getBoolean("sonido", true);
		musica = settings.getBoolean("musica", true);
		//Nivel.
		this.levelup=false;
	}

	/**
	 * Returns false for every key without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Sin llamar a super, el boton atras no cierra el combate.
		return false;
	}

	/**
	 * Music is stopped whenever the activity leaves the screen; onStart restarts it only if no
	 * player exists.
	 */
	@Override
	protected void onStop() {
		Musica.para_musica();
		super.onStop();
	}

	@Override
	protected void onStart() {
		// Starts a track only when Musica has no player, so an existing player is left running;
		// boss fights get their own track.
		if (Musica.get_mireproductor()==null){
			if (jefefinal) 
				Musica.reproduce(this.getApplication(), R.raw.jefefinal, musica);
			else 
				Musica.reproduce(this.getApplication(), R.raw.battle, musica);
		}
		super.onStart();
	}

	/**
	 * Ends the fight: it is reached from the FINAL phase or from a successful flee. Outside boss
	 * fights it overwrites the cell's event with a random value from 1 to 1000, so the boss cell
	 * keeps its 1111 event. Result code 1 means the hero levelled up; 0 covers defeat, flight and
	 * victory without a level.
	 */
	public void alSalir() {
		if (!jefefinal)
			mapa.setEvento(posX,posY,((int)(Math.random()*1000))+1);
		Intent intent = new Intent();
		intent.putExtra("prota", this.prota);
		intent.putExtra("mapa", mapa);
		intent.putExtra("posX", posX);
		intent.putExtra("posY", posY);
		intent.putExtra("objeto", objeto);
		intent.putExtra("jefe", jefefinalKO);
		if (this.levelup)
			setResult(1, intent);
		else
			setResult(0, intent);
		finish();
	}

	/**
	 * Detaches drawables from the whole view tree before asking the collector for a cleanup.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.combateView));
		System.gc();// Hay que pedir limpieza al recolector
		Runtime.getRuntime().gc();
	}

	/**
	 * Walks the tree depth first. Children are unbound before removeAllViews runs, because the
	 * loop reads them by index with getChildAt.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	
	/**
	 * Refreshes the hero's labels and reverts an Agi boost recorded by defender once the other
	 * side's action has resolved, resetting its counter to 0. onCreate calls this before malo
	 * exists; that works only because both counters still hold 0, so malo is not touched.
	 */
	public void actualizar(){
		TextView vida = (TextView) this.findViewById(R.id.textViewVidaCombate);
		vida.setText(this.prota.getVidaActual() + "/" + this.prota.getVida());
		TextView energia = (TextView) this.findViewById(R.id.textViewEnergiaCombate);
		energia.setText(this.prota.getEnergiaActual() + "/" + this.prota.getEnergia());
		TextView limite = (TextView)this.findViewById(R.id.textViewLimiteCombate);
		limite.setText(getString(R.string.menu_limit) + " " + this.prota.getLimite() + "%");
		if (subidaAgiMalo>0 && this.momento == estadoCombate.JRESULTADO){//Atacado
			this.malo.setAgi(this.malo.getAgi()-subidaAgiMalo);
			subidaAgiMalo=0;			
		}
		if (subidaAgiProta>0 && this.momento == estadoCombate.ERESULTADO){//Atacado
			this.prota.setAgi(this.prota.getAgi()-subidaAgiProta);
			subidaAgiProta=0;			
		}
	}

	/**
	 * Checks the enemy first and then the hero; both checks run, so the method returns true when
	 * either side, or both, has life below 1.
	 */
	public boolean finBatalla() {
		boolean b = false;
		// Personaje malo KO
		if (this.malo.getVidaActual() < 1) {
			// Dar experiencia.
			int exp_a_ganar = (this.malo.getNivel()-this.prota.getNivel())*10+40;
			// The formula gives 40 at equal levels and 10 less for each level the enemy is below
			// the hero. At four or more levels below, the result falls under 3 and is raised to
			// 10, so victory always yields at least 10 experience. An enemy at level 6 against a
			// level 5 hero gives 50.
			if (exp_a_ganar<3) exp_a_ganar=10;
			// Sonido fin combate;
			Musica.para_musica();
			Musica.reproduce(getApplicationContext(), R.raw.victoryone, musica);
			// setExp's return value is kept so that alSalir and the toast below can tell a
			// level-up from a plain experience gain.
			levelup = this.prota.setExp(this.prota.getExp() + exp_a_ganar);
			this.desc.setText(getString(R.string.derrotastes) + " "
					+ this.malo.getNombre() + ".\n");
			// Two d30 rolls, so the reward ranges from 2 to 60 coins.
			int dineroGanado=unDado30()+unDado30();
			prota.setDinero(prota.getDinero()+dineroGanado);
			if (jefefinal) {
				jefefinalKO = true;//Finalizamos juego.
			} else {
				if (levelup){
					Toast.makeText(this,getString(R.string.ganastescombate) + " " + dineroGanado + " " + getString(R.string.ganastescombatenvl), Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(this,getString(R.string.ganastescombate) + " " + dineroGanado + " " +getString(R.string.ganastescombateexp), Toast.LENGTH_LONG).show();
				}
			}
			b = true;
		}
		// Personaje prota KO
		if (this.prota.getVidaActual() < 1) {
			// A hero knockout still returns true, so siguienteFase sets FINAL and the next
			// Continuar leaves through alSalir.
			Sonido.reproduce(getApplicationContext(), R.raw.die, sonido);
			this.desc.setText(getString(R.string.hassidoderrotado));
			b = true;
			Musica.para_musica();
		}
		return b;
	}

	// Funciones dados.
	public int unDado10() {
		// Returns 1 to 10; Math.random is below 1, so the truncated product is at most 9.
		return (int) (Math.random() * 10) + 1;
	}

	/**
	 * Returns 1 to 30, by the same rule as unDado10.
	 */
	public int unDado30() {
		return (int) (Math.random() * 30) + 1;
	}

	// FUNCIONES COMBATE
	public void combateInicio() {
		// Each side rolls Agi plus a d10, and a tie goes to the hero because the test is strictly
		// less than; with Agi 5 and a roll of 7 against Agi 6 and a roll of 6, both total 12, so
		// the hero goes first. EMOSTRAR leads siguienteFase straight to maloIA.
		int inicioProta = this.prota.getAgi() + unDado10();
		int inicioMalo = this.malo.getAgi() + unDado10();
		if (inicioProta < inicioMalo) {// Pega primero el malo.
			this.momento = estadoCombate.EMOSTRAR;
		} else {// Pega primero el bueno.
			this.momento = estadoCombate.JELECCION;
		}
		siguienteFase();
	}

	/**
	 * Picks one of six equally likely options, and attacking covers two of them. It runs in
	 * EMOSTRAR, so the chosen method only announces and records accionActual, except defender,
	 * which applies its boost at once.
	 */
	public void maloIA() {
		// Inteligencia artificial del malo, genera una acción aleatoria.
		int opcion = (int) (Math.random() * 6) + 1;
		switch (opcion) {
		case 1:
			atacar(this.malo, this.prota);
			break;
		case 2:
			defender(this.malo, 1);
			break;
		case 3:
			atacarMagia(this.malo, this.prota);
			break;
		case 4:
			atacar(this.malo, this.prota);
			break;
		case 5:
			// Integer halves: with 9 maximum energy the enemy shouts only at 4 or less and
			// otherwise casts magic.
			if (this.malo.getEnergia() / 2 >= this.malo.getEnergiaActual()) {
				gritar(this.malo);
			} else {
				atacarMagia(malo, prota);
			}
			break;
		case 6:
			// With 15 maximum life the half is 7, so the enemy heals at 7 or less and defends
			// otherwise.
			if (this.malo.getVida() / 2 >= this.malo.getVidaActual()) {
				curarse(this.malo);
			} else {
				defender(malo, 1);
			}
			break;
		}
	}

	/**
	 * Called after every phase change. The knockout check comes first, so a blow struck in a
	 * resolve phase ends the fight on the next Continuar, before the other side can act.
	 */
	public void siguienteFase() {
		if (finBatalla()) {
			this.momento = estadoCombate.FINAL;
		} else {
			switch (this.momento) {
			case JELECCION:
				mostrarAcciones(true);
				this.desc.setText(getString(R.string.eligecomando));
				break;
			// momento is already a resolve phase here, so each called method applies its effect
			// instead of announcing.
			case JRESULTADO:
				// Llamar segun la opcion elegida (prota).
				switch (this.accionActual) {
				case ATACAR:
					atacar(this.prota, this.malo);
					break;
				// defender acts only when announced, so this call just refreshes the labels.
				case DEFENDER:
					defender(this.prota, 0);
					break;
				case ATACARMAGIA:
					atacarMagia(this.prota, this.malo);
					break;
				case HUIR:
					huir(this.prota, this.malo);
					break;
				case ATACARLOCO:
					atacarLoco(this.prota, this.malo);
					break;
				case GRITAR:
					gritar(this.prota);
					break;
				case TAPARSEHERIDA:
					taparseHerida(this.prota);
					break;
				case CURARSE:
					curarse(this.prota);
					break;
				case LIMITE:
					limite(this.prota, this.malo);
					break;
				default:
					Log.e("error", "mmmm creo que sabes que linea3");
					break;
				}
				break;
			// The enemy picks and announces its action; the next Continuar moves to ERESULTADO to
			// resolve it.
			case EMOSTRAR:
				maloIA();

				break;
			// Nothing to do: the hero's announcement was already shown by the click handler.
			case JMOSTRAR:
				break;
				// Turno del enemigo
			case ERESULTADO:
				// Mirrors the hero's dispatch with the roles swapped, using the action maloIA
				// recorded.
				switch (this.accionActual) {
				case ATACAR:
					atacar(this.malo, this.prota);
					break;
				case DEFENDER:
					defender(this.malo, 1);
					break;
				case ATACARMAGIA:
					atacarMagia(this.malo, this.prota);
					break;
				case HUIR:
					huir(this.malo, this.prota);
					break;
				case ATACARLOCO:
					atacarLoco(this.malo, this.prota);
					break;
				case GRITAR:
					gritar(this.malo);
					break;
				case TAPARSEHERIDA:
					taparseHerida(this.malo);
					break;
				case CURARSE:
					curarse(this.malo);
					break;
				case LIMITE:
					limite(this.malo, this.prota);
					break;
				default:
					Log.e("error", "mmmm creo que sabes que linea2");
					break;
				}
				break;
			default:
				Log.e("error", "mmmm creo que sabes que linea");
				break;
			}
		}
	}

	/**
	 * true shows the two rows of command buttons and hides Continuar; false does the reverse.
	 * botonesHab always follows the same value.
	 */
	private void mostrarAcciones(boolean bool) {
		this.botonesHab = bool;
		if (bool) {
			Button b = (Button) this.findViewById(R.id.buttonContinuarMsg);
			b.setVisibility(View.GONE);
			LinearLayout l1 = (LinearLayout) this
					.findViewById(R.id.linearLayoutFila1);
			l1.setVisibility(View.VISIBLE);
			LinearLayout l2 = (LinearLayout) this
					.findViewById(R.id.linearLayoutFila2);
			l2.setVisibility(View.VISIBLE);
		} else {
			Button b = (Button) this.findViewById(R.id.buttonContinuarMsg);
			b.setVisibility(View.VISIBLE);
			LinearLayout l1 = (LinearLayout) this
					.findViewById(R.id.linearLayoutFila1);
			l1.setVisibility(View.GONE);
			LinearLayout l2 = (LinearLayout) this
					.findViewById(R.id.linearLayoutFila2);
			l2.setVisibility(View.GONE);
		}
	}

	/**
	 * Puts the image for the enemy's race into the static drawable field and shows it.
	 */
	private void cambiarImagenEnemigo() {
		ImageView imagen = (ImageView) this.findViewById(R.id.imagenEnemigo);
		drawable = devolverImagenEnemigo(this.malo.getRaza());
		imagen.setImageDrawable(drawable);
	}

	/**
	 * Maps each race string to an asset name: e1 to e28, jefe and ef1 to ef10. When no test
	 * matches, the result stays null. Any exception from loading is logged, and the drawable as it
	 * stands at that moment is returned.
	 */
	private Drawable devolverImagenEnemigo(String s) {
		drawable = null;
		try {
			if (s == getString(R.string.typeEnemy1))
				drawable = getAssetImage(getApplication(), "e1");
			if (s == getString(R.string.typeEnemy2))
				drawable = getAssetImage(getApplication(), "e2");
			if (s == getString(R.string.typeEnemy3))
				drawable = getAssetImage(getApplication(), "e3");
			if (s == getString(R.string.typeEnemy4))
				drawable = getAssetImage(getApplication(), "e4");
			if (s == getString(R.string.typeEnemy5))
				drawable = getAssetImage(getApplication(), "e5");
			if (s == getString(R.string.typeEnemy6))
				drawable = getAssetImage(getApplication(), "e6");
			if (s == getString(R.string.typeEnemy7))
				drawable = getAssetImage(getApplication(), "e7");
			if (s == getString(R.string.typeEnemy8))
				drawable = getAssetImage(getApplication(), "e8");
			if (s == getString(R.string.typeEnemy9))
				drawable = getAssetImage(getApplication(), "e9");
			if (s == getString(R.string.typeEnemy10))
				drawable = getAssetImage(getApplication(), "e10");
			if (s == getString(R.string.typeEnemy11))
				drawable = getAssetImage(getApplication(), "e11");
			if (s == getString(R.string.typeEnemy12))
				drawable = getAssetImage(getApplication(), "e12");
			if (s == getString(R.string.typeEnemy13))
				drawable = getAssetImage(getApplication(), "e13");
			if (s == getString(R.string.typeEnemy14))
				drawable = getAssetImage(getApplication(), "e14");
			if (s == getString(R.string.typeEnemy15))
				drawable = getAssetImage(getApplication(), "e15");
			if (s == getString(R.string.typeEnemy16))
				drawable = getAssetImage(getApplication(), "e16");
			if (s == getString(R.string.typeEnemy17))
				drawable = getAssetImage(getApplication(), "e17");
			if (s == getString(R.string.typeEnemy18))
				drawable = getAssetImage(getApplication(), "e18");
			if (s == getString(R.string.typeEnemy19))
				drawable = getAssetImage(getApplication(), "e19");
			if (s == getString(R.string.typeEnemy20))
				drawable = getAssetImage(getApplication(), "e20");
			if (s == getString(R.string.typeEnemy21))
				drawable = getAssetImage(getApplication(), "e21");
			if (s == getString(R.string.typeEnemy22))
				drawable = getAssetImage(getApplication(), "e22");
			if (s == getString(R.string.typeEnemy23))
				drawable = getAssetImage(getApplication(), "e23");
			if (s == getString(R.string.typeEnemy24))
				drawable = getAssetImage(getApplication(), "e24");
			if (s == getString(R.string.typeEnemy25))
				drawable = getAssetImage(getApplication(), "e25");
			if (s == getString(R.string.typeEnemy26))
				drawable = getAssetImage(getApplication(), "e26");
			if (s == getString(R.string.typeEnemy27))
				drawable = getAssetImage(getApplication(), "e27");
			if (s == getString(R.string.typeEnemy28))
				drawable = getAssetImage(getApplication(), "e28");
			if (s == getString(R.string.typeBoss))
				drawable = getAssetImage(getApplication(), "jefe");
			if (s == getString(R.string.typeEnemyf1))
				drawable = getAssetImage(getApplication(), "ef1");
			if (s == getString(R.string.typeEnemyf2))
				drawable = getAssetImage(getApplication(), "ef2");
			if (s == getString(R.string.typeEnemyf3))
				drawable = getAssetImage(getApplication(), "ef3");
			if (s == getString(R.string.typeEnemyf4))
				drawable = getAssetImage(getApplication(), "ef4");
			if (s == getString(R.string.typeEnemyf5))
				drawable = getAssetImage(getApplication(), "ef5");
			if (s == getString(R.string.typeEnemyf6))
				drawable = getAssetImage(getApplication(), "ef6");
			if (s == getString(R.string.typeEnemyf7))
				drawable = getAssetImage(getApplication(), "ef7");
			if (s == getString(R.string.typeEnemyf8))
				drawable = getAssetImage(getApplication(), "ef8");
			if (s == getString(R.string.typeEnemyf9))
				drawable = getAssetImage(getApplication(), "ef9");
			if (s == getString(R.string.typeEnemyf10))
				drawable = getAssetImage(getApplication(), "ef10");

		} catch (Exception e) {
			Log.e("imagen error", "imagen error combate");
		}
		return drawable;

	}

	/**
	 * Loads assets/drawable/<filename>.jpg and wraps the decoded bitmap with the app's resources.
	 * An IOException from opening the file goes to the caller.
	 */
	public static Drawable getAssetImage(Context context, String filename)
			throws IOException {
		AssetManager assets = context.getResources().getAssets();
		// try-with-resources closes the buffered stream, and with it the asset stream, even if
		// decoding throws.
		try (InputStream buffer = new BufferedInputStream(assets.open("drawable/"
				+ filename + ".jpg"))) {
			Bitmap bitmap = BitmapFactory.decodeStream(buffer);
			return new BitmapDrawable(context.getResources(), bitmap);
		}
	}
	// Funciones de accion.

	public void atacar(Personaje agresor, Personaje victima) {
		// Resolve mode: damage is attack plus d10 minus defence minus d10. With attack 8, defence
		// 5 and rolls 6 and 3, the victim loses 6. A result of 0 or less is a miss.
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			int resultado = (agresor.getAtaque() + unDado10())
					- victima.getDefensa() - unDado10();
			if (resultado > 0) {
				// Golpeado
				Sonido.reproduce(getApplicationContext(), R.raw.hurt, sonido);
				this.desc.setText(victima.getNombre() + " "
						+ getString(R.string.sufriodano) + " " + resultado
						+ " " + getString(R.string.sufriodano2));
				victima.setVidaActual(victima.getVidaActual() - resultado);
				// The life bar belongs to the enemy, so it is lowered only when the victim is an
				// enemy or the boss.
				if (victima.getTipoPj() == tipoPersonaje.Enemigo
						|| victima.getTipoPj() == tipoPersonaje.Jefe)
					this.vidaE.setProgress(this.vidaE.getProgress() - resultado);
			} else {
				// Esquivado
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.falloataque));
			}
		} else {
			// Announce mode only records the action; damage comes in the following resolve phase.
			this.desc.setText(agresor.getNombre() + " "
					+ getString(R.string.XattackY) + " " + victima.getNombre()
					+ ".\n");
			this.accionActual = acciones.ATACAR;
		}
		actualizar();
	}

	/**
	 * Acts only in an announce phase: it adds 4 Agi at once, to the hero when quien is 0 and to
	 * the enemy otherwise. It then jumps momento to the resolve phase, so the next Continuar
	 * passes the turn. Because actualizar runs after the jump, a hero defence at JRESULTADO takes
	 * back a pending enemy boost straight away.
	 */
	public void defender(Personaje p, int quien) {
		if (this.momento == estadoCombate.JMOSTRAR
				|| this.momento == estadoCombate.EMOSTRAR) {
			this.accionActual = acciones.DEFENDER;
			this.desc.setText(p.getNombre() + " "
					+ getString(R.string.posiciondefensa));
			// The boost is recorded in the matching counter so that actualizar removes exactly 4
			// once the opponent's action has resolved.
			if (quien == 0){
				subidaAgiProta=4;
				this.prota.setAgi(this.prota.getAgi()+subidaAgiProta);
			}else{
				subidaAgiMalo=4;
				this.malo.setAgi(this.malo.getAgi()+subidaAgiMalo);
			}
			if (this.momento == estadoCombate.JMOSTRAR)
				this.momento = estadoCombate.JRESULTADO;
			else
				this.momento = estadoCombate.ERESULTADO;
		}
		actualizar();
	}

	/**
	 * Unlike the other actions, this one refreshes labels only in resolve mode.
	 */
	public void atacarMagia(Personaje agresor, Personaje victima) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			// Energy is spent before the roll, so a miss still costs 1 point.
			agresor.setEnergiaActual(agresor.getEnergiaActual() - 1);
			// Special attack gets a fixed +2 on top of its d10. Special attack 5 against special
			// defence 6 with rolls 4 and 4 gives 1 damage.
			int resultado = (agresor.getAtaqueEspecial() + unDado10() + 2)
					- victima.getDefensaEspecial() - unDado10();
			if (resultado > 0) {
				// Golpeado
				Sonido.reproduce(getApplicationContext(), R.raw.hurt, sonido);
				this.desc.setText(victima.getNombre() + " "
						+ getString(R.string.sufriodano) + " " + resultado
						+ " " + getString(R.string.sufriodano2));
				victima.setVidaActual(victima.getVidaActual() - resultado);
				if (victima.getTipoPj() == tipoPersonaje.Enemigo
						|| victima.getTipoPj() == tipoPersonaje.Jefe)
					this.vidaE.setProgress(this.vidaE.getProgress() - resultado);
			} else {
				// Esquivado
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.fallomagia));
			}
			actualizar();
		} else {
			this.desc.setText(agresor.getNombre() + " "
					+ getString(R.string.XmagicY) + " " + victima.getNombre()
					+ ".\n");
			this.accionActual = acciones.ATACARMAGIA;
		}
	}

	/**
	 * Flight succeeds when the result is above 0 and then leaves the activity at once through
	 * alSalir.
	 */
	public void huir(Personaje activo, Personaje pasivo) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			// Half of Sue is truncated, so Sue 5 adds 2. For example, Agi 6, a roll of 4, plus 2,
			// against Agi 7 and a roll of 7, gives -2, which fails.
			int resultado = (activo.getAgi() + unDado10() + (activo.getSue() / 2))
					- pasivo.getAgi() - unDado10();
			// In the boss fight a flier below level 8 gets +7, which would turn the -2 above into
			// 5 and a success.
			if (jefefinal && activo.getNivel() < 8) {
				resultado = resultado + 7;
			}
			// Si el resultado es mayor de 0 se consigue huir.
			if (resultado > 0) {
				this.desc.setText(activo.getNombre() + " "
						+ getString(R.string.exitohuir));
				// alSalir calls finish, but the rest of this method, including actualizar, still
				// runs.
				alSalir();
			} else {
				this.desc.setText(activo.getNombre() + " "
						+ getString(R.string.fallohuir));
			}
		} else {
			this.desc.setText(activo.getNombre() + " "
					+ getString(R.string.Xhuir));
			this.accionActual = acciones.HUIR;
		}
		actualizar();
	}
	
	/**
	 * Ignores the attacker's own attack and rolls a d30 instead, so the result depends only on
	 * luck and the victim's defence.
	 */
	public void atacarLoco(Personaje agresor, Personaje victima){
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			int resultado = unDado30()
					- victima.getDefensa() - unDado10();
			if (resultado > 0) {
				// Golpeado
				Sonido.reproduce(getApplicationContext(), R.raw.hurt, sonido);
				this.desc.setText(victima.getNombre() + " "
						+ getString(R.string.sufriodano) + " " + resultado
						+ " " + getString(R.string.sufriodano2));
				victima.setVidaActual(victima.getVidaActual() - resultado);
				if (victima.getTipoPj() == tipoPersonaje.Enemigo
						|| victima.getTipoPj() == tipoPersonaje.Jefe)
					this.vidaE.setProgress(this.vidaE.getProgress() - resultado);
			} else if (resultado==0) {
				//Fallo
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.falloataque));
			} else{
				//Se quedo grogui.
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.falloataque));
				// This text replaces the miss message set just before. A negative result hurts the
				// attacker by its absolute value.
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.counterattack)+ " " + (resultado*(-1))
						+ ".\n");
				// Adding a negative result lowers life: a d30 of 5 against defence 8 and a d10 of
				// 4 gives -7, so the attacker loses 7.
				agresor.setVidaActual(agresor.getVidaActual()+resultado);
			}
		} else {
			this.accionActual = acciones.ATACARLOCO;
			this.desc.setText(agresor.getNombre() + " "
					+ getString(R.string.XmadattackY) + " " + victima.getNombre()
					+ ".\n");
		}
		actualizar();
	}

	/**
	 * Resolve mode adds 2 current energy; clickGritar refuses when the hero's energy is full, and
	 * maloIA shouts only at half energy or less.
	 */
	public void gritar(Personaje P) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			Sonido.reproduce(getApplicationContext(), R.raw.upstat, sonido);
			this.desc.setText(P.getNombre() + " "
					+ getString(R.string.mas2energia));
			P.setEnergiaActual(P.getEnergiaActual() + 2);
		} else {
			this.desc.setText(P.getNombre() + " " + getString(R.string.grito));
			this.accionActual = acciones.GRITAR;
		}
		actualizar();
	}

	/**
	 * Restores 20% of maximum life, truncated, so 23 maximum life heals 4.
	 */
	public void taparseHerida(Personaje P) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			Sonido.reproduce(getApplicationContext(), R.raw.upstat, sonido);
			this.desc.setText(P.getNombre() + " "
					+ getString(R.string.mas2salud));
			//para que de un 20 por ciento de la vida total
			P.setVidaActual(P.getVidaActual() + (int)(P.getVida()*0.2));
		} else {
			this.desc.setText(P.getNombre() + " "
					+ getString(R.string.herida));
			this.accionActual = acciones.TAPARSEHERIDA;
		}
		actualizar();
	}

	/**
	 * Life goes up by 5 at resolution. The enemy bar, though, is raised by 5 already when the heal
	 * is announced.
	 */
	public void curarse(Personaje P) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			Sonido.reproduce(getApplicationContext(), R.raw.upstat, sonido);
			this.desc.setText(P.getNombre() + " "
					+ getString(R.string.mas5salud));
			P.setVidaActual(P.getVidaActual() + 5);
		} else {
			this.desc.setText(P.getNombre() + " "
					+ getString(R.string.heal));
			if (P.getTipoPj() == tipoPersonaje.Enemigo
					|| P.getTipoPj() == tipoPersonaje.Jefe)
				this.vidaE.setProgress(this.vidaE.getProgress() + 5);
			this.accionActual = acciones.CURARSE;
		}
		actualizar();
	}

	/**
	 * Resolve mode empties the limit gauge first, then strikes with the larger of attack and
	 * special attack; a tie uses special attack.
	 */
	public void limite(Personaje agresor, Personaje victima) {
		if (this.momento != estadoCombate.JMOSTRAR
				&& this.momento != estadoCombate.EMOSTRAR) {
			agresor.setLimite(0);
			int resultado;
			// The stat plus a d10 is tripled before physical defence and a d10 are taken off.
			// Attack 10 with a roll of 5 against defence 8 and a roll of 3 gives 34 damage.
			if (agresor.getAtaque()>agresor.getAtaqueEspecial())
				resultado = (agresor.getAtaque() + unDado10()) * 3
						- victima.getDefensa() - unDado10();
			else
				resultado = (agresor.getAtaqueEspecial() + unDado10()) * 3
						- victima.getDefensa() - unDado10();
			if (resultado > 0) {
				// Golpeado
				Sonido.reproduce(getApplicationContext(), R.raw.explosion, sonido);
				this.desc.setText(victima.getNombre() + " "
						+ getString(R.string.sufriodano) + " " + resultado
						+ " " + getString(R.string.sufriodano2));
				victima.setVidaActual(victima.getVidaActual() - resultado);
				if (victima.getTipoPj() == tipoPersonaje.Enemigo
						|| victima.getTipoPj() == tipoPersonaje.Jefe)
					this.vidaE.setProgress(this.vidaE.getProgress() - resultado);
			} else {
				// Esquivado
				this.desc.setText(agresor.getNombre() + " "
						+ getString(R.string.falloataque));
			}
		} else {
			this.desc.setText(agresor.getNombre() + " "
					+ getString(R.string.xlimitattacky) + " " + victima.getNombre()
					+ ".\n");
			this.accionActual = acciones.LIMITE;
		}
		actualizar();
	}
	
	//
	// CLICKS
	//
	public void clickAtacar(View button) {
		// Every command handler follows the same pattern: check botonesHab, enter JMOSTRAR, hide
		// the buttons, then call the action in announce mode.
		if (this.botonesHab) {
			this.momento = estadoCombate.JMOSTRAR;
			mostrarAcciones(false);
			atacar(this.prota, this.malo);
		}
	}

	public void clickDefensa(View button) {
		if (this.botonesHab) {
			this.momento = estadoCombate.JMOSTRAR;
			mostrarAcciones(false);
			defender(this.prota, 0);
		}
	}

	public void clickLimite(View button) {
		if (this.botonesHab) {
			// The limit must be 100 or more. A refusal only shows a toast, leaving the phase and
			// buttons as they were.
			if (this.prota.getLimite() > 99) {
				this.momento = estadoCombate.JMOSTRAR;
				mostrarAcciones(false);
				limite(prota, this.malo);
				this.accionActual = acciones.LIMITE;
			} else
				Toast.makeText(this, getString(R.string.nosuflimite),
						Toast.LENGTH_LONG).show();
		}
	}

	public void clickAtacarLoco(View button) {
		if (this.botonesHab) {
			this.momento = estadoCombate.JMOSTRAR;
			mostrarAcciones(false);
			atacarLoco(this.prota, this.malo);
		}
	}

	public void clickGritar(View button) {
		if (this.botonesHab) {
			// A hero with full energy cannot shout; the choice phase stays open.
			if (this.prota.getEnergiaActual() == this.prota.getEnergia()) {
				Toast.makeText(this, getString(R.string.enegyfull),
						Toast.LENGTH_LONG).show();
			} else {
				this.momento = estadoCombate.JMOSTRAR;
				mostrarAcciones(false);
				gritar(this.prota);
			}
		}
	}

	public void clickHerida(View button) {
		if (this.botonesHab) {
			// A hero with full life cannot dress a wound; the choice phase stays open.
			if (this.prota.getVidaActual() == this.prota.getVida()) {
				Toast.makeText(this, getString(R.string.lifefull),
						Toast.LENGTH_LONG).show();
			} else {
				this.momento = estadoCombate.JMOSTRAR;
				mostrarAcciones(false);
				taparseHerida(this.prota);
			}
		}
	}

	public void clickHuir(View button) {
		if (this.botonesHab) {
			this.momento = estadoCombate.JMOSTRAR;
			mostrarAcciones(false);
			huir(this.prota, this.malo);
		}
	}

	public void clickMagia(View button) {
		if (this.botonesHab) {
			// Magic needs at least 1 energy, the cost atacarMagia takes when it resolves.
			if (this.prota.getEnergiaActual() > 0) {
				this.momento = estadoCombate.JMOSTRAR;
				mostrarAcciones(false);
				atacarMagia(this.prota, this.malo);
			} else {
				Toast.makeText(this, getString(R.string.noenergy),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Advances the cycle JMOSTRAR, JRESULTADO, EMOSTRAR, ERESULTADO, JELECCION, with siguienteFase
	 * run after each step. PRINCIPIO starts the first-strike roll, and FINAL leaves.
	 */
	public void clickContinuar(View button) {
		switch (this.momento) {
		// In the choice phase Continuar is hidden, and a press here only repeats the prompt to
		// choose a command.
		case JELECCION:
			this.desc.setText(getString(R.string.eligecomando2));
			break;
		case JMOSTRAR:
			this.momento = estadoCombate.JRESULTADO;
			siguienteFase();
			break;
		case JRESULTADO:
			this.momento = estadoCombate.EMOSTRAR;
			siguienteFase();
			break;
		case EMOSTRAR:
			this.momento = estadoCombate.ERESULTADO;
			siguienteFase();
			break;
		case ERESULTADO:
			this.momento = estadoCombate.JELECCION;
			siguienteFase();
			break;
		case PRINCIPIO:
			combateInicio();
			break;
		// Only reachable after finBatalla reported a knockout, so alSalir returns the final state.
		case FINAL:
			alSalir();
			break;
		}
	}
}
