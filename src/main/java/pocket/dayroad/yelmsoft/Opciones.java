package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

/**
 * Clase que maneja el tema de las opciones o menú general del juego
 *
 */
public class Opciones extends Activity {
	
	private CheckBox chkmusica, chksonido;
	private Boolean musica, sonido;
	private String objeto;
	private Personaje prota;
	private Mapa mapa;
	private int posX, posY;

	/** Cuando se crea el objeto obtiene los datos necesarios . 
	 *  
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.opciones); 
	  
	  // Expects the extras prota, mapa, posX, posY and objeto. They are held only to be handed
	  // back unchanged in alSalir.
	  Bundle b = getIntent().getExtras();
	  prota = (Personaje)b.get("prota");
	  mapa = (Mapa)b.get("mapa");
	  posX=b.getInt("posX");
	  posY=b.getInt("posY");
	  objeto=b.getString("objeto");
	  
	  // Both flags default to on when never saved, and Pueblo reads musica from the same file.
	  SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
	  musica = settings.getBoolean("musica", true);
	  sonido = settings.getBoolean("sonido", true);
	 
		// asignacion de los elementos graficos
	  chkmusica= (CheckBox) findViewById(R.id.checkBoxMusica);
	  chksonido= (CheckBox) findViewById(R.id.checkBoxSonido);
	  
	  chkmusica.setChecked(musica);
	  chksonido.setChecked(sonido);		  
	}
	
	/**
	 * Returns the received game state with result code 0, whether or not the settings were saved.
	 */
	public void alSalir()
	{	
		Intent intent=new Intent();
		intent.putExtra("prota",prota);
		intent.putExtra("mapa",mapa);
		intent.putExtra("posX", posX);
		intent.putExtra("posY", posY);
		intent.putExtra("objeto",objeto);
		setResult(0,intent);
		finish();
	}
	
	/**
	 * Consumes back, so the screen can only be left through the two buttons; other keys keep
	 * their usual use.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * guarda las preferencias y sale
	 * @param button
	 */
	public void clickGuardar(View button)
	{
		SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("musica", chkmusica.isChecked());
		editor.putBoolean("sonido", chksonido.isChecked());
		// commit writes synchronously, so the values are stored before the activity finishes.
		editor.commit();

		alSalir();
	}	
	
	/**
	 * Sale sin guardar la configuración
	 * @param button
	 */
	public void clickCanc(View button)
	{
		alSalir();
	}	
}
