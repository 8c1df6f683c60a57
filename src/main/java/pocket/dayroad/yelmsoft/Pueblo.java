/*
 * Runs the town screen as a menu over the hero passed in by the caller. The caller sends prota,
 * mapa, posX, posY and objeto as intent extras. onCreate and every button handler go through
 * actualizar, which rebuilds the layout from the current prota. Paid actions ask through an
 * AlertDialog, charge prota's money in the listener and then redraw. Leaving through the exit
 * button or back marks the town cell on mapa and returns all extras with result code 0. A result
 * code of 2 from a child activity replaces prota.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Clase que maneja el pueblo, cual si fuese un menu
 *
 */
public class Pueblo extends Activity {
	
	/**
	 * Static, so the last loaded town image is shared by every instance of this activity.
	 */
	private static Drawable drawable;
	private Personaje prota;
	private Mapa mapa;
	private Context context;
	/**
	 * levelup keeps the last value returned by setExp. musica is read once in onCreate and passed
	 * to Musica in onStart.
	 */
	private boolean levelup,musica;
	private String objeto;
	private int posX,posY;
	
	/** Cuando se crea el objeto obtiene los datos necesarios . 
	 *  
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.pueblo); 
	  
	  // Apart from the map cell change in alSalir, these values are only read here and handed back
	  // when the town closes.
	  Bundle b = getIntent().getExtras();
	  prota = (Personaje)b.get("prota");
	  mapa = (Mapa)b.get("mapa");
	  posX=b.getInt("posX");
	  posY=b.getInt("posY");
	  objeto=b.getString("objeto");

	  // This is the same preferences file that Opciones writes. Music defaults to on when nothing
	  // has been saved.
	  SharedPreferences settings = getSharedPreferences("opciones", MODE_PRIVATE);
	  musica = settings.getBoolean("musica", true);

	  
	  // The dialog listeners and mensaje read all their strings through this application context.
	  context = getApplicationContext(); 
	  levelup=false;

	  actualizar();
	}	
	
	/** Para la musica
	 * 
	 */
	@Override
	protected void onStop() {
		  Musica.para_musica();
		  super.onStop();
	}
	
