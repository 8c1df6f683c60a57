package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class LevelUp extends Activity {
	//atributos
	private Personaje prota;
	/**
	 * Stats as they were on arrival; each menos* handler compares the displayed value against its
	 * field, so a stat can never drop below where it started until alSalir overwrites these fields
	 * with the final values just before finishing.
	 */
	private int fue,agi,inte,con,des,sue;
	/**
	 * Four points per level; puntosUsados stays between 0 and 4 because the mas* handlers refuse
	 * at 4 and the menos* handlers refuse at 0.
	 */
	private int puntosTotales=4,puntosUsados=0;
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelup);
    	//coger el personaje
		prota =(Personaje)getIntent().getExtras().get("prota");
    	//mostrar los status del personaje
        TextView campoPuntos=(TextView)findViewById(R.id.textViewRepartirLevel); 
		// At start this shows the full allowance, 4 - 0 = 4 points to distribute.
		int puntos=puntosTotales-puntosUsados;
		campoPuntos.setText(getString(R.string.puntosRepartir)+" "+puntos);
		TextView campoFuerza=(TextView)findViewById(R.id.TextViewStatusFuerzaLevel); 
		// Each field is set from the character before its label is filled, so the floor used by
		// menos* equals the value first shown.
		fue=prota.getFue();
		campoFuerza.setText(""+fue);
        TextView campoAgi=(TextView)findViewById(R.id.TextViewStatusAgiLevel); 
		agi=prota.getAgi();
		campoAgi.setText(""+agi);
        TextView campoCon=(TextView)findViewById(R.id.TextViewStatusConLevel); 
		con=prota.getCon();
		campoCon.setText(""+con);
        TextView campoDes=(TextView)findViewById(R.id.TextViewStatusDesLevel); 
		des=prota.getDes();
		campoDes.setText(""+des);
        TextView campoInte=(TextView)findViewById(R.id.TextViewStatusInteLevel); 
		inte=prota.getInte();
		campoInte.setText(""+inte);
        TextView campoSue=(TextView)findViewById(R.id.TextViewStatusSueLevel); 
		sue=prota.getSue();
		campoSue.setText(""+sue);
		// Refills current health to the maximum on each visit to this screen, before any point is
		// spent.
		prota.setVidaActual(prota.getVida());
	}
    /**
     * Accepts only when every point has been spent; with 3 of 4 used it just shows the
     * faltanPuntos toast and the screen stays open.
     */
    public void alSalir(){
		
		if(puntosUsados==puntosTotales){
			//Si los +- son validos

	        TextView campoFuerza=(TextView)findViewById(R.id.TextViewStatusFuerzaLevel);
			// The labels are the only place the raised stats live, so they are parsed back here;
			// they hold plain integers written by this class.
			fue=Integer.parseInt((campoFuerza.getText()).toString());
	        TextView campoAgi=(TextView)findViewById(R.id.TextViewStatusAgiLevel);
			agi=Integer.parseInt((campoAgi.getText()).toString());
	        TextView campoCon=(TextView)findViewById(R.id.TextViewStatusConLevel);
			con=Integer.parseInt((campoCon.getText()).toString());
	        TextView campoDes=(TextView)findViewById(R.id.TextViewStatusDesLevel);
			des=Integer.parseInt((campoDes.getText()).toString());
	        TextView campoInte=(TextView)findViewById(R.id.TextViewStatusInteLevel);
			inte=Integer.parseInt((campoInte.getText()).toString());
	        TextView campoSue=(TextView)findViewById(R.id.TextViewStatusSueLevel);
			sue=Integer.parseInt((campoSue.getText()).toString());
			Intent intent = new Intent();
			prota.setFue(fue);
			prota.setAgi(agi);
			prota.setDes(des);
			prota.setCon(con);
			prota.setInte(inte);
			prota.setSue(sue);
			intent.putExtra("prota", prota);
			
			// Result code 2 carries the updated character under the same "prota" key it arrived
			// with.
			setResult(2, intent);
			finish();
		}else{
			//Si no avisar
			Toast.makeText(LevelUp.this, getString(R.string.faltanPuntos),Toast.LENGTH_LONG).show();
		}
	
    }
	/**
	 * Back is consumed, so it cannot leave the screen before the points are spent.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
   	 //se ignora la tecla atras; las demás siguen su curso
   	 return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
    /**
     * Click handler taking the pressed View; confirming goes through alSalir so the
     * all-points-spent check always applies.
     */
    public void aceptar(View v){
    	//Si pulsamos aceptar
    	alSalir();
    }
    /**
     * Adds one to the shown strength while points remain: fue 5 with 1 point used becomes 6 with 2
     * used, and the label then shows 2 left.
     */
    public void masFue(View v){
    	//Si se puede sumar se suma
    	if(puntosUsados<puntosTotales){
            TextView campo=(TextView)findViewById(R.id.TextViewStatusFuerzaLevel);
            int fue=Integer.parseInt((campo.getText()).toString());
            fue=fue+1;
            campo.setText(""+fue);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
    }
    /**
     * The local fue hides the field; this.fue is the starting value, so with a start of 5 and a
     * display of 6 one click returns to 5 and frees a point, while a second click is ignored.
     */
    public void menosFue(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusFuerzaLevel);
        int fue=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(fue>this.fue)){
        	fue=fue-1;
        	campo.setText(""+fue);
        	puntosUsados=puntosUsados-1;
        	actualizarTotal();
        }
    }
    /**
     * The dexterity, agility, constitution, intelligence and sue pairs below repeat the strength
     * rules, each on its own label and its own floor field.
     */
    public void masDes(View v){
    	//Si se puede sumar se suma
    	if(puntosUsados<puntosTotales){
            TextView campo=(TextView)findViewById(R.id.TextViewStatusDesLevel);
            int des=Integer.parseInt((campo.getText()).toString());
            des=des+1;
            campo.setText(""+des);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
    }
    public void menosDes(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusDesLevel);
        int des=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(des>this.des)){
        	des=des-1;
        	campo.setText(""+des);
        	puntosUsados=puntosUsados-1;
        	actualizarTotal();
        }
    }
    public void masAgi(View v){
    	//Si se puede sumar se suma    	
    	if(puntosUsados<puntosTotales){
    		TextView campo=(TextView)findViewById(R.id.TextViewStatusAgiLevel);
            int agi=Integer.parseInt((campo.getText()).toString());
            agi=agi+1;
            campo.setText(""+agi);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
    }
    public void menosAgi(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusAgiLevel);
        int agi=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(agi>this.agi)){
        	agi=agi-1;
        	campo.setText(""+agi);
        	puntosUsados=puntosUsados-1;
        	actualizarTotal();
        }
    }
    public void masCon(View v){
    	//Si se puede sumar se suma    	
    	if(puntosUsados<puntosTotales){
            TextView campo=(TextView)findViewById(R.id.TextViewStatusConLevel);
            int con=Integer.parseInt((campo.getText()).toString());
            con=con+1;
            campo.setText(""+con);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
    }
    public void menosCon(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusConLevel);
        int con=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(con>this.con)){
            con=con-1;
            campo.setText(""+con);
            puntosUsados=puntosUsados-1;
            actualizarTotal();
        }
    }
    public void masInt(View v){
    	//Si se puede sumar se suma    	
    	if(puntosUsados<puntosTotales){
            TextView campo=(TextView)findViewById(R.id.TextViewStatusInteLevel);
            int inte=Integer.parseInt((campo.getText()).toString());
            inte=inte+1;
            campo.setText(""+inte);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
    }
    public void menosInt(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusInteLevel);
        int inte=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(inte>this.inte)){
        	inte=inte-1;
        	campo.setText(""+inte);
        	puntosUsados=puntosUsados-1;
        	actualizarTotal();
        }
    }
    public void masSue(View v){
    	//Si se puede sumar se suma    	
    	if(puntosUsados<puntosTotales){
            TextView campo=(TextView)findViewById(R.id.TextViewStatusSueLevel);
            int sue=Integer.parseInt((campo.getText()).toString());
            sue=sue+1;
            campo.setText(""+sue);
            puntosUsados=puntosUsados+1;
            actualizarTotal();
    	}
     }
    public void menosSue(View v){
    	//Si se puede restar se resta
        TextView campo=(TextView)findViewById(R.id.TextViewStatusSueLevel);
        int sue=Integer.parseInt((campo.getText()).toString());
        if((puntosUsados>0)&&(sue>this.sue)){
        	sue=sue-1;
        	campo.setText(""+sue);
        	puntosUsados=puntosUsados-1;
        	actualizarTotal();
        }
     }
    /**
     * Remaining points are recomputed from the counter instead of editing the label, so the text
     * always equals puntosTotales - puntosUsados.
     */
    private void actualizarTotal(){
    	//actualizar el campo de los puntos restantes
        TextView campoPuntos=(TextView)findViewById(R.id.textViewRepartirLevel); 
    	int puntos=puntosTotales-puntosUsados;
    	campoPuntos.setText(getString(R.string.puntosRepartir)+" "+puntos);
    }
}
