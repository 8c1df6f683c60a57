package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * Screen that keeps the caller's game state only so it can hand the same values back when it
 * closes.
 */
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
	
	
	/**
	 * Returns every received extra unchanged with result code 0, so the caller can restore its
	 * state.
	 */
	public void alSalir(){
    	
    	Intent intent = new Intent();
    	intent.putExtra("prota", prota);
    	intent.putExtra("mapa", mapa);
    	intent.putExtra("posX", posX);
    	intent.putExtra("posY", posY);
    	intent.putExtra("objeto", objeto);
    	setResult(0, intent);
    	finish();
    
    }
    
     /**
      * Key code 4 is the back key. Returning true consumes every key, not only back.
      */
     public boolean onKeyDown(int keyCode, KeyEvent msg){
		
		// tecla atrás
		if(keyCode == 4){
			alSalir();
		}
		return keyCode == 4 || super.onKeyDown(keyCode, msg);
		
		
	}// fin onKeyDown
    



    public void clickVolver(View round){
    	
    		alSalir();
    	
    }// fin clickVolver
	
}
