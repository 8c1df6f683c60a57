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
      * Key code 4 is the back key. Every key is consumed.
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
