/*
 * Shows a static screen and passes game state through it unchanged. onCreate copies five extras
 * from the launching intent into fields, and alSalir puts the same five values back under the same
 * keys in a result intent before finishing. The back key and clickVolver both end through alSalir,
 * so either exit hands that state back to the caller.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class AcercaDe extends Activity {
	
	private Personaje prota;
	private Mapa mapa;
	private int posX;
	private int posY;
	private String objeto;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acercade);
        Bundle b = getIntent().getExtras();
        prota = (Personaje)b.get("prota");
        mapa = (Mapa)b.get("mapa");
        posX = b.getInt("posX");
        posY = b.getInt("posY");
        objeto = b.getString("objeto");
	}
	
	
	public void alSalir(){
    	
    	Intent intent = new Intent();
    	intent.putExtra("prota", prota);
    	intent.putExtra("mapa", mapa);
    	intent.putExtra("posX", posX);
    	intent.putExtra("posY", posY);
    	intent.putExtra("objeto", objeto);
    	// Result code 0 is what the caller receives, along with the copied extras, when this
    	// screen returns its result.
    	setResult(0, intent);
    	finish();
    
    }
    
     /**
      * Back closes the screen; other keys keep their usual use.
      */
     public boolean onKeyDown(int keyCode, KeyEvent msg){
		
		// tecla atrás
		if(keyCode == KeyEvent.KEYCODE_BACK){
			alSalir();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, msg);
		
		
	}// fin onKeyDown
    



    public void clickVolver(View v){
    	
    		alSalir();
    	
    }// fin clickVolver
	
}
