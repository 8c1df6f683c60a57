/*
 * Seven plain state constants, PRINCIPIO to FINAL, carrying no data.
 */
package pocket.dayroad.yelmsoft;

enum estadoCombate { JELECCION, JMOSTRAR, JRESULTADO, EMOSTRAR, ERESULTADO, PRINCIPIO, FINAL }
