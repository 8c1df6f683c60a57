package pocket.dayroad.yelmsoft;

import android.content.Context;

import java.io.Serializable;

/**
 * Clase personaje, utiliza una forma serializable.
 * El personaje guarda también el tipo de personaje.
 *
 */
public class Personaje implements Serializable {
	/**
	 * Instances travel between activities as Intent extras, so they are serialized with this
	 * class's fields.
	 */
	private static final long serialVersionUID = 1L;
	private int fue,agi,inte,con,des,sue,vida,vidaActual,energia,energiaActual,ataque,ataqueEspecial,defensa,defensaEspecial,exp,nivel,dinero,limite;
	private String raza,profesion,nombre;
	private tipoPersonaje tipoPj;

	/**
	 * Constructor que se utiliza para crear un personaje básico del héroe.
	 * @param fue 
	 * @param agi
	 * @param inte 
	 * @param con
	 * @param des
	 * @param sue 
	 * @param profesion
	 * @param raza 
	 * @param nombre
	 */
	public Personaje(int fue, int agi, int inte, int con,int des,int sue,String profesion,String raza,String nombre) {
		this.fue = fue;
		this.agi = agi;
		this.inte = inte;
		this.con = con;
		this.des = des;
		this.sue = sue;
		this.profesion=profesion;
		this.raza=raza;
		// Secondary stats must be derived before the current life and energy copy them.
		actualizarSecundarias();
		this.vidaActual=this.vida;
		this.energiaActual=this.energia;
		this.limite = 0;
		this.nombre=nombre;
		this.nivel=1;
		this.tipoPj=tipoPersonaje.Heroe;
	}
	
	/**
	 * Constructor que crea un personaje enemigo.
	 * Se utiliza un sistema de creación de personaje aleatorio teniendo en cuenta el nivel.
	 * El sueño recibe los puntos restantes.
	 * @param context el contexto.
	 * @param nivel el nivel actual del enemigo.
	 */
	public Personaje(Context context, int nivel) {
		// comprobar nivel
		int lvprov=nivel-1;
		// Level 1 or below gives 4 points, and each level above adds 4. For example, level 3 gives
		// 12 points and tercio 4, so each draw below adds 1 to 4 while points remain.
		if (lvprov<0) lvprov=0;
		int puntos=4+(4*lvprov);
		// crear
		int tercio=puntos/3;
		// Every primary stat starts at 1 before random points are added.
		fue=1;
		agi=1;
		inte=1;
		con=1;
		des=1;
		sue=1;
		
		//crear FUE
		int num=(int)(Math.random()*tercio)+1;
		int cuenta=0;
		while (cuenta<num&&puntos>0)
		{
			fue++;
			puntos--;
			cuenta++;
		}
		
		//crear AGI
		num=(int)(Math.random()*tercio)+1;
		cuenta=0;
		while (cuenta<num&&puntos>0)
		{
			agi++;
			puntos--;
			cuenta++;
		}
		
		//crear INT
		num=(int)(Math.random()*tercio)+1;
		cuenta=0;
		while (cuenta<num&&puntos>0)
		{
			inte++;
			puntos--;
			cuenta++;
		}
		
		//crear CON
		num=(int)(Math.random()*tercio)+1;
		cuenta=0;
		while (cuenta<num&&puntos>0)
		{
			con++;
			puntos--;
			cuenta++;
		}		
		
		//crear DES
		num=(int)(Math.random()*tercio)+1;
		cuenta=0;
		while (cuenta<num&&puntos>0)
		{
			des++;
			puntos--;
			cuenta++;
		}
		
		//crear SUE
		// Sue takes whatever points remain after the other five.
		while (puntos>0)
		{
			sue++;
			puntos--;
		}
				
		this.profesion="enemigo";
		this.raza="algo";
		actualizarSecundarias();
		this.vidaActual=this.vida;
		this.energiaActual=this.energia;
		this.limite = 0;
		// genero is 1 to 3, so a female type and name come up one time in three.
		int genero=(int)(Math.random()*3)+1;
		if (genero==1)
		{
		 this.raza=Funciones.devolverTipoEnemigo(true, context);
			this.nombre=Funciones.devolverNombreFemenino(context);
		}
		else
		{
			this.raza=Funciones.devolverTipoEnemigo(false, context);
			this.nombre=Funciones.devolverNombreMasculino(context);			
		}
		this.nivel=lvprov+1;
		tipoPj=tipoPersonaje.Enemigo;
	}
	
