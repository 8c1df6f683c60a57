/*
 * Ten plain action constants, NINGUNA through LIMITE, with no fields.
 */
package pocket.dayroad.yelmsoft;

enum acciones { NINGUNA, ATACAR, DEFENDER, ATACARMAGIA, HUIR, ATACARLOCO, GRITAR, TAPARSEHERIDA, CURARSE, LIMITE }
