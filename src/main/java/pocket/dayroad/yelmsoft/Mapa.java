package pocket.dayroad.yelmsoft;

import java.io.Serializable;

/**
 * A 15 by 10 grid of event codes. Random cells hold 1 to 1000, towns 1010 and the boss 1111.
 */
public class Mapa implements Serializable{
	private static final long serialVersionUID = 1L;
	public final int X=15;
	public final int Y=10;
	private String nombre;
	private int eventos[][]=new int[X][Y];
	private int posX,posY,posXJefe,posYJefe;
	private final int numPueblos=7;
	
	public Mapa(String nombre){
		this.nombre=nombre;
		posX=0;//donde estoy en el mapa
		posY=0;
		posXJefe=(int)(Math.random()*X);//sitio del jefe
		posYJefe=(int)(Math.random()*Y);
		for(int j=0;j<X;j++){
			for(int i=0;i<Y;i++){
				// Math.random()*1000 gives 0 to 999, and adding 1 gives 1 to 1000, so random codes
				// never equal 1010 or 1111.
				eventos[j][i]=(int)(Math.random()*1000)+1;
			}
		}
		// If either boss coordinate is 0, the boss goes to the far corner (14,9). The boss
		// therefore never sits in row or column 0, which keeps it off the start cell.
		if((posXJefe!=0)&&(posYJefe!=0)){
			eventos[posXJefe][posYJefe]=1111;
		}else{
			posXJefe=14;
			posYJefe=9;
			eventos[posXJefe][posYJefe]=1111;
		}
		// The start cell is always a town.
		eventos[0][0]=1010;
		for(int i=0;i<numPueblos;i++){
			int cordX=(int)(Math.random()*X);
			int cordY=(int)(Math.random()*Y);
			// Occupied cells are retried without counting them, so exactly seven further towns are
			// placed. The 150 cells leave plenty of room.
			if((eventos[cordX][cordY]==1010)||(eventos[cordX][cordY]==1111)){
				i=i-1;
			}else{
				eventos[cordX][cordY]=1010;
			}
		}
	}
	/**
	 * @return Retorna el valor de un evento.
	 */
	public int getEventos(int cordX,int cordY) {
		return eventos[cordX][cordY];
	}
	/**
	 * @param Pone un Evento
	 */
	public void setEvento(int cordX,int cordY,int evento) {
		this.eventos[cordX][cordY] = evento;//~15- ~10-
	}
	/**
	 * @param Nombre Establece el nombre del mapa.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	/**
	 * @param Fila Establece la posicion vertical
	 */
	public void setPosY(int posY) {
		this.posY = posY;
	}
	/**
	 * @param Columna Establece la posicion horizontal
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}
	/**
	 * @return Nombre del mapa
	 */
	public String getNombre() {
		return nombre;
	}
	/**
	 * @return Posicion horizontal
	 */
	public int getPosX() {
		return posX;
	}
	/**
	 * @return Posicion vertical
	 */
	public int getPosY() {
		return posY;
	}
	/**
	 * @return Posicion X del Jefe
	 */
	public int getPosXJefe() {
		return posXJefe;
	}
	/**
	 * @param Coordenada X del Jefe
	 */
	public void setPosXJefe(int posXJefe) {
		this.posXJefe = posXJefe;
	}
	/**
	 * @return Posicion Y del Jefe
	 */
	public int getPosYJefe() {
		return posYJefe;
	}
	/**
	 * @param Coordenada Y del Jefe
	 */
	public void setPosYJefe(int posYJefe) {
		this.posYJefe = posYJefe;
	}
}