	/**
	 * constructor para los personajes jefe.
	 * Se identifican con la zona en que se encuentran.
	 * @param zona
	 */
	public Personaje(String zona) {
		// Fixed boss stats give ataque 20, defensa 9, vida 60 and energia 40.
		this.fue = 11;
		this.agi = 7;
		this.inte = 11;
		this.con = 12;
		this.des = 9;
		this.sue = 0;		
		this.profesion=zona;
		this.raza="algo";
		actualizarSecundarias();
		this.vidaActual=this.vida;
		this.energiaActual=this.energia;
		this.limite = 0;
		this.nombre="Volkavonov";
		this.raza=zona;
		this.nivel=10;
		tipoPj=tipoPersonaje.Jefe;
	}
	
	// actualizar valores a partir de los principales
	private void actualizarSecundarias()
	{
		// Integer division rounds down, so agi 7 and con 12 give defensa 9. Current life and
		// energy are not re-clamped here, so lowering con can leave vidaActual above vida.
		ataque=fue+des;
		defensa=(agi+con)/2;
		ataqueEspecial=inte+des;
		defensaEspecial=(inte+agi)/2;
		vida=con*5;
		energia=(inte+des)*2;
	}

	public void setFue(int fue) {
		this.fue = fue;
		actualizarSecundarias();
	}
	
	public void setAgi(int agi) {
		this.agi = agi;
		actualizarSecundarias();
	}
	
	public void setInte(int inte) {
		this.inte = inte;
		actualizarSecundarias();
	}
	
	public void setCon(int con) {
		this.con = con;
		actualizarSecundarias();
	}
	
	public void setDes(int des) {
		this.des = des;
		actualizarSecundarias();
	}
	
	public void setSue(int sue) {
		this.sue = sue;
		actualizarSecundarias();
	}
	
	public void setVidaActual(int vidaActual) {
		if (this.vidaActual>vidaActual)
		{
			// Each point of life lost adds 4 to limite, so dropping from 30 to 20 adds 40. It must
			// be computed before the field is overwritten, and healing never lowers limite.
			int cantidad=((this.vidaActual-vidaActual)*4);
			setLimite(this.limite+cantidad);
		}
		this.vidaActual = vidaActual;
		// Life is kept within 0..vida.
		if (this.vidaActual>vida)
			this.vidaActual=vida;
		if (this.vidaActual<0)
			this.vidaActual=0;
	}
	
	public void setLimite(int limite) {
		this.limite = limite;
		// limite is kept within 0..100.
		if (this.limite>100) this.limite=100;
		if (this.limite<0) this.limite=0;
	}
	
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}
	
	/**
	 * Asigna 'exp' de experiencia al jugador y si llega al 100% subir de nivel.
	 * @param exp cantidad de experiencia.
	 * @return true si sube de nivel.
	 */
	public boolean setExp(int exp) {
		// exp is the new total, not an increment. Reaching 100 raises nivel by one and keeps the
		// remainder, so 95+15 gives 110, a level up and exp 10. Only one level is gained per call.
		boolean resultado=false;
		if (exp>=100)
		{
			exp=exp-100;
			this.exp=exp;
			nivel++;
			actualizarSecundarias();
			resultado=true;
		}
		else
			this.exp=exp;		
		return resultado;
	}	
	
	public void setProfesion(String profesion) {
		this.profesion = profesion;
	}

	public void setRaza(String raza) {
		this.raza = raza;
	}
	
	public void setDinero(int dinero) {
		// Negative amounts are stored as 0.
		if (dinero>=0)
			this.dinero = dinero;
		else
			this.dinero=0;
	}	
	
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getFue() {
		return fue;
	}

	public int getAgi() {
		return agi;
	}

	public int getCon() {
		return con;
	}

	public int getInte() {
		return inte;
	}
	
	public String getNombre() {
		return nombre;
	}

	public int getAtaque() {
		return ataque;
	}

	public int getAtaqueEspecial() {
		return ataqueEspecial;
	}

	public int getDefensa() {
		return defensa;
	}

	public int getDefensaEspecial() {
		return defensaEspecial;
	}

	public int getDes() {
		return des;
	}

	public int getDinero() {
		return dinero;
	}

	public int getEnergia() {
		return energia;
	}

	/**
	 * Devuelve la energía actual.
	 * @return la energía actual.
	 */
	public int getEnergiaActual() {
		return energiaActual;
	}
	
	public void setEnergiaActual(int energiaActual) {
		// Kept within 0..energia.
		this.energiaActual = energiaActual;
		if (this.energiaActual>energia)
			this.energiaActual=energia;
		if (this.energiaActual<0)
			this.energiaActual=0;
	}

	public int getExp() {
		return exp;
	}

	public int getLimite() {
		return limite;
	}

	public int getNivel() {
		return nivel;
	}

	public String getProfesion() {
		return profesion;
	}

	public String getRaza() {
		return raza;
	}

	public int getSue() {
		return sue;
	}
	
	public tipoPersonaje getTipoPj() {
		return tipoPj;
	}

	public int getVida() {
		return vida;
	}

	public int getVidaActual() {
		return vidaActual;
	}
}
