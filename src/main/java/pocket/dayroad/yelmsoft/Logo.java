package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class Logo extends Activity {
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logotipo);
	}
	public void clickBoton(View v){
		//llamar a la ventana de nueva partida
		Intent intent = new Intent(this, NewGame.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Music stops whenever this screen goes to the background.
	 */
	protected void onStop(){
	   	 //si se va al fondo
	   	 	Musica.para_musica();
	   	 super.onStop();
	}
	protected void onStart(){
	   	 //si vuelve al frente y no suena la musica
	   	 if(Musica.get_mireproductor()==null){
		   	 SharedPreferences pref = getSharedPreferences("opciones", MODE_PRIVATE); 
		   	 Boolean musica=pref.getBoolean("musica", true);
			 Musica.reproduce(getApplicationContext(),R.raw.dayroadtheme,musica);
	   	 }
	   	 super.onStart();
	}
}
