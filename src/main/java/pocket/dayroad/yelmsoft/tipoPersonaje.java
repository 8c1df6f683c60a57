/*
 * Three plain constants, Heroe, Enemigo and Jefe, without fields.
 */
package pocket.dayroad.yelmsoft;

enum tipoPersonaje { Heroe, Enemigo, Jefe }
