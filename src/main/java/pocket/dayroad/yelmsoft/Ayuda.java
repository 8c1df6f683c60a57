package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * Closes without sending any result back, unlike AcercaDe.
 */
public class Ayuda extends Activity {
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ayuda);
       
	}
	
	
	public void alSalir(){
    	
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
