/*
 * Shows a read-only sheet of the hero received in the launching intent: name, race, profession,
 * level, experience, limit, six attributes, life, energy, money and the carried item. The map,
 * position and item are kept only so they can be handed back. alSalir is reached from Back or from
 * clickVolver, returns all five values unchanged with result code 0 and finishes. Ventana opens
 * this screen for a result and, on code 0, restores those values, checks victory and death and
 * redraws.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

public class Status extends Activity {

	/**
	 * Copies of the caller's state; nothing in this screen changes them before alSalir returns
	 * them.
	 */
	private Personaje prota;
	private String objeto;
	private Mapa mapa;
	private int posX;
	private int posY;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status);
		Bundle extras = getIntent().getExtras();
		prota = (Personaje)extras.get("prota");
		mapa = (Mapa)extras.get("mapa");
    	posX = extras.getInt("posX");
    	posY = extras.getInt("posY");
    	objeto = extras.getString("objeto");
    	
    	
    	TextView nombre = (TextView)findViewById(R.id.textViewStatusNombre);
    	nombre.setText(prota.getNombre());
    	TextView raza = (TextView)findViewById(R.id.textViewStatusRaza);
    	raza.setText(prota.getRaza());
    	TextView profesion = (TextView)findViewById(R.id.TextViewStatusProf);
    	profesion.setText(prota.getProfesion());
    	
    	TextView nivel = (TextView)findViewById(R.id.TextViewStatusNivel);
    	nivel.setText(String.valueOf(prota.getNivel()));
    	TextView exp = (TextView)findViewById(R.id.TextViewStatusExp);
    	exp.setText(String.valueOf(prota.getExp()));
    	TextView limite = (TextView)findViewById(R.id.TextViewStatusLim); 
    	limite.setText(String.valueOf(prota.getLimite()));
    	
    	TextView fuerza = (TextView)findViewById(R.id.TextViewStatusFuerzaLevel);
    	fuerza.setText(String.valueOf(prota.getFue()));
    	TextView agilidad = (TextView)findViewById(R.id.TextViewStatusAgiLevel);
    	agilidad.setText(String.valueOf(prota.getAgi()));
    	TextView constitucion = (TextView)findViewById(R.id.TextViewStatusConLevel);
    	constitucion.setText(String.valueOf(prota.getCon()));
    	TextView destreza = (TextView)findViewById(R.id.TextViewStatusDesLevel);
    	destreza.setText(String.valueOf(prota.getDes()));
    	TextView inteligencia = (TextView)findViewById(R.id.TextViewStatusInteLevel);
    	inteligencia.setText(String.valueOf(prota.getInte()));
    	TextView sueno = (TextView)findViewById(R.id.TextViewStatusSueLevel);
    	sueno.setText(String.valueOf(prota.getSue()));
    	
    	TextView vida = (TextView)findViewById(R.id.TextViewStatusVida);
    	vida.setText(String.valueOf(prota.getVidaActual()));
    	TextView energia = (TextView)findViewById(R.id.TextViewStatusEnergia);
    	energia.setText(String.valueOf(prota.getEnergia()));
    	TextView dinero = (TextView)findViewById(R.id.TextViewStatusDinero);
    	dinero.setText(String.valueOf(prota.getDinero()));
    	
    	TextView textoObjeto = (TextView)findViewById(R.id.TextViewStatusObj);
    	// An empty item string shows the word Nada instead of a blank field.
    	if(objeto.length() == 0) {
    		textoObjeto.setText("Nada");
    	}else {
    		textoObjeto.setText(objeto);
    	}    		
    	
	}
	
/**
 * Puts back every extra read in onCreate under the same keys, which must match the ones Ventana
 * reads in onActivityResult or its fields would lose those values on return.
 */
public void alSalir() {
		
		Intent intent = new Intent();			
		intent.putExtra("prota", prota);
		intent.putExtra("mapa", mapa);
		intent.putExtra("posX", posX);
		intent.putExtra("posY", posY);
		intent.putExtra("objeto", objeto);
		setResult(0,intent);
		finish();
		
		
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    	
    	switch (keyCode) {
    	// Back leaves through alSalir, so the state still reaches the caller instead of the screen
    	// just closing.
    	case KeyEvent.KEYCODE_BACK:
    		alSalir();
    	break;
    	default:
    	}    	
		// Back leaves the screen; other keys keep their usual use.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Same exit as Back, in the signature a view click handler needs.
	 */
	public void clickVolver(View v) {
		alSalir();
	}
	

}
