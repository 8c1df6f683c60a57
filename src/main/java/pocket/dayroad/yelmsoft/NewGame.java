package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class NewGame extends Activity {
	//atributos
	private Personaje prota;
	/**
	 * puntosUsados counts the base 1 in each of the six stats, so it ranges from 6 up to
	 * puntosTotales.
	 */
	private int puntosTotales,puntosUsados;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newgame);
		// 20 total with 6 already used leaves 14 to distribute: the label first reads 14, and
		// confirming needs puntosUsados to reach exactly 20.
		puntosTotales=20;
		puntosUsados=6;
		//traer preferencias
		SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
		// A missing "1vez" key reads as 0, so on a fresh install the help prompt is shown;
		// llamarAyuda stores 1 so later launches skip it.
		int primera=settings.getInt("1vez", 0);
		if(primera==0){
			//llamar ayuda
			llamarAyuda();
		}
		// Runs after llamarAyuda, whose dialog only opens on top, so the form is filled behind the
		// prompt.
		actualizar();
	}
	/**
	 * Asks whether to open the help screen; only the positive button starts Ayuda, and the
	 * negative one just closes the dialog.
	 */
	private void llamarAyuda(){
		final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
		        	case DialogInterface.BUTTON_POSITIVE:
		        		Intent intent = new Intent(NewGame.this, Ayuda.class);
		    			startActivity(intent);
		            break;
				}
		    }
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(NewGame.this);
		builder.setMessage(getString(R.string.primeravez)).setPositiveButton(getString(R.string.evento_yes), dialogClickListener)
		 .setNegativeButton(getString(R.string.evento_no), dialogClickListener).show();
		// The flag is written as soon as the dialog is shown, not when a button is pressed, so the
		// prompt appears once even if the player picks no or leaves the screen.
		SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("1vez", 1);
		editor.commit();
	}
	/**
	 * Reloads the layout and fills the form: the text fields take the last saved values or the
	 * defaults Mark, Humano and Mercenario, and every stat label is set to 1, matching the 6 used
	 * points set in onCreate, its only caller.
	 */
	private void actualizar(){
		setContentView(R.layout.newgame);
		SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
		 String nombredefecto = settings.getString("nombre", "Mark");
		 String razadefecto = settings.getString("raza", "Humano");
		 String profesiondefecto = settings.getString("profesion", "Mercenario");
		 EditText editNombre=(EditText)findViewById(R.id.editTextNombre);
		 editNombre.setText(nombredefecto);
		 EditText editRaza=(EditText)findViewById(R.id.EditTextRaza);
		 editRaza.setText(razadefecto);
		 EditText editProf=(EditText)findViewById(R.id.editTextProfesion);
		 editProf.setText(profesiondefecto);
		 //puntos por repartir
		 TextView campoPuntos=(TextView)findViewById(R.id.textViewRepartirNew);
		 int puntos=puntosTotales-puntosUsados;
		 campoPuntos.setText(getString(R.string.puntosRepartir)+" "+puntos);
		 //set status base
		 TextView campoFue=(TextView)findViewById(R.id.textViewFueNew);
		 campoFue.setText("1");
		 campoFue=(TextView)findViewById(R.id.TextViewStatusAgiNew);
		 campoFue.setText("1");
		 campoFue=(TextView)findViewById(R.id.TextViewStatusConNew);
		 campoFue.setText("1");
		 campoFue=(TextView)findViewById(R.id.TextViewStatusDesNew);
		 campoFue.setText("1");
		 campoFue=(TextView)findViewById(R.id.textViewStatusInteNew);
		 campoFue.setText("1");
		 campoFue=(TextView)findViewById(R.id.TextViewStatusSueNew);
		 campoFue.setText("1");
	}
	/**
	 * Leaves character creation by opening Logo and finishing this screen.
	 */
	public void alSalir1(){
		Intent intent = new Intent(NewGame.this, Logo.class);
		startActivity(intent);
		finish();
	}
	/**
	 * Two checks in order: all three texts non-empty, then all points spent; either failure shows
	 * the same faltanPuntos toast and keeps the screen open.
	 */
	public void alSalir2(){
		EditText editNombre=(EditText)findViewById(R.id.editTextNombre);
		String nombre=editNombre.getText().toString();
		EditText editRaza=(EditText)findViewById(R.id.EditTextRaza);
		String raza=editRaza.getText().toString();
		EditText editProfesion=(EditText)findViewById(R.id.editTextProfesion);
		String profesion=editProfesion.getText().toString();
		if((nombre.length()>0)&&(raza.length()>0)&&(profesion.length()>0)){
				if((puntosUsados)==(puntosTotales)){
					TextView campoFuerza=(TextView)findViewById(R.id.textViewFueNew);
					// Stats are parsed back from the labels, which hold integers written only by
					// this class.
					int fue=Integer.parseInt((campoFuerza.getText()).toString());
					TextView campoDes=(TextView)findViewById(R.id.TextViewStatusDesNew);
					int des=Integer.parseInt((campoDes.getText()).toString());
					TextView campoAgi=(TextView)findViewById(R.id.TextViewStatusAgiNew);
					int agi=Integer.parseInt((campoAgi.getText()).toString());
					TextView campoCon=(TextView)findViewById(R.id.TextViewStatusConNew);
					int con=Integer.parseInt((campoCon.getText()).toString());
					TextView campoSue=(TextView)findViewById(R.id.TextViewStatusSueNew);
					int sue=Integer.parseInt((campoSue.getText()).toString());
					TextView campoInte=(TextView)findViewById(R.id.textViewStatusInteNew);
					int inte=Integer.parseInt((campoInte.getText()).toString());
					// Arguments are passed as fue, agi, inte, con, des, sue, profesion, raza,
					// nombre, not in the order the labels were read; a new character starts with
					// 100 money.
					prota=new Personaje(fue, agi, inte, con, des, sue, profesion, raza, nombre);
					prota.setDinero(100);
					
					//guardar preferencias
					SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
					 SharedPreferences.Editor editor = settings.edit();
					 // These texts become the defaults actualizar shows on the next new game;
					 // commit writes them before the screen is left.
					 editor.putString("nombre", nombre);
					 editor.putString("raza", raza);
					 editor.putString("profesion", profesion);
					 editor.commit();
					//llamar a la ventana del juego(con el prota)
					Intent intent = new Intent(this, Ventana.class);
					// Ventana receives the new character under the "prota" key.
					intent.putExtra("prota", prota);
					setResult(0, intent);
					startActivity(intent);
					finish();
				}else{
					Toast.makeText(NewGame.this, getString(R.string.faltanPuntos),Toast.LENGTH_LONG).show();
				}
				
		}else{
			Toast.makeText(NewGame.this, getString(R.string.faltanPuntos),Toast.LENGTH_LONG).show();
		}
	}
	 
	 /**
	  * Back goes to Logo through alSalir1 and is reported as handled; every other key falls
	  * through to the default handling.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	 	 //si pulsamos atras
	
	 	 if (keyCode==KeyEvent.KEYCODE_BACK){
	 		 alSalir1();  
	 	 }
	 	 return keyCode==KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	 }

     public void clickAceptar(View v){
     	//Si pulsamos aceptar
     	alSalir2();
     }
     
     /**
      * Adds one while free points remain: from a fresh form, fue 1 becomes 2, puntosUsados becomes
      * 7 and the label shows 13.
      */
     public void masFue(View v){
     	//Si se puede sumar se suma
     	if(puntosUsados<puntosTotales){
             TextView campo=(TextView)findViewById(R.id.textViewFueNew);
             int fue=Integer.parseInt((campo.getText()).toString());
             fue=fue+1;
             campo.setText(""+fue);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
     }
     /**
      * Two floors protect the base point: a stat never goes below 1, and puntosUsados never below
      * the 6 base points, so a first click on a fresh form does nothing.
      */
     public void menosFue(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.textViewFueNew);
         int fue=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(fue>1)){
         	fue=fue-1;
         	campo.setText(""+fue);
         	puntosUsados=puntosUsados-1;
         	actualizarTotal();
         }
     }
     /**
      * The dexterity, agility, constitution, intelligence and sue pairs repeat the strength rules
      * on their own labels; the view ids mix textView and TextView prefixes, so each handler must
      * use its exact id.
      */
     public void masDes(View v){
     	//Si se puede sumar se suma
     	if(puntosUsados<puntosTotales){
             TextView campo=(TextView)findViewById(R.id.TextViewStatusDesNew);
             int des=Integer.parseInt((campo.getText()).toString());
             des=des+1;
             campo.setText(""+des);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
     }
     public void menosDes(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.TextViewStatusDesNew);
         int des=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(des>1)){
         	des=des-1;
         	campo.setText(""+des);
         	puntosUsados=puntosUsados-1;
         	actualizarTotal();
         }
     }
     public void masAgi(View v){
     	//Si se puede sumar se suma    	
     	if(puntosUsados<puntosTotales){
         	TextView campo=(TextView)findViewById(R.id.TextViewStatusAgiNew);
             int agi=Integer.parseInt((campo.getText()).toString());
             agi=agi+1;
             campo.setText(""+agi);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
     }
     public void menosAgi(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.TextViewStatusAgiNew);
         int agi=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(agi>1)){
         	agi=agi-1;
         	campo.setText(""+agi);
         	puntosUsados=puntosUsados-1;
         	actualizarTotal();
         }
     }
     public void masCon(View v){
     	//Si se puede sumar se suma    	
     	if(puntosUsados<puntosTotales){
             TextView campo=(TextView)findViewById(R.id.TextViewStatusConNew);
             int con=Integer.parseInt((campo.getText()).toString());
             con=con+1;
             campo.setText(""+con);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
     }
     public void menosCon(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.TextViewStatusConNew);
         int con=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(con>1)){
             con=con-1;
             campo.setText(""+con);
             puntosUsados=puntosUsados-1;
             actualizarTotal();
         }
     }
     public void masInt(View v){
     	//Si se puede sumar se suma    	
     	if(puntosUsados<puntosTotales){
             TextView campo=(TextView)findViewById(R.id.textViewStatusInteNew);
             int inte=Integer.parseInt((campo.getText()).toString());
             inte=inte+1;
             campo.setText(""+inte);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
     }
     public void menosInt(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.textViewStatusInteNew);
         int inte=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(inte>1)){
         	inte=inte-1;
         	campo.setText(""+inte);
         	puntosUsados=puntosUsados-1;
         	actualizarTotal();
         }
     }
     public void masSue(View v){
     	//Si se puede sumar se suma    	
     	if(puntosUsados<puntosTotales){
             TextView campo=(TextView)findViewById(R.id.TextViewStatusSueNew);
             int sue=Integer.parseInt((campo.getText()).toString());
             sue=sue+1;
             campo.setText(""+sue);
             puntosUsados=puntosUsados+1;
             actualizarTotal();
     	}
      }
     public void menosSue(View v){
     	//Si se puede restar se resta
         TextView campo=(TextView)findViewById(R.id.TextViewStatusSueNew);
         int sue=Integer.parseInt((campo.getText()).toString());
         if((puntosUsados>6)&&(sue>1)){
         	sue=sue-1;
         	campo.setText(""+sue);
         	puntosUsados=puntosUsados-1;
         	actualizarTotal();
         }
      }
     /**
      * Remaining points are recomputed from the counter each time, e.g. 20 - 9 = 11 after three
      * points are spent.
      */
     private void actualizarTotal(){
    	//actualizar el campo de los puntos restantes
         TextView campoPuntos=(TextView)findViewById(R.id.textViewRepartirNew); 
     	int puntos=puntosTotales-puntosUsados;
     	campoPuntos.setText(getString(R.string.puntosRepartir)+" "+puntos);
     }
}
