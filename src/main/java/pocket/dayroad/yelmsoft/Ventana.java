/*
 * Runs the main map screen, where the hero moves with four direction buttons and each step fires
 * llamarEvento. llamarEvento turns the cell's event number into a Combate, Pueblo or Evento screen
 * and passes it the whole game state in extras. Screens started for a result use request code 0.
 * onActivityResult copies the returned state into the fields, chains LevelUp on result 1, then
 * checks victory and death and redraws through actualizar. The landscape image is cached in a
 * static field shared by every instance.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Ventana extends Activity{

	/**
	 * Game state carried to and from child screens under the extras keys prota, mapa, posX, posY
	 * and objeto.
	 */
	Personaje prota;
	Mapa mapa;
	int posX;
	int posY;
	String objeto;
	/**
	 * Set only from the jefe extra of a result; detectarVictoria ends the game as soon as it is
	 * true.
	 */
	boolean jefeDerrotado;
	/**
	 * Starts at 0 because onCreate never sets it; llamarEvento adds it to ordinary event numbers.
	 */
	int bonusCombate;
	
	
	
	 /**
	  * Static, so the decoded landscape is kept across instances and loaded once; it stays null
	  * after a failed load, and cambiarImagen then tries again.
	  */
	 private static Drawable drawable = null;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent intent = getIntent();
    	Bundle extras = intent.getExtras();
    	// Only the hero comes from the launching intent; the map, position 0/0, item and boss flag
    	// start fresh.
    	prota = (Personaje)extras.get("prota");
    	mapa = new Mapa("Mapa");
    	posX = 0;
    	posY = 0;
    	objeto = "";
    	jefeDerrotado = false;
    	setContentView(R.layout.main); 
    	 actualizar();
    	
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {    	
    	// Returns false for every key without calling the Activity implementation.
    	return false;
	}
		
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {        
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Status, Opciones and AcercaDe get the full state under request code 0, so their results
        // return through onActivityResult; Ayuda gets no state and sends nothing back.
        switch (item.getItemId()) {
        case R.id.mnstatus:
        	Intent it = new Intent(Ventana.this, Status.class);
        	it.putExtra("prota", prota);
        	it.putExtra("mapa", mapa);
        	it.putExtra("posX", posX);
        	it.putExtra("posY", posY);
        	it.putExtra("objeto", objeto);
        	startActivityForResult(it, 0);
            break;
        case R.id.mnOpciones:
        	Intent o = new Intent(Ventana.this, Opciones.class);
        	o.putExtra("prota", prota);
        	o.putExtra("mapa", mapa);
        	o.putExtra("posX", posX);
        	o.putExtra("posY", posY);
        	o.putExtra("objeto", objeto);
        	startActivityForResult(o, 0);
            break;
        case R.id.mnAyuda:
        	Intent a = new Intent(Ventana.this, Ayuda.class);
        	startActivity(a);
            break;
        case R.id.mninfoGame:
        	Intent ac = new Intent(Ventana.this, AcercaDe.class);
        	ac.putExtra("prota", prota);
        	ac.putExtra("mapa", mapa);
        	ac.putExtra("posX", posX);
        	ac.putExtra("posY", posY);
        	ac.putExtra("objeto", objeto);
        	startActivityForResult(ac, 0);
            break;
        case R.id.mnreboot:
        	// Yes restarts from Logo and finishes this screen, dropping the current game; No only
        	// closes the dialog.
        	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    			switch (which){
    			case DialogInterface.BUTTON_POSITIVE:    				
    				Intent logo = new Intent(Ventana.this, Logo.class);
    				startActivity(logo);
    				finish();
    				break;
    			case DialogInterface.BUTTON_NEGATIVE:
    				break;
    			}
    			}
    			};
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.preguntaReiniciar))
    .setPositiveButton(getString(R.string.evento_yes), dialogClickListener)
    .setNegativeButton(getString(R.string.evento_no), dialogClickListener).show();        	
            break;
    }
        
    return true;
    }
	
	/**
	 * Each move button shifts one step only while the new coordinate stays inside the map, then
	 * fires the new cell's event; otherwise the position is unchanged and an error toast appears.
	 * Up needs posY+1 below mapa.Y.
	 */
	public void clickArriba(View v) {
		if(posY+1 < mapa.Y) {
    		posY++;
    		llamarEvento();
    	}else {
    		Toast.makeText(Ventana.this, getString(R.string.error_mapa), Toast.LENGTH_LONG).show();
    		
    	}
	}
	
	/**
	 * Down stops at posY 0: posY-1 > -1 holds only while posY is at least 1.
	 */
	public void clickAbajo(View v) {
		if(posY-1 > -1) {
    		posY--;
    		llamarEvento();
    	}else {
    		Toast.makeText(Ventana.this, getString(R.string.error_mapa), Toast.LENGTH_LONG).show();
    		
    	}
	}
	
	/**
	 * Left stops at posX 0; right, below, needs posX+1 below mapa.X.
	 */
	public void clickIzq(View v) {
		if(posX-1 > -1) {
    		posX--;
    		llamarEvento();
    	}else {
    		Toast.makeText(Ventana.this, getString(R.string.error_mapa), Toast.LENGTH_LONG).show();
    		
    	}
	}
	
	public void clickDer(View v) {
		if(posX+1 < mapa.X) {
    		posX++;
    		llamarEvento();
    	}else {
    		Toast.makeText(Ventana.this, getString(R.string.error_mapa), Toast.LENGTH_LONG).show();
    		
    	}
	}
	
	/**
	 * Does nothing unless the current cell's event is 1010, the same value llamarEvento routes to
	 * Pueblo.
	 */
	public void entrarPueblo(View v) {
		if(mapa.getEventos(posX, posY) == 1010) {
		Intent intent = new Intent(this, Pueblo.class);
    	intent.putExtra("prota", prota);
    	intent.putExtra("mapa", mapa);
    	intent.putExtra("posX", posX);
    	intent.putExtra("posY", posY);
    	intent.putExtra("objeto", objeto);
    	startActivityForResult(intent, 0);
		}
	}
	
		
	
	public void actualizar() {		
		
		// Inflates the layout again on every call, so each view below is looked up fresh.
		setContentView(R.layout.main);
	
		TextView coor = (TextView)findViewById(R.id.textViewCoordenadas);
		coor.setText(posX + "/" + posY);
		
		TextView vida = (TextView)findViewById(R.id.textViewVida);
		// Life and energy show as current/maximum, e.g. 35/50; experience and limit get a percent
		// sign.
		vida.setText(prota.getVidaActual() + "/" + prota.getVida());
		
		TextView energia = (TextView)findViewById(R.id.textViewEnergia);
		energia.setText(prota.getEnergiaActual() + "/" + prota.getEnergia());
		
		TextView dinero = (TextView)findViewById(R.id.textViewDinero);
		dinero.setText("" + prota.getDinero());
		
		TextView nivel = (TextView)findViewById(R.id.textViewNivel);
		nivel.setText(getString(R.string.menu_lvnow) + " " + prota.getNivel());
		
		TextView exp = (TextView)findViewById(R.id.textViewExp);
		exp.setText(getString(R.string.menu_exp) + " " + prota.getExp() + "%");
		
		TextView limite = (TextView)findViewById(R.id.textViewLimite);
		limite.setText(getString(R.string.menu_limit) + " " + prota.getLimite() + "%");
		
		TextView entrarPueblo = (TextView)findViewById(R.id.textViewEntrarPueblo);
		// The enter-town label is visible only on cells whose event is 1010, matching
		// entrarPueblo.
		if(mapa.getEventos(posX, posY) == 1010) {
			entrarPueblo.setVisibility(View.VISIBLE);
		}else {
			entrarPueblo.setVisibility(View.INVISIBLE);
		}
		    	
		//AÑADIMOS IMAGEN
		cambiarImagen();
		actualizarBotones();
    }
    
	/**
	 * Ordinary events are shifted by bonusCombate and clamped to 0..1000. Then 1 to 200 or 1111
	 * opens Combate, 1010 opens Pueblo and anything else, 0 included, opens Evento. Example: event
	 * 190 with bonus 20 becomes 210 and goes to Evento; event 50 with bonus -60 becomes -10, is
	 * clamped to 0 and also goes to Evento.
	 */
	public void llamarEvento() {	
		int numeroEvento = mapa.getEventos(posX, posY);
		 // Los eventos especiales (combate fijo y pueblo) no se ajustan
		 if(numeroEvento != 1111 && numeroEvento != 1010) {
			 numeroEvento = numeroEvento + bonusCombate;
			 if(numeroEvento < 0) numeroEvento = 0;
			 if(numeroEvento > 1000) numeroEvento = 1000;
		 }
		 Intent intent; 
		 // && binds before ||, so 1111 is tested on its own and skips the range check.
		 if(numeroEvento > 0 && numeroEvento <= 200 || numeroEvento == 1111) {
			 intent = new Intent(this, Combate.class);
		 }else if(numeroEvento == 1010) {
			 intent = new Intent(this, Pueblo.class);		
		 }else {
			 intent = new Intent(this, Evento.class);		
		 }
		 	intent.putExtra("prota", prota);
	    	intent.putExtra("mapa", mapa);
	    	intent.putExtra("posX", posX);
	    	intent.putExtra("posY", posY);
	    	intent.putExtra("objeto", objeto);
	    	// Only this launch passes bonusCombate; results may send it back under the same key.
	    	intent.putExtra("bonusCombate", bonusCombate);
	    	startActivityForResult(intent, 0);	    	
	    
	}
	
	@Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	   super.onActivityResult(requestCode, resultCode, data);
	   // Every result started here uses request code 0. Any result code but 2 carries the full
	   // state, which replaces the fields. A missing bonusCombate keeps the current value, while a
	   // missing jefe reads as false.
	   if (requestCode == 0 && resultCode != 2) {
		   Bundle extras = data.getExtras();
		   prota = (Personaje)extras.get("prota");
		   mapa = (Mapa)extras.get("mapa");
	    	posX = extras.getInt("posX");
	    	posY = extras.getInt("posY");
	    	objeto = extras.getString("objeto");
	    	jefeDerrotado = extras.getBoolean("jefe");
	    	bonusCombate = extras.getInt("bonusCombate", bonusCombate);
	    	
	   } 
	   // Code 1 opens LevelUp with the hero under request 0, so the win and death checks and the
	   // redraw wait until that result returns.
	   if(resultCode == 1) {
		   Intent intent = new Intent(Ventana.this, LevelUp.class);
		   intent.putExtra("prota", prota);
		   startActivityForResult(intent, 0);
	   }else if(resultCode == 2){
		   // Code 2 carries only the hero, so map, position and item stay as they were.
		   Bundle extras = data.getExtras();
		   prota = (Personaje)extras.get("prota");
		   detectarVictoria();
		   detectarMuerte();
		   actualizar();
	   }else {
		   // Any other code, e.g. 0 from Status, checks victory before death and then redraws.
		   detectarVictoria();
		   detectarMuerte();
		   actualizar();
	   }
	   System.gc();
	   Runtime.getRuntime().gc();
	}
	
	private void detectarMuerte() {
		// Zero or negative current life starts GameOver and closes this screen.
		if(prota.getVidaActual() <= 0) {
			Intent intent = new Intent(this, GameOver.class);
			startActivity(intent);
			finish();
			Toast.makeText(Ventana.this, getString(R.string.menu_youaredead), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * There are two win conditions: a defeated boss, or else 2500 money or more. Either opens
	 * Victoria once.
	 */
	private void detectarVictoria() {
		if(jefeDerrotado) {
			Intent intent = new Intent(this, Victoria.class);
			startActivity(intent);
			finish();
			Toast.makeText(Ventana.this, getString(R.string.jefederrotadopelea), Toast.LENGTH_LONG).show();
		}
		else if(prota.getDinero() >= 2500) {
			Intent intent = new Intent(this, Victoria.class);
			startActivity(intent);
			finish();
			Toast.makeText(Ventana.this, getString(R.string.jefederrotadodinero), Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Loads the landscape only if the shared cache is empty; a failed load is logged and the
	 * ImageView gets no drawable until a later call succeeds.
	 */
	private void cambiarImagen() {	 
		ImageView imagen = (ImageView)this.findViewById(R.id.imagePaisaje);
		try {  
			if(drawable == null) {    
		        drawable = getAssetImage(getApplication(), "paisaje");   
			} 
	      } catch (Exception e) {   
	    	  Log.e("imagen error", "imagen error ventana"); 
	      } 
		
		imagen.setImageDrawable(drawable);
		

	}
	/**
	 * Opens the asset drawable/<filename>.jpg, decodes it and wraps it with the app resources;
	 * try-with-resources closes the stream even if decoding throws.
	 */
	public static Drawable getAssetImage(Context context, String filename) throws
	  IOException { 
	    AssetManager assets = context.getResources().getAssets(); 
	    try (InputStream buffer = new BufferedInputStream(assets.open("drawable/" +  filename+ ".jpg"))) {
	    	Bitmap bitmap = BitmapFactory.decodeStream(buffer);
	    	return new BitmapDrawable(context.getResources(), bitmap);
	    }
	    
	} 
	/**
	 * Disables a direction button at fixed coordinates: right at posX 14, left at posX 0, up at
	 * posY 9 and down at posY 0. Every other position re-enables it.
	 */
	private void actualizarBotones() {
		if(posX == 14) {
			Button boton = (Button)findViewById(R.id.Buttonder);
			boton.setEnabled(false);
		}else{
			Button boton = (Button)findViewById(R.id.Buttonder);
			boton.setEnabled(true);
		}
		
		if(posX == 0) {
			Button boton = (Button)findViewById(R.id.buttonIzq);
			boton.setEnabled(false);
		}else{
			Button boton = (Button)findViewById(R.id.buttonIzq);
			boton.setEnabled(true);
		}
		
		if(posY == 9) {
			Button boton = (Button)findViewById(R.id.buttonArriba);
			boton.setEnabled(false);
		}else{
			Button boton = (Button)findViewById(R.id.buttonArriba);
			boton.setEnabled(true);
		}
		
		if(posY == 0) {
			Button boton = (Button)findViewById(R.id.buttonAbajo);
			boton.setEnabled(false);
		}else{
			Button boton = (Button)findViewById(R.id.buttonAbajo);
			boton.setEnabled(true);
		}
	}
		
		   

}