	/** Reproduce la música
	 * 
	 */
	@Override
	protected void onStart() {
		  // The town track starts only when Musica reports no player. The saved musica flag is
		  // passed so the preference decides whether it plays.
		  if (Musica.get_mireproductor() == null) {
				Musica.reproduce(getApplicationContext(), R.raw.pueblo, musica);
		  }
		  super.onStart();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{	
		// Back leaves the town the same way as the exit button; other keys keep their usual use.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Returning true afterwards consumes the key, so the default back handling never runs
			// on top of alSalir.
			alSalir();			
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public void alSalir()
	{	
		// Writes event 1010 into the map at the town's own position before mapa is put into the
		// result, so the caller gets the changed map.
		mapa.setEvento(this.posX, this.posY, 1010);
		Intent intentP=new Intent();
		
		intentP.putExtra("prota",prota);
		intentP.putExtra("mapa",mapa);
		intentP.putExtra("posX", this.posX);
		intentP.putExtra("posY", this.posY);
		intentP.putExtra("objeto",objeto);
		// The exit always reports jefe as false and uses result code 0, whichever way the town was
		// left.
		intentP.putExtra("jefe", false);
		setResult(0, intentP);
		finish();
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		 super.onActivityResult(requestCode, resultCode, data);
		 // Only result code 2 replaces the hero, and it reads prota from the returned extras. Any
		 // other result keeps the current prota and does not redraw.
		 if (resultCode==2)
		 {
			 this.prota=(Personaje)data.getExtras().get("prota");
			 actualizar();

		 }
	}	
	
	// actualiza todos los datos
	public void actualizar()
	{
		// The layout is inflated again on every call, so each view is recreated and filled from
		// scratch. This lets the handlers call actualizar as often as they like.
		setContentView(R.layout.pueblo); 

		TextView coor=(TextView) findViewById(R.id.textViewPuebloCoordenadas);
		// For example, posX 3 and posY 7 show as "3/7".
		coor.setText(posX+"/"+posY);

		TextView vida=(TextView) findViewById(R.id.textViewPuebloVida);
		vida.setText(prota.getVidaActual()+"/"+prota.getVida());
		
		TextView energia=(TextView) findViewById(R.id.textViewPuebloEnergia);
		energia.setText(prota.getEnergiaActual()+"/"+prota.getEnergia());

		TextView dinero=(TextView) findViewById(R.id.textViewPuebloDinero);
		dinero.setText("" + prota.getDinero());

		TextView nivel=(TextView) findViewById(R.id.textViewPuebloNivel);
		nivel.setText(getString(R.string.menu_lvnow)+" "+prota.getNivel());

		TextView exp=(TextView) findViewById(R.id.textViewPuebloExp);
		// Exp is shown as a percentage because setExp levels up at 100 and keeps only the
		// remainder.
		exp.setText(getString(R.string.menu_exp)+" "+prota.getExp()+"%");

		TextView limite=(TextView) findViewById(R.id.textViewPuebloLimite);
		limite.setText(getString(R.string.menu_limit)+" "+prota.getLimite()+"%");


		
		// A failed image load is only logged. The texts set above stay on screen without the
		// picture.
		try {
			drawable = getAssetImage(getApplication(), "pueblo");
			ImageView imagen = (ImageView) findViewById(R.id.imageViewPaisaje);	
			imagen.setImageDrawable(drawable);			
		} catch (Exception e) {
			Log.e("imagen error", "imagen error pueblo");
		}		
	}

	 
	/**
	 * Opens assets/drawable/<filename>.jpg and decodes it into a drawable. An IOException from
	 * opening the asset reaches the caller. try-with-resources closes the stream either way.
	 */
	public static Drawable getAssetImage(Context context, String filename) throws IOException {
        AssetManager assets = context.getResources().getAssets();
        try (InputStream buffer = new BufferedInputStream(assets.open("drawable/" + filename + ".jpg"))) {
            Bitmap bitmap = BitmapFactory.decodeStream(buffer);
            return new BitmapDrawable(context.getResources(), bitmap);
        }
	}
	
	/**
	 * reliza un descanso de la aventura.
	 * @param button
	 */
	public void clickPosada(View button)
	{
		// Both buttons share this listener, but only the positive one is handled. The negative
		// button matches no case and does nothing.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	if (prota.getDinero()<50)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{
		        		mensaje(context.getString(R.string.posadaOK));
						// The inn costs 50 and refills life and energy to their maximums. Because
						// setVidaActual adds to limite only when life drops, healing leaves limite
						// unchanged.
						prota.setDinero(prota.getDinero()-50);
						prota.setVidaActual(prota.getVida());
						prota.setEnergiaActual(prota.getEnergia());	
						actualizar();
		        	}
		            break;
		        }
		    }
		};	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(context.getString(R.string.preguntaPosada)).setPositiveButton(context.getString(R.string.evento_yes), dialogClickListener)
		    .setNegativeButton(context.getString(R.string.evento_no), dialogClickListener).show();
	}

	/**
	 * Entrena en el dojo para ganar experiencia.
	 * @param button
	 */
	public void clickDojo(View button)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	if (prota.getDinero()<300)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{
						prota.setDinero(prota.getDinero()-300);
						mensaje(context.getString(R.string.dojoOK));
						// The money is taken before the exp is added. For example, exp 90 plus 15
						// gives 105, so setExp stores 5, raises the level and returns true, which
						// opens LevelUp. Exp 80 becomes 95 with no level change.
						levelup=prota.setExp(prota.getExp()+15);
		        		if (levelup==true)
		        			invocarVentanaSubirNivel();	        
		        		// This redraw runs right after LevelUp is started. The stats that LevelUp
		        		// returns are shown only later, through onActivityResult with code 2.
		        		actualizar();        
		        	}
		            break;
		        }
		    }
		};	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(context.getString(R.string.preguntaDojo)).setPositiveButton(context.getString(R.string.evento_yes), dialogClickListener)
		    .setNegativeButton(context.getString(R.string.evento_no), dialogClickListener).show();
	}
	
	/**
	 * Llama a la ventana para subir el nivel.
	 * Se llama por parte de algunos eventos.
	 */
	private void invocarVentanaSubirNivel()
	{
		// Only prota is sent. Request code 0 is not checked when the result comes back.
		Intent intent = new Intent(this, LevelUp.class);
		intent.putExtra("prota",prota);
		startActivityForResult(intent,0);
	}
	
	/**
	 * Sirve para hablar con la vieja. Te vende información.
	 * @param button
	 */
	public void clickVieja(View button)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	if (prota.getDinero()<1)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{
						// Advice costs 1 coin, and the text is whatever
						// Funciones.devolverConsejoVieja returns.
						prota.setDinero(prota.getDinero()-1);
						mensaje(Funciones.devolverConsejoVieja(context));
						actualizar();
		        	}
		            break;
		        }
		    }
		};	
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(context.getString(R.string.preguntaVieja)).setPositiveButton(context.getString(R.string.evento_yes), dialogClickListener)
		    .setNegativeButton(context.getString(R.string.evento_no), dialogClickListener).show();
	}	
	
	/**
	 * Sirve para donar a la iglesia y conseguir obtener Sue.
	 * @param button
	 */
	public void clickIglesia(View button)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		        	// 500
		        	if (prota.getDinero()<500)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{	
		        		prota.setDinero(prota.getDinero()-500);
		        		// valor ranges from 1 to 10, so the 500 donation gives one sue point one
		        		// time in ten. The 100 donation below uses 1 to 100, a one-in-a-hundred
		        		// chance. The money is taken whether or not the roll succeeds.
		        		int valor= (int) (Math.random()*10)+1;
		        		if (valor==1)
		        		{
		        			mensaje(context.getString(R.string.donativosOK));
		        			prota.setSue(prota.getSue()+1);
		        		}
						actualizar();	
		        	}
		            break;
		        case DialogInterface.BUTTON_NEUTRAL:
		            //100
		        	if (prota.getDinero()<100)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{	
		        		prota.setDinero(prota.getDinero()-100);
		        		int valor= (int) (Math.random()*100)+1;
		        		if (valor==1)
		        		{
		        			mensaje(context.getString(R.string.donativosOK));
		        			prota.setSue(prota.getSue()+1);
		        		}
			        	actualizar();		            
		        	}
		        	break;
		        	
		        case DialogInterface.BUTTON_NEGATIVE:
		            //nothing
		            break;
		        }
		    }
		};	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(context.getString(R.string.preguntaIglesia))
			.setPositiveButton("500", dialogClickListener)
		    .setNegativeButton(context.getString(R.string.nadaTienda), dialogClickListener)
		    .setNeutralButton("100", dialogClickListener)
		    .show();
		
		// show() does not wait for a choice, so this redraw happens while the dialog is still
		// open. The listener redraws again after a paid option.
		actualizar();
	}
	
	/**
	 * Muestra un mensaje al pasear por el pueblo.
	 * @param button
	 */
	public void clickPasear(View button)
	{
		
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	//nada...
		    }
		};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);	
		// The OK button's listener does nothing, so the phrase dialog only closes.
		builder.setMessage(Funciones.devolverMiniFrase(context)).setPositiveButton("Ok", dialogClickListener).show();
		actualizar();
	}

	/**
	 * Compra en la tienda local.
	 * @param button
	 */
	public void clickTienda(View button)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //energia
		        	if (prota.getDinero()<40)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{
						prota.setDinero(prota.getDinero()-40);
						// setEnergiaActual clamps to the maximum, so 19 of 20 energy becomes 20
						// and 20 stays 20. The 40 is charged in both cases.
						prota.setEnergiaActual(prota.getEnergiaActual()+2);
						actualizar();
		        	}
		            break;

		        case DialogInterface.BUTTON_NEUTRAL:
		            //limite
		        	if (prota.getDinero()<40)
		        		mensaje(context.getString(R.string.noDinero));
		        	else
		        	{
						prota.setDinero(prota.getDinero()-40);
						// setLimite caps at 100, so 95 becomes 100.
						prota.setLimite(prota.getLimite()+10);
						actualizar();
		        	}
		            break;
		            
		        case DialogInterface.BUTTON_NEGATIVE:
		            //nothing
		            break;
		        }
		    }
		};
		
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(context.getString(R.string.preguntaTienda)).setPositiveButton(context.getString(R.string.energiaTienda), dialogClickListener)
		    .setNegativeButton(context.getString(R.string.nadaTienda), dialogClickListener)
		    .setNeutralButton(context.getString(R.string.limiteTienda), dialogClickListener)
		    .show();
		
		actualizar();
	}
	
	/**
	 * Sale del pueblo
	 * @param button
	 */
	public void clickSalir(View button)
	{
		alSalir();
	}	
	
	/**
	 * Crea una ventana de emergencia para avisar del suceso especificado en parámetros.
	 * @param msg mensaje.
	 */
	private void mensaje(String msg)
	{
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		    	//nada...
		    }
		};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);	
		// The button's listener is empty, so the message only needs to be dismissed and changes no
		// state.
		builder.setMessage(msg).setPositiveButton(context.getString(R.string.ok), dialogClickListener).show();
	}	
}
