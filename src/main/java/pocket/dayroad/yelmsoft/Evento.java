/*
 * Runs one map-tile encounter as an Android screen. The tile's event number, read from the Mapa
 * passed in the launching Intent, picks one handler, and that handler fills in the title,
 * description, picture and four coloured buttons. Every button click goes back through the same
 * dispatcher with an option number, so each handler acts as a small state machine: option 0 is the
 * first display and 1 to 4 are the clicked colours. The shared fields aleatorio and resuelto carry
 * the chosen variant and the finished flag between clicks. Once resuelto is set, the next click
 * goes to alSalir, which rerolls the tile, packs the changed state into a result Intent and closes
 * the screen.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Started for a result: it expects extras prota, mapa, posX, posY, objeto and bonusCombate, and
 * returns the same keys plus jefe, with result code 1 or 0.
 */
public class Evento extends Activity {
	private Personaje prota;
	private Mapa mapa;
	/**
	 * Name of the single carried item; the empty string means no item, which is what
	 * evConseguirObjeto and evDarObjeto test with length().
	 */
	private String objeto;
	private TextView titulo;
	private TextView desc;
	/**
	 * Tile coordinates of this event, used to read and reroll the tile's event number and to
	 * compare with the boss position in evPistaJefe.
	 */
	private int posX;
	private int posY;
	/**
	 * The four answer buttons; ordenesBotones fills them in yellow, red, green, blue order, which
	 * matches the option numbers 1, 2, 3, 4 that the click handlers send.
	 */
	private TextView rojo;
	private TextView azul;
	private TextView amarillo;
	private TextView verde;
	/**
	 * Set once an event's outcome is on screen; from then on llamarEvento sends any click to
	 * alSalir instead of back into a handler.
	 */
	private boolean resuelto = false;
	/**
	 * Holds the boolean returned by the last prota.setExp call during this event; alSalir turns
	 * true into result code 1.
	 */
	private boolean levelup;
	/**
	 * Shared scratch value. Multi-step events store their chosen variant here so the answer click
	 * replays the same case instead of rolling a new one, and the item events store a price here.
	 * coloresContinuar resets it to 0, which the variant events read as a request for a fresh
	 * roll.
	 */
	private int aleatorio;
	private int bonusCombate;
	/**
	 * Item name offered by evConseguirObjeto, kept between the offer and the green click that buys
	 * it.
	 */
	private String posibleObjeto;
	/**
	 * Static, so the last picture loaded is shared by every instance of this screen;
	 * cambiarImagenEvento nulls it before each load.
	 */
	private static Drawable drawable;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evento);

        // Extras are read without a null check, so the launcher must pass a Bundle with these
        // keys, and the casts need the stored objects to be a Personaje and a Mapa.
        Bundle b = getIntent().getExtras();
		prota = (Personaje) b.get("prota");
		mapa = (Mapa) b.get("mapa");
		posX = b.getInt("posX");
		posY = b.getInt("posY");
		objeto = b.getString("objeto");
		bonusCombate = b.getInt("bonusCombate");
		
		titulo = (TextView)findViewById(R.id.textViewTitulo);
		desc = (TextView)findViewById(R.id.textViewDesc);
		rojo = (TextView)findViewById(R.id.textRed);
		verde = (TextView)findViewById(R.id.textGreen);
		amarillo = (TextView)findViewById(R.id.textYellow);
		azul = (TextView)findViewById(R.id.textBlue);
		// Fresh per-event state before the first dispatch; option 0 means show the event, not a
		// button click.
		aleatorio = 0;
		levelup = false;
		llamarEvento(0);
    }
       
    @Override
    public void onDestroy(){
		super.onDestroy();
		// Detaches drawable callbacks and the view tree before asking the runtime for garbage
		// collection.
		unbindDrawables(findViewById(R.id.eventoView));
		System.gc();
		Runtime.getRuntime().gc();
	}
    
    /**
     * Walks the view tree depth first, clearing each background's callback; for a group, every
     * child is visited before removeAllViews detaches them, so no child is skipped.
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
     * Layout click handlers, each mapped to a fixed option number: yellow 1, red 2, green 3, blue
     * 4.
     */
    public void clickYellow(View button) {
    	llamarEvento(1);
    }
    
    public void clickRed(View button) {
    	llamarEvento(2);
    }
    
    public void clickGreen(View button) {
    	llamarEvento(3);
    }
    
    public void clickBlue(View button) {
    	llamarEvento(4);
    }
    
    /**
     * Entry point for the first display and for every click. Until the event is resolved it
     * rereads the tile's event number each time, so later clicks reach the same handler. Example:
     * 250 is above 240 and at most 280, so evConseguirObjeto runs.
     */
    public void llamarEvento(int boton) {
		if(resuelto) {
			alSalir();
		}
		else {
			// Bands from 201 to 840 are 40 wide, and later ones narrow to 30 or 20, so events past
			// 840 come up less often. Anything outside 201 to 1000, including the fixed codes 1111
			// and 1010, falls to evNoPasaNada; for a tile rerolled by alSalir that is 200 of the
			// 1000 possible values.
			int numEvento = mapa.getEventos(posX, posY);
			if (numEvento > 200 && numEvento <= 240) {
				evNoPasaNada(boton);
			}
			else if (numEvento > 240 && numEvento <= 280) {
				evConseguirObjeto(boton);
			}
			else if (numEvento > 280 && numEvento <= 320) {
				evDarObjeto(boton);
			}
			else if (numEvento > 320 && numEvento <= 360) {
				evElegirPerderVida(boton);
			}
			else if (numEvento > 360 && numEvento <= 400) {
				ev100Limite(boton);
			}
			else if (numEvento > 400 && numEvento <= 440) {
				evApuestas(boton);
			}
			else if (numEvento > 440 && numEvento <= 480) {
				evInformacionInutil(boton);
			}
			else if (numEvento > 480 && numEvento <= 520) {
				evRatioCombate(boton);
			}
			else if (numEvento > 520 && numEvento <= 560) {
				evElecciones(boton);
			}
			else if (numEvento > 560 && numEvento <= 600) {
				evAngelLago(boton);
			}
			else if (numEvento > 600 && numEvento <= 640) {
				evRecuperarVida(boton);
			}
			else if (numEvento > 640 && numEvento <= 680) {
				evDonarDinero(boton);
			}
			else if (numEvento > 680 && numEvento <= 720) {
				evPerderVida(boton);
			}
			else if (numEvento > 720 && numEvento <= 760) {
				evGanarDinero(boton);
			}
			else if (numEvento > 760 && numEvento <= 800) {
				evPistaJefe(boton);
			}
			else if (numEvento > 800 && numEvento <= 840) {
				evRetoHabilidad(boton);
			}
			else if (numEvento > 840 && numEvento <= 870) {
				ev0Limite(boton);
			}
			else if (numEvento > 870 && numEvento <= 890) {
				evGanarExp(boton);
			}
			else if (numEvento > 890 && numEvento <= 920) {
				evGanarEnergia(boton);
			}
			else if (numEvento > 920 && numEvento <= 940) {
				evMedicoCaro(boton);
			}
			else if (numEvento > 940 && numEvento <= 960) {
				evGanarAtributo(boton);
			}
			else if (numEvento > 960 && numEvento <= 980) {
				evElegirMorir(boton);
			}
			else if (numEvento > 980 && numEvento <= 1000) {
				evRoboInevitable(boton);
			}
			else
				evNoPasaNada(boton);
		}
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// True for the back key consumes it, so this screen can only be left through the event
    	// buttons; because of the short circuit, super sees only other keys.
    	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    
    /**
     * Rerolls the tile to a new event number unless it holds 1111 or 1010, which stay fixed;
     * Math.random() * 1000 + 1 lies in [1, 1001), so the cast gives 1 to 1000.
     */
    public void alSalir() {
    	if(mapa.getEventos(posX, posY) != 1111 && mapa.getEventos(posX, posY) != 1010) {
        	mapa.setEvento(posX, posY,(int) (Math.random() * 1000 + 1));
		}
    	// Packs the character, map, position, item and combat bonus for the caller; jefe is always
    	// false from this screen.
    	Intent intent = new Intent();
    	intent.putExtra("prota", prota);
		intent.putExtra("mapa", mapa);
		intent.putExtra("posX", posX);
		intent.putExtra("posY", posY);
		intent.putExtra("objeto", objeto);		
		intent.putExtra("jefe", false);
		intent.putExtra("bonusCombate", bonusCombate);
        // Result code 1 when the last setExp call returned true, otherwise 0.
        if(levelup) {
            setResult(1,intent);
        } else {
            setResult(0,intent);
        }
    	finish();
    }
    
    /**
     * Turns all four buttons into continue and clears aleatorio. Handlers call it together with
     * resuelto = true, so the next press of any button leaves through alSalir. A handler that
     * stores a variant in aleatorio must do so after calling it.
     */
    private void coloresContinuar() {
    	rojo.setText(getString(R.string.continuar));
    	azul.setText(getString(R.string.continuar));
    	amarillo.setText(getString(R.string.continuar));
    	verde.setText(getString(R.string.continuar));
    	aleatorio = 0;
    }
    
    /**
     * Parameters come in option order (yellow 1, red 2, green 3, blue 4), not in the order the
     * setters run. An empty string leaves a button blank, and in the two-choice handlers a click
     * on a blank yellow or blue button matches no branch, so the event keeps waiting.
     */
    private void ordenesBotones(String Tamarillo, String Trojo, String Tverde, String Tazul) {
    	rojo.setText(Trojo);
    	azul.setText(Tazul);
    	amarillo.setText(Tamarillo);
    	verde.setText(Tverde);
    }
    
    /**
     * Shows one of three flavour texts with no effect; the roll runs on every call, but only
     * option 0 shows anything, and because the event resolves at once no later click reaches it.
     */
    public void evNoPasaNada(int opcion) {
    	// (int)(Math.random() * 3 + 1) gives 1, 2 or 3 with equal chance; the same pattern with n
    	// yields 1 to n throughout this class.
    	int resultado = (int) (Math.random() * 3 + 1);
    	
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(16);
					titulo.setText(getString(R.string.ev16pt));
					desc.setText(getString(R.string.ev16pi));
					coloresContinuar();
					resuelto = true;
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(27);
					titulo.setText(getString(R.string.ev27pt));
					desc.setText(getString(R.string.ev27pi));
					coloresContinuar();
					resuelto = true;
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(63);
					titulo.setText(getString(R.string.ev63pt));
					desc.setText(getString(R.string.ev63pi));
					coloresContinuar();
					resuelto = true;
				}
				break;
			}
			default:
				break;
		}
	}

    /**
     * Offers an item for sale only when the item slot is empty; otherwise it shows a message and
     * resolves. Red (2) declines and green (3) buys.
     */
    public void evConseguirObjeto(int opcion) {
    	if(opcion == 0) {
	    	cambiarImagenEvento(65);
			titulo.setText(getString(R.string.ev65pt));
			if(objeto.length() == 0) {
		    	//Opciones
		    	aleatorio = (int) (Math.random() * 30 + 20);
		    	posibleObjeto = Funciones.devolverNombreItem(getApplicationContext());
		    	desc.setText(getString(R.string.ev65pi1) + " " + posibleObjeto + " " + getString(R.string.ev65pi2) + " " + aleatorio + " " + getString(R.string.ev65pi3));
		    	ordenesBotones("",getString(R.string.evento_no),getString(R.string.evento_yes),"");
			}
			else {
				desc.setText(getString(R.string.ev65pi12));
				coloresContinuar();
				resuelto = true;
			}
    	}
    	else if(opcion >= 1 && opcion <= 4 && objeto.length() > 0) {
    		alSalir();
    	}
    	else if (opcion == 3) {//Elegir Si
    		// Buying needs dinero of at least the price: with 30 dinero and a price of 35,
    		// ev65p1r2 shows and nothing changes. The price is read before coloresContinuar clears
    		// aleatorio.
    		if(prota.getDinero() >= aleatorio) {
    			prota.setDinero(prota.getDinero() - aleatorio);
    			objeto = posibleObjeto;
    			desc.setText(getString(R.string.ev65p1r1));
    		}
    		else
    			desc.setText(getString(R.string.ev65p1r2));
    		coloresContinuar();
    		resuelto = true;
    	}
    	else if (opcion == 2) {//Elegir no
    		desc.setText(getString(R.string.ev65p2r1));
    		coloresContinuar();
    		resuelto = true;
    	}
	}
    
    /**
     * When an item is held, offers 20 to 69 dinero for it: green (3) sells and empties objeto, red
     * (2) refuses. With no item it only shows a message and resolves.
     */
    public void evDarObjeto(int opcion) {
    	if(opcion == 0) {
	    	cambiarImagenEvento(61);
			titulo.setText(getString(R.string.ev61pt));
			if(objeto.length() > 0) {
		    	//Opciones
		    	aleatorio = (int) (Math.random() * 50 + 20);
		    	desc.setText(getString(R.string.ev61pi1) + " " + objeto + " " + getString(R.string.ev61pi2) + " " + aleatorio + " " + getString(R.string.ev61pi3));
		    	ordenesBotones("",getString(R.string.evento_no),getString(R.string.evento_yes),"");
			}
			else {
				desc.setText(getString(R.string.ev61pi21));
				coloresContinuar();
				resuelto = true;
			}
    	}
    	else if (opcion == 3) {//Elegir Si
    		// aleatorio still holds the offer here because coloresContinuar runs only after it is
    		// added.
    		prota.setDinero(prota.getDinero() + aleatorio);
    		objeto = "";
    		desc.setText(getString(R.string.ev61p1r1));
    		coloresContinuar();
    		resuelto = true;
    	}
    	else if (opcion == 2) {//Elegir no
    		desc.setText(getString(R.string.ev61p1r2));
    		coloresContinuar();
    		resuelto = true;
    	}
	}
    
	/**
	 * Three two-step risk events. The first call rolls a variant and stores it in aleatorio so the
	 * answer click replays the same case; every resolving branch calls coloresContinuar, which
	 * resets aleatorio for the next event.
	 */
	public void evElegirPerderVida(int opcion) {
		int resultado;
		if(aleatorio == 0)
			resultado = (int) (Math.random() * 3 + 1);
		else
			resultado = aleatorio;
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(12);
					titulo.setText(getString(R.string.ev12pt));
					desc.setText(getString(R.string.ev12pi));
					ordenesBotones("",getString(R.string.ev12p1),getString(R.string.ev12p2),"");
					aleatorio = 1;
				}
				else if(opcion == 2) {
					// Roll 1 to 10 plus getSue() and getInte(). A total of 15 or more adds 3 to
					// vidaActual; otherwise a coin flip takes 2 or 1. Example: roll 8, getSue() 3,
					// getInte() 4 gives 15, so vidaActual rises by 3.
					int suerteTotal = (int) (Math.random() * 10 + 1);
					suerteTotal += prota.getSue() + prota.getInte();
					if(suerteTotal >= 15) {
						desc.setText(getString(R.string.ev12p1r3));
						prota.setVidaActual(prota.getVidaActual() + 3);
					}
					else if((int)(Math.random() * 2 + 1) == 1){
						desc.setText(getString(R.string.ev12p1r1));
						prota.setVidaActual(prota.getVidaActual() - 2);
					}
					else {
						desc.setText(getString(R.string.ev12p1r2));
						prota.setVidaActual(prota.getVidaActual() - 1);
					}
					resuelto = true;
					coloresContinuar();
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev12p2r));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(46);
					titulo.setText(getString(R.string.ev46pt));
					desc.setText(getString(R.string.ev46pi));
					ordenesBotones("",getString(R.string.ev46p1),getString(R.string.ev46p2),"");
					aleatorio = 2;
				}
				else if(opcion == 2) {
					// Roll 1 to 10 plus getSue(). A total from 10 to 14 changes only the text; 15
					// or more refills energiaActual to getEnergia() and sets limite to 100; below
					// 10 sets limite to 0.
					int suerteTotal = (int) (Math.random() * 10 + 1);
					suerteTotal += prota.getSue();
					if(suerteTotal >= 10 && suerteTotal < 15) {
						desc.setText(getString(R.string.ev46p1r2));
					}
					else if(suerteTotal >= 15) {
						desc.setText(getString(R.string.ev46p1r1));
						prota.setEnergiaActual(prota.getEnergia());
						prota.setLimite(100);
					}
					else {
						desc.setText(getString(R.string.ev46p1r3));
						prota.setLimite(0);
					}
					resuelto = true;
					coloresContinuar();
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev46p2r));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(56);
					titulo.setText(getString(R.string.ev56pt));
					desc.setText(getString(R.string.ev56pi));
					// All four buttons carry a choice here, so any option number resolves the
					// event.
					ordenesBotones(getString(R.string.ev56p1),getString(R.string.ev56p2),getString(R.string.ev56p3),getString(R.string.ev56p4));
					aleatorio = 3;
				}
				else if(opcion != 0) {
					// A single roll of 1 to 10 plus getSue() is judged per option, and the checks
					// run in order, so any option under 10 costs 4 vidaActual before the
					// 20-or-more bonus is tested. Only green (3) at 20 or more pays 150 dinero;
					// other high totals change only the text.
					int suerteTotal = (int) (Math.random() * 10 + 1);
					suerteTotal += prota.getSue();
					if(opcion == 1 && suerteTotal >= 10 ) {
						desc.setText(getString(R.string.ev56p1r1));
					}
					else if(opcion == 1 && suerteTotal < 10 ) {
						desc.setText(getString(R.string.ev56p1r2));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					else if(opcion == 2 && suerteTotal >= 10 ) {
						desc.setText(getString(R.string.ev56p2r1));
					}
					else if(opcion == 2 && suerteTotal < 10 ) {
						desc.setText(getString(R.string.ev56p2r2));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					else if(opcion == 3 && suerteTotal < 10 ) {
						desc.setText(getString(R.string.ev56p3r2));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					else if(opcion == 4 && suerteTotal < 10 ) {
						desc.setText(getString(R.string.ev56p4r2));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					else if(opcion == 3 && suerteTotal >= 20) {
						desc.setText(getString(R.string.ev56p3r3));
						prota.setDinero(prota.getDinero() + 150);
					}
					else if(opcion == 3 && suerteTotal >= 10) {
						desc.setText(getString(R.string.ev56p3r1));
					}
					else if(opcion == 4 && suerteTotal >= 10) {
						desc.setText(getString(R.string.ev56p4r1));
					}
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Sets limite to 100 on the first display; variant 1 also charges 10 dinero, floored at zero.
	 */
	public void ev100Limite(int opcion) {
		int resultado = (int) (Math.random() * 2 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(35);
					titulo.setText(getString(R.string.ev35pt));
					desc.setText(getString(R.string.ev35pi));
					prota.setLimite(100);
					int dineroAct = prota.getDinero();
					// Example: 7 dinero becomes 0, and 25 becomes 15.
					if(dineroAct < 10)
						dineroAct = 0;
					else
						dineroAct -= 10;
					prota.setDinero(dineroAct);
					coloresContinuar();
					resuelto = true;
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(44);
					titulo.setText(getString(R.string.ev44pt));
					desc.setText(getString(R.string.ev44pi));
					prota.setLimite(100);
					coloresContinuar();
					resuelto = true;
				}
				break;
			}
			default:
				break;
		}
	}
    
    /**
     * Each stake needs at least that much dinero; if there is enough, a coin flip wins or loses
     * exactly the stake. Example: with 60 dinero, betting 50 ends at 110 or 10, while betting 100
     * shows ev1p4 and changes nothing.
     */
    public void evApuestas(int opcion) {
    	//1. No apostar
    	//2. Apostar 5
    	//3. Apostar 50
    	//4. Apostar 100
    	
		if(opcion == 0) {
			cambiarImagenEvento(1);
			titulo.setText(getString(R.string.ev1pt));
			desc.setText(getString(R.string.ev1pi));
			ordenesBotones(getString(R.string.ev1op1),getString(R.string.ev1op2),getString(R.string.ev1op3),getString(R.string.ev1op4));
		}
		else if(opcion == 1) {
			desc.setText(getString(R.string.ev1p1));
			coloresContinuar();
			resuelto = true;
		}
		else if(opcion == 2) {
			if(prota.getDinero() < 5) {
				desc.setText(getString(R.string.ev1p4));
				coloresContinuar();
				resuelto = true;
			}
			else {
				// 1 or 2 with equal chance, and 1 wins; the 50 and 100 branches below use the same
				// flip.
				int i = (int) (Math.random() * 2 + 1);
				if(i == 1) {
					desc.setText(getString(R.string.ev1p2));
					prota.setDinero(prota.getDinero() + 5);
				}
				else {
					desc.setText(getString(R.string.ev1p3));
					prota.setDinero(prota.getDinero() - 5);
				}
				coloresContinuar();
				resuelto = true;
			}
		}
		else if(opcion == 3) {
			if(prota.getDinero() < 50) {
				desc.setText(getString(R.string.ev1p4));
				coloresContinuar();
				resuelto = true;
			}
			else {
				int i = (int) (Math.random() * 2 + 1);
				if(i == 1) {
					desc.setText(getString(R.string.ev1p2));
					prota.setDinero(prota.getDinero() + 50);
				}
				else{
					desc.setText(getString(R.string.ev1p3));
					prota.setDinero(prota.getDinero() - 50);
				}
				coloresContinuar();
				resuelto = true;
			}
		}
		else if(opcion == 4) {
			if(prota.getDinero() < 100) {
				desc.setText(getString(R.string.ev1p4));
				coloresContinuar();
				resuelto = true;
			}
			else {
				int i = (int) (Math.random() * 2 + 1);
				if(i == 1) {
					desc.setText(getString(R.string.ev1p2));
					prota.setDinero(prota.getDinero() + 100);
				}
				else {
					desc.setText(getString(R.string.ev1p3));
					prota.setDinero(prota.getDinero() - 100);
				}
				coloresContinuar();
				resuelto = true;
			}
		}
	}
    
    /**
     * Five text-only variants, three of which append a phrase from Funciones.devolverMiniFrase.
     * The picture is set before the option check, and the event resolves on first display.
     */
    public void evInformacionInutil(int opcion) {
    	int resultado = (int) (Math.random() * 5 + 1);
		switch(resultado) {
			case 1: {
				cambiarImagenEvento(7);
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev7pt));
					desc.setText(getString(R.string.ev7pi));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				cambiarImagenEvento(29);
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev29pt));
					desc.setText(getString(R.string.ev29pi) + " " + Funciones.devolverMiniFrase(getApplicationContext()));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				cambiarImagenEvento(30);
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev30pt));
					desc.setText(getString(R.string.ev30pi) + " " + Funciones.devolverMiniFrase(getApplicationContext()));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 4: {
				cambiarImagenEvento(41);
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev41pt));
					desc.setText(getString(R.string.ev41pi));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 5: {
				cambiarImagenEvento(47);
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev47pt));
					desc.setText(getString(R.string.ev47pi) + " " + Funciones.devolverMiniFrase(getApplicationContext()));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		}
    }
    
	/**
	 * Sets bonusCombate to 5, -5 or 0 on first display, then resolves after the switch whatever
	 * the option.
	 */
	public void evRatioCombate(int opcion) {
		int resultado = (int) (Math.random() * 3 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(55);
					titulo.setText(getString(R.string.ev55pt));
					desc.setText(getString(R.string.ev55pi));
					// bonusCombate goes back to the caller in alSalir. It keeps the value the
					// caller sent unless this event sets it.
					bonusCombate = 5;
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(60);
					titulo.setText(getString(R.string.ev60pt));
					desc.setText(getString(R.string.ev60pi));
					bonusCombate = -5;
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(43);
					titulo.setText(getString(R.string.ev43pt));
					desc.setText(getString(R.string.ev43pi));
					bonusCombate = 0;
				}
				break;
			}
			default:
				break;
		}
		resuelto = true;
		coloresContinuar();
	}
    
	/**
	 * Three accept-or-decline gambles using the same replay scheme as evElegirPerderVida: red (2)
	 * takes the risk and green (3) walks away.
	 */
	public void evElecciones(int opcion) {
		int resultado;
    	if(aleatorio == 0)
			resultado = (int) (Math.random() * 3 + 1);
		else
			resultado = aleatorio;
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(28);
					titulo.setText(getString(R.string.ev28pt));
					desc.setText(getString(R.string.ev28pi));
					ordenesBotones("",getString(R.string.ev28p1),getString(R.string.ev28p2),"");
					aleatorio = 1;
				}
				else if(opcion == 2) {
					// Roll 1 to 20 plus getSue() and getDes(). Below 15 costs 4 vidaActual, 15 to
					// 29 gives 100 dinero but costs 3, and 30 or more gives 200. Example: roll 12,
					// getSue() 5, getDes() 6 makes 23, the middle outcome.
					int suerteTotal = (int) (Math.random() * 20 + 1);
					suerteTotal += prota.getSue() + prota.getDes();
					if(suerteTotal >= 15 && suerteTotal < 30) {
						desc.setText(getString(R.string.ev28p1r2));
						prota.setDinero(prota.getDinero() + 100);
						prota.setVidaActual(prota.getVidaActual() - 3);
					}
					else if(suerteTotal >= 30){
						desc.setText(getString(R.string.ev28p1r1));
						prota.setDinero(prota.getDinero() + 200);	
					}
					else {
						desc.setText(getString(R.string.ev28p1r3));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					resuelto = true;
					coloresContinuar();
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev28p2r1));
					resuelto = true;
					coloresContinuar();
				}
			
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(36);
					titulo.setText(getString(R.string.ev36pt));
					desc.setText(getString(R.string.ev36pi));
					ordenesBotones("",getString(R.string.ev36p1),getString(R.string.ev36p2),"");
					aleatorio = 2;
				}
				else if(opcion == 2) {
					// Same bands with getFue(): the middle band pays 50 and costs 4 vidaActual,
					// the top pays 150, and the bottom costs 4.
					int suerteTotal = (int) (Math.random() * 20 + 1);
					suerteTotal += prota.getSue() + prota.getFue();
					if(suerteTotal >= 15 && suerteTotal < 30) {
						desc.setText(getString(R.string.ev36p1r2));
						prota.setDinero(prota.getDinero() + 50);
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					else if(suerteTotal >= 30) {
						desc.setText(getString(R.string.ev36p1r1));
						prota.setDinero(prota.getDinero() + 150);
					}
					else {
						desc.setText(getString(R.string.ev36p1r3));
						prota.setVidaActual(prota.getVidaActual() - 4);
					}
					resuelto = true;
					coloresContinuar();
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev36p2r1));
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(66);
					titulo.setText(getString(R.string.ev66pt));
					desc.setText(getString(R.string.ev66pi));
					ordenesBotones("",getString(R.string.ev66p1),getString(R.string.ev66p2),"");
					aleatorio = 3;
				}
				else if(opcion == 2) {
					// Same bands with getInte(): the middle changes only the text, the top pays
					// 50, and the bottom costs 1 vidaActual.
					int suerteTotal = (int) (Math.random() * 20 + 1);
					suerteTotal += prota.getSue() + prota.getInte();
					if(suerteTotal >= 15 && suerteTotal < 30) {
						desc.setText(getString(R.string.ev66p1r2));
					}
					else if(suerteTotal >= 30) {
						desc.setText(getString(R.string.ev66p1r1));
						prota.setDinero(prota.getDinero() + 50);
					}
					else {
						desc.setText(getString(R.string.ev66p1r3));
						prota.setVidaActual(prota.getVidaActual() - 1);
					}
					resuelto = true;
					coloresContinuar();
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev66p2r1));
					resuelto = true;
					coloresContinuar();
				}
				
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Yellow, red and green (1 to 3) share one coin flip: lose 2 vidaActual or gain 100 dinero.
	 * Blue (4) declines. The separate ifs never overlap because opcion holds one value per call.
	 */
	public void evAngelLago(int opcion) {
		if(opcion == 0) {
			cambiarImagenEvento(0);
			titulo.setText(getString(R.string.ev0pt));
			desc.setText(getString(R.string.ev0pi));
			ordenesBotones(getString(R.string.ev0p1),getString(R.string.ev0p2),getString(R.string.ev0p3),getString(R.string.ev0p4));
		}
		if(opcion >= 1 && opcion <= 3) {
			int resultado = (int) (Math.random() * 2 + 1);
			
			if(resultado == 1) {
				desc.setText(getString(R.string.ev0r1));
				prota.setVidaActual(prota.getVidaActual() - 2);
			}
			else { //100 dinero
				desc.setText(getString(R.string.ev0r2) + " " + 100);
				prota.setDinero(prota.getDinero() + 100);
			}
			resuelto = true;
			coloresContinuar();
		}
		if(opcion == 4) {
			desc.setText(getString(R.string.ev0r3));
			resuelto = true;
			coloresContinuar();
		}
	}
    
	/**
	 * Both variants restore vidaActual to getVida() and differ only in picture and text.
	 */
	public void evRecuperarVida(int opcion) {
    	int resultado = (int) (Math.random() * 2 + 1);
		switch(resultado) {
			case 1:
				if(opcion == 0) {
					cambiarImagenEvento(6);
					titulo.setText(getString(R.string.ev6pt));
					desc.setText(getString(R.string.ev6pi));
					prota.setVidaActual(prota.getVida());
					resuelto = true;
					coloresContinuar();
				}
				break;
			case 2:
				if(opcion == 0) {
					cambiarImagenEvento(50);
					titulo.setText(getString(R.string.ev50pt));
					desc.setText(getString(R.string.ev50pi));
					prota.setVidaActual(prota.getVida());
					resuelto = true;
					coloresContinuar();
				}
				break;
			default:
				break;
		}
	}
    
	/**
	 * Donations buy a chance at 30 experience: 5 dinero for 5 percent, 500 for 50 percent, 1000
	 * for certain. The money is taken before the roll, and a short balance only shows ev64r4.
	 */
	public void evDonarDinero(int opcion) {
    	//1. Ignorar
    	//2. Donar 5
    	//3. Donar 500
    	//4. Donar 1000
    	
    	if(opcion == 0) {
			cambiarImagenEvento(64);
			titulo.setText(getString(R.string.ev64pt));
			desc.setText(getString(R.string.ev64pi));
			ordenesBotones(getString(R.string.ev64p1),"5","500","1000");
		}
		else if(opcion == 1) {
			desc.setText(getString(R.string.ev64r1));
			resuelto = true;
			coloresContinuar();
		}
		else if(opcion == 2) {
			if(prota.getDinero() >= 5) {
				prota.setDinero(prota.getDinero() - 5);
				// 1 to 100, so resultado <= 5 covers 5 of the 100 values; the 500 branch uses <=
				// 50 the same way.
				int resultado = (int) (Math.random() * 100 + 1);
				if(resultado <= 5) { //5 %
					desc.setText(getString(R.string.ev64r2));
					// The boolean from setExp is kept for the result code that alSalir picks.
					levelup = prota.setExp(prota.getExp() + 30);
				}
				else {
					desc.setText(getString(R.string.ev64r3));
				}
				resuelto = true;
				coloresContinuar();
			}
			else {
				desc.setText(getString(R.string.ev64r4));
				resuelto = true;
				coloresContinuar();
			}
		}
		else if(opcion == 3) {
			if(prota.getDinero() >= 500) {
				prota.setDinero(prota.getDinero() - 500);
				int resultado = (int) (Math.random() * 100 + 1);
				if(resultado <= 50) { //50 %
					desc.setText(getString(R.string.ev64r2));
					levelup = prota.setExp(prota.getExp() + 30);
				}
				else {
					desc.setText(getString(R.string.ev64r3));
				}
				resuelto = true;
				coloresContinuar();
			}
			else {
				desc.setText(getString(R.string.ev64r4));
				resuelto = true;
				coloresContinuar();
			}
		}
		else if(opcion == 4) { //100 %
			if(prota.getDinero() >= 1000) {
				prota.setDinero(prota.getDinero() - 1000);
				desc.setText(getString(R.string.ev64r2));
				levelup = prota.setExp(prota.getExp() + 30);
				resuelto = true;
				coloresContinuar();
			}
			else {
				desc.setText(getString(R.string.ev64r4));
				resuelto = true;
				coloresContinuar();
			}
		}
	}
    
	/**
	 * Takes 4 or 5 vidaActual, then floors it at 1 so this event cannot reach zero. It resolves
	 * after the switch whatever the option.
	 */
	public void evPerderVida(int opcion) {
    	int resultado = (int) (Math.random() * 2 + 1);
		switch(resultado) {
			case 1:
				if(opcion == 0) {
					cambiarImagenEvento(26);
					titulo.setText(getString(R.string.ev26pt));
					desc.setText(getString(R.string.ev26pi));
					prota.setVidaActual(prota.getVidaActual() - 4);
				}
				break;
			case 2:
				if(opcion == 0) {
					cambiarImagenEvento(51);
					titulo.setText(getString(R.string.ev51pt));
					desc.setText(getString(R.string.ev51pi));
					prota.setVidaActual(prota.getVidaActual() - 5);
				}
				break;
			default:
				break;
		}
		// Example: 3 vidaActual minus 5 is -2, which is raised to 1.
		if(prota.getVidaActual() < 1)
			prota.setVidaActual(1);
		resuelto = true;
		coloresContinuar();
	}
    
	/**
	 * Adds 100 or 500 dinero with equal chance and resolves after the switch.
	 */
	public void evGanarDinero(int opcion) {
    	int resultado = (int) (Math.random() * 2 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(9);
					titulo.setText(getString(R.string.ev9pt));
					desc.setText(getString(R.string.ev9pi));
					prota.setDinero(prota.getDinero() + 100);
				}
				break;
			}
			case 2: {
				if(opcion == 0){
					cambiarImagenEvento(25);
					titulo.setText(getString(R.string.ev25pt));
					desc.setText(getString(R.string.ev25pi));
					prota.setDinero(prota.getDinero() + 500);
				}
				break;
			}
			default:
				break;
		}
		resuelto = true;
		coloresContinuar();
	}
    
	/**
	 * A hint menu that stays open: options 1 to 3 only rewrite the description, so several
	 * questions can be asked, and only blue (4) resolves.
	 */
	public void evPistaJefe(int opcion) {
		if(opcion == 0) {
			cambiarImagenEvento(5);
			titulo.setText(getString(R.string.ev5pt));
			desc.setText(getString(R.string.ev5pi));
			ordenesBotones(getString(R.string.ev5p1),getString(R.string.ev5p2),getString(R.string.ev5p3),getString(R.string.ev5p4));
		}
		if(opcion == 1) {
	    	//Cercania al jefe (5 casillas o menos en cada eje)
			int diferenciaX = mapa.getPosXJefe() - posX;
			int diferenciaY = mapa.getPosYJefe() - posY;
			if(diferenciaX <= 5 && diferenciaY <= 5 && diferenciaX >= -5 && diferenciaY >= -5)
				desc.setText(getString(R.string.ev5p1r2));
			else
				desc.setText(getString(R.string.ev5p1r1));
		}
		if(opcion == 2) {
	    	//Direccion hacia el jefe
			int diferenciaX = mapa.getPosXJefe() - posX;
			int diferenciaY = mapa.getPosYJefe() - posY;
			String vertical = "";
			String horizontal = "";
			if(diferenciaX > 0) {
				horizontal = getString(R.string.east);
			}
			else if(diferenciaX < 0) {
				horizontal = getString(R.string.west);
			}
			if(diferenciaY > 0) {
				vertical = getString(R.string.north);
			}
			else if(diferenciaY < 0) {
				vertical = getString(R.string.south);
			}
			//Si paralelos iguales
			if(diferenciaX == 0) {
				desc.setText(getString(R.string.ev5p2r1) + " " + vertical);
			}
			else if(diferenciaY == 0) {
				desc.setText(getString(R.string.ev5p2r1) + " " + horizontal );
			}
			else {
				desc.setText(getString(R.string.ev5p2r2) + " " + horizontal + " " + getString(R.string.ev5p2r22) + " " + vertical);
			}
		}
		// getNivel() bands: below 8, 8 to 11, and 12 or more each get their own hint.
		if(opcion == 3) {
	    	//Pista segun el nivel del protagonista
			if(prota.getNivel() < 8) {
				desc.setText(getString(R.string.ev5p3r1));
			}
			else if (prota.getNivel() > 7 && prota.getNivel() < 12){
				desc.setText(getString(R.string.ev5p3r2));
			}
			else {
				desc.setText(getString(R.string.ev5p3r3));
			}
		}
		if(opcion == 4) {
			desc.setText(getString(R.string.ev5r4));
			resuelto = true;
			coloresContinuar();
		}
	}
    
	/**
	 * Two-step challenge whose first screen already shows continue on every button, so any of the
	 * four clicks resolves it.
	 */
	public void evRetoHabilidad(int opcion) {
		int resultado;
    	if(aleatorio == 0)
			resultado = (int) (Math.random() * 2 + 1);
		else
			resultado = aleatorio;
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(13);
					titulo.setText(getString(R.string.ev13pt));
					desc.setText(getString(R.string.ev13pi));
					// coloresContinuar clears aleatorio, so the variant is stored after it; in the
					// reverse order the answer click would roll a fresh variant.
					coloresContinuar();
					aleatorio = 1;
				}
				else if(opcion != 0) {
					// Roll 1 to 10 plus getSue(): 10 or more changes only the text, while less
					// costs 3 vidaActual and grants 3 experience.
					int suerteTotal = (int) (Math.random() * 10 + 1);
					if(suerteTotal + prota.getSue() >= 10) {
						desc.setText(getString(R.string.ev13r2));
					}
					else {
						desc.setText(getString(R.string.ev13r1));
						levelup = prota.setExp(prota.getExp() + 3);
						prota.setVidaActual(prota.getVidaActual() - 3);
					}
					resuelto = true;
					coloresContinuar();
				}
				
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(23);
					titulo.setText(getString(R.string.ev23pt));
					desc.setText(getString(R.string.ev23pi));
					coloresContinuar();
					aleatorio = 2;
				}
				else if(opcion != 0) {
					// Roll 1 to 20 plus getSue() and getInte(): 30 or more gains 100 dinero, 15 to
					// 29 changes only the text, and below 15 loses 100.
					int suerteTotal = (int) (Math.random() * 20 + 1);
					suerteTotal += prota.getSue() + prota.getInte();
					if(suerteTotal >= 15 && suerteTotal < 30) {
						desc.setText(getString(R.string.ev23r3));
					}
					else if(suerteTotal >= 30){
						desc.setText(getString(R.string.ev23r2));		//NO DISMINUYE VIDA
						prota.setDinero(prota.getDinero() + 100);
					}
					else {
						desc.setText(getString(R.string.ev23r1));
						prota.setDinero(prota.getDinero() - 100);
					}
					resuelto = true;
					coloresContinuar();
				}
				
				break;
			}
			
			default:
				break;
		}
		// Runs on every call, including the first display, and keeps vidaActual at 1 or more after
		// the challenge damage.
		if(prota.getVidaActual() < 1)
			prota.setVidaActual(1);
	}
    
	/**
	 * Three variants, each setting limite to 0 and resolving at once.
	 */
	public void ev0Limite(int opcion) {
    	int resultado = (int) (Math.random() * 3 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(49);
					titulo.setText(getString(R.string.ev49pt));
					desc.setText(getString(R.string.ev49pi));
					prota.setLimite(0);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(68);
					titulo.setText(getString(R.string.ev68pt));
					desc.setText(getString(R.string.ev68pi));
					prota.setLimite(0);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(39);
					titulo.setText(getString(R.string.ev39pt));
					desc.setText(getString(R.string.ev39pi));
					prota.setLimite(0);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Variants 1 and 2 give 10 experience at once. Variant 3 is an offer in which red (2),
	 * labelled yes, pays 100 dinero for 50 experience and green (3) declines. Only variant 3
	 * stores itself in aleatorio, since only it needs a second click.
	 */
	public void evGanarExp(int opcion) {
		int resultado;
    	if(aleatorio == 0)
			resultado = (int) (Math.random() * 3 + 1);
		else
			resultado = aleatorio;
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(45);
					titulo.setText(getString(R.string.ev45pt));
					desc.setText(getString(R.string.ev45pi));
					levelup = prota.setExp(prota.getExp() + 10);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(62);
					titulo.setText(getString(R.string.ev62pt));
					desc.setText(getString(R.string.ev62pi));
					levelup = prota.setExp(prota.getExp() + 10);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(10);
					titulo.setText(getString(R.string.ev10pt));
					desc.setText(getString(R.string.ev10pi));
					ordenesBotones("",getString(R.string.evento_yes),getString(R.string.evento_no),"");
					aleatorio = 3;
				}
				else if(opcion == 2) {
					// Without 100 dinero the offer just ends with ev10p2r2.
					if(prota.getDinero() >= 100) {
						prota.setDinero(prota.getDinero() - 100);
						desc.setText(getString(R.string.ev10p2r1));
						levelup = prota.setExp(prota.getExp() + 50);
						resuelto = true;
						coloresContinuar();
					}
					else {
						desc.setText(getString(R.string.ev10p2r2));
						resuelto = true;
						coloresContinuar();
					}
				}
				else if(opcion == 3) {
					desc.setText(getString(R.string.ev10p1r1));
					resuelto = true;
					coloresContinuar();
				}
			
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Either variant refills energiaActual to getEnergia() and resolves at once.
	 */
	public void evGanarEnergia(int opcion) {
    	int resultado = (int) (Math.random() * 2 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(17);
					titulo.setText(getString(R.string.ev17pt));
					desc.setText(getString(R.string.ev17pi));
					prota.setEnergiaActual(prota.getEnergia());
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(33);
					titulo.setText(getString(R.string.ev33pt));
					desc.setText(getString(R.string.ev33pi));
					prota.setEnergiaActual(prota.getEnergia());
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Applied on first display with no choice offered: vidaActual goes to getVida() and 100 is
	 * subtracted from dinero with no balance check.
	 */
	public void evMedicoCaro(int opcion) {
    	//Recupera toda la vida a cambio de 100 de dinero
    	
    	if(opcion == 0) {
			cambiarImagenEvento(3);
			titulo.setText(getString(R.string.ev3pt));
			desc.setText(getString(R.string.ev3pi));
			prota.setVidaActual(prota.getVida());
			prota.setDinero(prota.getDinero() - 100);
			resuelto = true;
			coloresContinuar();
		}
	}
    
	/**
	 * Adds 1 to one of Inte, Sue, Des, Agi or Con, each with a one-in-five chance, and resolves at
	 * once.
	 */
	public void evGanarAtributo(int opcion) {
    	int resultado = (int) (Math.random() * 5 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(4);
					titulo.setText(getString(R.string.ev4pt));
					desc.setText(getString(R.string.ev4pi));
					prota.setInte(prota.getInte() + 1);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(22);
					titulo.setText(getString(R.string.ev22pt));
					desc.setText(getString(R.string.ev22pi));
					prota.setSue(prota.getSue() + 1);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(57);
					titulo.setText(getString(R.string.ev57pt));
					desc.setText(getString(R.string.ev57pi));
					prota.setDes(prota.getDes() + 1);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 4: {
				if(opcion == 0) {
					cambiarImagenEvento(67);
					titulo.setText(getString(R.string.ev67pt));
					desc.setText(getString(R.string.ev67pi));
					prota.setAgi(prota.getAgi() + 1);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 5: {
				if(opcion == 0) {
					cambiarImagenEvento(31);
					titulo.setText(getString(R.string.ev31pt));
					desc.setText(getString(R.string.ev31pi));
					prota.setCon(prota.getCon() + 1);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		}
	}
    
	/**
	 * Four-choice events in which some answers set vidaActual to 0. In variant 1, options 1, 2 and
	 * 4 do and 3 survives; in variant 2, options 1 and 3 do while 2 and 4 survive. The picture is
	 * reloaded on the answer click too.
	 */
	public void evElegirMorir(int opcion) {
    	int resultado;
    	if(aleatorio == 0)
			resultado = (int) (Math.random() * 2 + 1);
		else
			resultado = aleatorio;
		switch(resultado) {
			case 1: {
				cambiarImagenEvento(37);
				
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev37pt));
					desc.setText(getString(R.string.ev37pi));
					aleatorio = 1;
					ordenesBotones(getString(R.string.ev37p1),getString(R.string.ev37p2),getString(R.string.ev37p3),getString(R.string.ev37p4));
				}
				if(opcion == 1) {
					desc.setText(getString(R.string.ev37p1r));
					resuelto = true;
					prota.setVidaActual(0);
					coloresContinuar();
				}
				if(opcion == 2) {
					desc.setText(getString(R.string.ev37p2r));
					resuelto = true;
					prota.setVidaActual(0);
					coloresContinuar();
				}
				if(opcion == 3) {
					desc.setText(getString(R.string.ev37p3r));
					resuelto = true;
					coloresContinuar();
				}
				if(opcion == 4) {
					desc.setText(getString(R.string.ev37p4r));
					resuelto = true;
					prota.setVidaActual(0);
					coloresContinuar();
				}
					
				break;
			
			}
			case 2: {
				cambiarImagenEvento(59);
				
				if(opcion == 0) {
					titulo.setText(getString(R.string.ev59pt));
					desc.setText(getString(R.string.ev59pi));
					aleatorio = 2;
					ordenesBotones(getString(R.string.ev59p1),getString(R.string.ev59p2),getString(R.string.ev59p3),getString(R.string.ev59p4));
				}
				if(opcion == 1) {
					desc.setText(getString(R.string.ev59p1r));
					resuelto = true;
					prota.setVidaActual(0);
					coloresContinuar();
				}
				if(opcion == 2) {
					desc.setText(getString(R.string.ev59p2r));
					resuelto = true;
					coloresContinuar();
				}
				if(opcion == 3) {
					desc.setText(getString(R.string.ev59p3r));
					resuelto = true;
					prota.setVidaActual(0);
					coloresContinuar();
				}
				if(opcion == 4) {
					desc.setText(getString(R.string.ev59p4r));
					resuelto = true;
					coloresContinuar();
				}
					
				break;
			
			}
			default:
				break;
		
		}
		
	}
    
	/**
	 * Takes 200, 100, 50, 55 or 150 dinero with equal chance and resolves at once; the amount is
	 * subtracted with no balance check.
	 */
	public void evRoboInevitable(int opcion) {
    	int resultado = (int) (Math.random() * 5 + 1);
		switch(resultado) {
			case 1: {
				if(opcion == 0) {
					cambiarImagenEvento(18);
					titulo.setText(getString(R.string.ev18pt));
					desc.setText(getString(R.string.ev18pi));
					prota.setDinero(prota.getDinero() - 200);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 2: {
				if(opcion == 0) {
					cambiarImagenEvento(19);
					titulo.setText(getString(R.string.ev19pt));
					desc.setText(getString(R.string.ev19pi));
					prota.setDinero(prota.getDinero() - 100);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 3: {
				if(opcion == 0) {
					cambiarImagenEvento(34);
					titulo.setText(getString(R.string.ev34pt));
					desc.setText(getString(R.string.ev34pi));
					prota.setDinero(prota.getDinero() - 50);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 4: {
				if(opcion == 0) {
					cambiarImagenEvento(38);
					titulo.setText(getString(R.string.ev38pt));
					desc.setText(getString(R.string.ev38pi));
					prota.setDinero(prota.getDinero() - 55);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			case 5: {
				if(opcion == 0) {
					cambiarImagenEvento(53);
					titulo.setText(getString(R.string.ev53pt));
					desc.setText(getString(R.string.ev53pi));
					prota.setDinero(prota.getDinero() - 150);
					resuelto = true;
					coloresContinuar();
				}
				break;
			}
			default:
				break;
		
		}
		
	}
	
	/**
	 * Maps 0 to 68 to the asset names ev0 to ev68, and any other number falls back to ev0. On a
	 * load failure the error is logged, drawable stays null and the image view is cleared.
	 */
	private void cambiarImagenEvento(int eventoimg) {
		ImageView imagen = (ImageView) findViewById(R.id.imageViewPaisaje);
		drawable = null;
		try {
			switch(eventoimg) {
				case 0: 	drawable = getAssetImage(getApplication(),"ev0"); break;
				case 1: 	drawable = getAssetImage(getApplication(),"ev1"); break;
				case 2: 	drawable = getAssetImage(getApplication(),"ev2"); break;
				case 3: 	drawable = getAssetImage(getApplication(),"ev3"); break;
				case 4: 	drawable = getAssetImage(getApplication(),"ev4"); break;
				case 5: 	drawable = getAssetImage(getApplication(),"ev5"); break;
				case 6: 	drawable = getAssetImage(getApplication(),"ev6"); break;
				case 7: 	drawable = getAssetImage(getApplication(),"ev7"); break;
				case 8: 	drawable = getAssetImage(getApplication(),"ev8"); break;
				case 9: 	drawable = getAssetImage(getApplication(),"ev9"); break;
				case 10: 	drawable = getAssetImage(getApplication(),"ev10"); break;
				case 11: 	drawable = getAssetImage(getApplication(),"ev11"); break;
				case 12: 	drawable = getAssetImage(getApplication(),"ev12"); break;
				case 13: 	drawable = getAssetImage(getApplication(),"ev13"); break;
				case 14: 	drawable = getAssetImage(getApplication(),"ev14"); break;
				case 15: 	drawable = getAssetImage(getApplication(),"ev15"); break;
				case 16: 	drawable = getAssetImage(getApplication(),"ev16"); break;
				case 17: 	drawable = getAssetImage(getApplication(),"ev17"); break;
				case 18: 	drawable = getAssetImage(getApplication(),"ev18"); break;
				case 19: 	drawable = getAssetImage(getApplication(),"ev19"); break;
				case 20: 	drawable = getAssetImage(getApplication(),"ev20"); break;
				case 21: 	drawable = getAssetImage(getApplication(),"ev21"); break;
				case 22: 	drawable = getAssetImage(getApplication(),"ev22"); break;
				case 23: 	drawable = getAssetImage(getApplication(),"ev23"); break;
				case 24: 	drawable = getAssetImage(getApplication(),"ev24"); break;
				case 25: 	drawable = getAssetImage(getApplication(),"ev25"); break;
				case 26: 	drawable = getAssetImage(getApplication(),"ev26"); break;
				case 27: 	drawable = getAssetImage(getApplication(),"ev27"); break;
				case 28: 	drawable = getAssetImage(getApplication(),"ev28"); break;
				case 29: 	drawable = getAssetImage(getApplication(),"ev29"); break;
				case 30: 	drawable = getAssetImage(getApplication(),"ev30"); break;
				case 31: 	drawable = getAssetImage(getApplication(),"ev31"); break;
				case 32: 	drawable = getAssetImage(getApplication(),"ev32"); break;
				case 33: 	drawable = getAssetImage(getApplication(),"ev33"); break;
				case 34: 	drawable = getAssetImage(getApplication(),"ev34"); break;
				case 35: 	drawable = getAssetImage(getApplication(),"ev35"); break;
				case 36: 	drawable = getAssetImage(getApplication(),"ev36"); break;
				case 37: 	drawable = getAssetImage(getApplication(),"ev37"); break;
				case 38: 	drawable = getAssetImage(getApplication(),"ev38"); break;
				case 39: 	drawable = getAssetImage(getApplication(),"ev39"); break;
				case 40: 	drawable = getAssetImage(getApplication(),"ev40"); break;
				case 41: 	drawable = getAssetImage(getApplication(),"ev41"); break;
				case 42: 	drawable = getAssetImage(getApplication(),"ev42"); break;
				case 43: 	drawable = getAssetImage(getApplication(),"ev43"); break;
				case 44: 	drawable = getAssetImage(getApplication(),"ev44"); break;
				case 45: 	drawable = getAssetImage(getApplication(),"ev45"); break;
				case 46: 	drawable = getAssetImage(getApplication(),"ev46"); break;
				case 47: 	drawable = getAssetImage(getApplication(),"ev47"); break;
				case 48: 	drawable = getAssetImage(getApplication(),"ev48"); break;
				case 49: 	drawable = getAssetImage(getApplication(),"ev49"); break;
				case 50: 	drawable = getAssetImage(getApplication(),"ev50"); break;
				case 51: 	drawable = getAssetImage(getApplication(),"ev51"); break;
				case 52: 	drawable = getAssetImage(getApplication(),"ev52"); break;
				case 53: 	drawable = getAssetImage(getApplication(),"ev53"); break;
				case 54: 	drawable = getAssetImage(getApplication(),"ev54"); break;
				case 55: 	drawable = getAssetImage(getApplication(),"ev55"); break;
				case 56: 	drawable = getAssetImage(getApplication(),"ev56"); break;
				case 57: 	drawable = getAssetImage(getApplication(),"ev57"); break;
				case 58: 	drawable = getAssetImage(getApplication(),"ev58"); break;
				case 59: 	drawable = getAssetImage(getApplication(),"ev59"); break;
				case 60: 	drawable = getAssetImage(getApplication(),"ev60"); break;
				case 61: 	drawable = getAssetImage(getApplication(),"ev61"); break;
				case 62: 	drawable = getAssetImage(getApplication(),"ev62"); break;
				case 63: 	drawable = getAssetImage(getApplication(),"ev63"); break;
				case 64: 	drawable = getAssetImage(getApplication(),"ev64"); break;
				case 65: 	drawable = getAssetImage(getApplication(),"ev65"); break;
				case 66: 	drawable = getAssetImage(getApplication(),"ev66"); break;
				case 67: 	drawable = getAssetImage(getApplication(),"ev67"); break;
				case 68: 	drawable = getAssetImage(getApplication(),"ev68"); break;
				
				default:	drawable = getAssetImage(getApplication(),"ev0"); break;
			}
		} catch (Exception e) {
			Log.e("imagen error","imagen error evento");
		}
		imagen.setImageDrawable(drawable);
	}
	/**
	 * Reads drawable/<filename>.jpg from the assets through a buffered stream that
	 * try-with-resources closes once decoding returns. An open failure propagates as IOException
	 * to the catch in cambiarImagenEvento.
	 */
	public static Drawable getAssetImage(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        try (InputStream buffer = new BufferedInputStream(assets.open("drawable/" + filename+".jpg"))) {
            Bitmap bitmap = BitmapFactory.decodeStream(buffer);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }
}
