/*
 * Picks random text for the game. Each static method draws an integer with Math.random, maps it
 * through a switch to one string resource, and resolves that resource with the Context it is
 * given. The methods share no state and can be called in any order. Apart from the Context, the
 * only input is the boolean that chooses between two enemy-type lists. In every method the range
 * of draws matches the cases exactly, so the empty starting string is always replaced.
 */
package pocket.dayroad.yelmsoft;

import android.app.Application;
import android.content.Context;

/**
 * Holds only static methods, so callers use the class name and no instance is involved; these
 * methods read nothing from the Application base.
 */
public class Funciones extends Application{
	
	/**
	 * Returns one of the fifty nameEnemy strings, nameEnemy1 to nameEnemy50, each with roughly
	 * equal chance; repeated calls can return the same name.
	 */
	public static String devolverNombreMasculino(Context contexto){
		    // Starts empty and is overwritten by the matching case; every draw from 1 to 50 has a
		    // case, so this value is never returned.
		    String nombre = "";
		    // Math.random gives a value in [0, 1), so scaling by 50, truncating to int and adding
		    // 1 yields 1 to 50: 0.0 gives 1, and 0.999 gives (int)49.95 + 1 = 50, never 51.
		    int opcion = (int)(Math.random() * 50) + 1;
		    // The multiplier above and the number of cases must agree. Adding a name needs both a
		    // new case and a larger multiplier; otherwise the new case is never reached, or a draw
		    // matches no case and the empty string is returned.
		    switch (opcion){
			    case 1:
			    // Each case fetches the resource with the same number as the draw, so a draw of 7
			    // returns nameEnemy7.
			    nombre = contexto.getString(R.string.nameEnemy1);
			    break;
			    case 2:
			   nombre = contexto.getString(R.string.nameEnemy2);
			    break;
			    case 3:
			    	nombre = contexto.getString(R.string.nameEnemy3);
				    break;
			    case 4:
			    	nombre = contexto.getString(R.string.nameEnemy4);
				    break;
			    case 5:
			    	nombre = contexto.getString(R.string.nameEnemy5);
				    break;
			    case 6:
			    	nombre = contexto.getString(R.string.nameEnemy6);
				    break;
			    case 7:
			    	nombre = contexto.getString(R.string.nameEnemy7);
				    break;
			    case 8:
			    	nombre = contexto.getString(R.string.nameEnemy8);
				    break;
			    case 9:
			    	nombre = contexto.getString(R.string.nameEnemy9);
				    break;
			    case 10:
			    	nombre = contexto.getString(R.string.nameEnemy10);
				    break;
			    case 11:
			    	nombre = contexto.getString(R.string.nameEnemy11);
				    break;
			    case 12:
			    	nombre = contexto.getString(R.string.nameEnemy12);
				    break;
			    case 13:
			    	nombre = contexto.getString(R.string.nameEnemy13);
				    break;
			    case 14:
			    	nombre = contexto.getString(R.string.nameEnemy14);
				    break;
			    case 15:
			    	nombre = contexto.getString(R.string.nameEnemy15);
				    break;
			    case 16:
			    	nombre = contexto.getString(R.string.nameEnemy16);
				    break;
			    case 17:
			    	nombre = contexto.getString(R.string.nameEnemy17);
				    break;
			    case 18:
			    	nombre = contexto.getString(R.string.nameEnemy18);
				    break;
			    case 19:
			    	nombre = contexto.getString(R.string.nameEnemy19);
				    break;
			    case 20:
			    	nombre = contexto.getString(R.string.nameEnemy20);
				    break;
			    case 21:
			    	nombre = contexto.getString(R.string.nameEnemy21);
				    break;
			    case 22:
			    	nombre = contexto.getString(R.string.nameEnemy22);
				    break;
			    case 23:
			    	nombre = contexto.getString(R.string.nameEnemy23);
				    break;
			    case 24:
			    	nombre = contexto.getString(R.string.nameEnemy24);
				    break;
			    case 25:
			    	nombre = contexto.getString(R.string.nameEnemy25);
				    break;
			    case 26:
			    	nombre = contexto.getString(R.string.nameEnemy26);
				    break;
			    case 27:
			    	nombre = contexto.getString(R.string.nameEnemy27);
				    break;
			    case 28:
			    	nombre = contexto.getString(R.string.nameEnemy28);
				    break;
			    case 29:
			    	nombre = contexto.getString(R.string.nameEnemy29);
				    break;
			    case 30:
			    	nombre = contexto.getString(R.string.nameEnemy30);
				    break;
			    case 31:
			    	nombre = contexto.getString(R.string.nameEnemy31);
				    break;
			    case 32:
			    	nombre = contexto.getString(R.string.nameEnemy32);
				    break;
			    case 33:
			    	nombre = contexto.getString(R.string.nameEnemy33);
				    break;
			    case 34:
			    	nombre = contexto.getString(R.string.nameEnemy34);
				    break;
			    case 35:
			    	nombre = contexto.getString(R.string.nameEnemy35);
				    break;
			    case 36:
			    	nombre = contexto.getString(R.string.nameEnemy36);
				    break;
			    case 37:
			    	nombre = contexto.getString(R.string.nameEnemy37);
				    break;
			    case 38:
			    	nombre = contexto.getString(R.string.nameEnemy38);
				    break;
			    case 39:
			    	nombre = contexto.getString(R.string.nameEnemy39);
				    break;
			    case 40:
			    	nombre = contexto.getString(R.string.nameEnemy40);
				    break;
			    case 41:
			    	nombre = contexto.getString(R.string.nameEnemy41);
				    break;
			    case 42:
			    	nombre = contexto.getString(R.string.nameEnemy42);
				    break;
			    case 43:
			    	nombre = contexto.getString(R.string.nameEnemy43);
				    break;
			    case 44:
			    	nombre = contexto.getString(R.string.nameEnemy44);
				    break;
			    case 45:
			    	nombre = contexto.getString(R.string.nameEnemy45);
				    break;
			    case 46:
			    	nombre = contexto.getString(R.string.nameEnemy46);
				    break;
			    case 47:
			    	nombre = contexto.getString(R.string.nameEnemy47);
				    break;
			    case 48:
			    	nombre = contexto.getString(R.string.nameEnemy48);
				    break;
			    case 49:
			    	nombre = contexto.getString(R.string.nameEnemy49);
				    break;
			    case 50:
			    	nombre = contexto.getString(R.string.nameEnemy50);
				    // Case 50 is the highest value the draw can produce. With no default branch, a
				    // value outside 1 to 50 would leave the string empty.
				    break;
				        
		    }
		    
		    // The text is resolved through the caller's Context, so it follows that Context's
		    // resource configuration, such as its locale.
		    return nombre;
		    		    
	}
	
	/**
	 * Returns an enemy type string. The boolean picks the list: typeEnemyf1 to typeEnemyf10 when
	 * true, and typeEnemy1 to typeEnemy28 when false.
	 */
	public static String devolverTipoEnemigo(boolean sexo, Context contexto){
	    String nombre = "";
	    // Each branch sets this with its own range, so the two lists can grow independently.
	    int opcion = 0;
	    // Comparing with true is the same as testing sexo directly; true selects the ten-entry
	    // typeEnemyf list.
	    if(sexo == true){
	    
		     // Draws from 1 to 10: for example, Math.random() = 0.45 gives (int)4.5 + 1 = 5, so
		     // typeEnemyf5 is returned.
		     opcion = (int)(Math.random() * 10) + 1;
		    // Cases 1 to 10 cover every value the draw above can produce.
		    switch (opcion){
			    case 1:
			    // Draw n maps to typeEnemyfn, so the drawn value is also the resource suffix.
			    nombre = contexto.getString(R.string.typeEnemyf1);
			    break;
			    case 2:
			   nombre = contexto.getString(R.string.typeEnemyf2);
			    break;
			    case 3:
			    	nombre = contexto.getString(R.string.typeEnemyf3);
				    break;
			    case 4:
			    	nombre = contexto.getString(R.string.typeEnemyf4);
				    break;
			    case 5:
			    	nombre = contexto.getString(R.string.typeEnemyf5);
				    break;
			    case 6:
			    	nombre = contexto.getString(R.string.typeEnemyf6);
				    break;
			    case 7:
			    	nombre = contexto.getString(R.string.typeEnemyf7);
				    break;
			    case 8:
			    	nombre = contexto.getString(R.string.typeEnemyf8);
				    break;
			    case 9:
			    	nombre = contexto.getString(R.string.typeEnemyf9);
				    break;
			    case 10:
			    	nombre = contexto.getString(R.string.typeEnemyf10);
				    break;
			
			        
		    }
	    }else{
		     // Draws from 1 to 28 for the other list: 0.5 gives (int)14.0 + 1 = 15, and the
		     // largest value below 1 gives 28.
		     opcion = (int)(Math.random() * 28) + 1;
		     
		     // Cases 1 to 28 match the draw, so a new typeEnemy string needs both another case and
		     // a multiplier above 28.
		     switch (opcion){
			    case 1:
			    // As in the other branch, draw n returns typeEnemyn.
			    nombre = contexto.getString(R.string.typeEnemy1);
			    break;
			    case 2:
			   nombre = contexto.getString(R.string.typeEnemy2);
			    break;
			    case 3:
			    	nombre = contexto.getString(R.string.typeEnemy3);
				    break;
			    case 4:
			    	nombre = contexto.getString(R.string.typeEnemy4);
				    break;
			    case 5:
			    	nombre = contexto.getString(R.string.typeEnemy5);
				    break;
			    case 6:
			    	nombre = contexto.getString(R.string.typeEnemy6);
				    break;
			    case 7:
			    	nombre = contexto.getString(R.string.typeEnemy7);
				    break;
			    case 8:
			    	nombre = contexto.getString(R.string.typeEnemy8);
				    break;
			    case 9:
			    	nombre = contexto.getString(R.string.typeEnemy9);
				    break;
			    case 10:
			    	nombre = contexto.getString(R.string.typeEnemy10);
				    break;
			    case 11:
			    	nombre = contexto.getString(R.string.typeEnemy11);
				    break;
			    case 12:
			    	nombre = contexto.getString(R.string.typeEnemy12);
				    break;
			    case 13:
			    	nombre = contexto.getString(R.string.typeEnemy13);
				    break;
			    case 14:
			    	nombre = contexto.getString(R.string.typeEnemy14);
				    break;
			    case 15:
			    	nombre = contexto.getString(R.string.typeEnemy15);
				    break;
			    case 16:
			    	nombre = contexto.getString(R.string.typeEnemy16);
				    break;
			    case 17:
			    	nombre = contexto.getString(R.string.typeEnemy17);
				    break;
			    case 18:
			    	nombre = contexto.getString(R.string.typeEnemy18);
				    break;
			    case 19:
			    	nombre = contexto.getString(R.string.typeEnemy19);
				    break;
			    case 20:
			    	nombre = contexto.getString(R.string.typeEnemy20);
				    break;
			    case 21:
			    	nombre = contexto.getString(R.string.typeEnemy21);
				    break;
			    case 22:
			    	nombre = contexto.getString(R.string.typeEnemy22);
				    break;
			    case 23:
			    	nombre = contexto.getString(R.string.typeEnemy23);
				    break;
			    case 24:
			    	nombre = contexto.getString(R.string.typeEnemy24);
				    break;
			    case 25:
			    	nombre = contexto.getString(R.string.typeEnemy25);
				    break;
			    case 26:
			    	nombre = contexto.getString(R.string.typeEnemy26);
				    break;
			    case 27:
			    	nombre = contexto.getString(R.string.typeEnemy27);
				    break;
			    case 28:
			    	nombre = contexto.getString(R.string.typeEnemy28);
				    break;
				    

			        
		    }
	    }
	    
	    // Whichever branch ran has replaced the empty default by this point.
	    return nombre;
	    		    
}
	
	/**
	 * Returns one of twenty f-suffixed nameEnemy strings, nameEnemy1f to nameEnemy20f, each with
	 * roughly equal chance.
	 */
	public static String devolverNombreFemenino(Context contexto){
	    String nombre = "";
	    // The multiplier 20 gives draws from 1 to 20, one for each case below: 0.95 gives
	    // (int)19.0 + 1 = 20.
	    int opcion = (int)(Math.random() * 20) + 1;
	    
	    // Keep the number of cases equal to the multiplier; a case beyond 20 would never be
	    // chosen.
	    switch (opcion){
		    case 1:
		    // A draw of n returns nameEnemynf, so draw 1 gives nameEnemy1f.
		    nombre = contexto.getString(R.string.nameEnemy1f);
		    break;
		    case 2:
		   nombre = contexto.getString(R.string.nameEnemy2f);
		    break;
		    case 3:
		    	nombre = contexto.getString(R.string.nameEnemy3f);
			    break;
		    case 4:
		    	nombre = contexto.getString(R.string.nameEnemy4f);
			    break;
		    case 5:
		    	nombre = contexto.getString(R.string.nameEnemy5f);
			    break;
		    case 6:
		    	nombre = contexto.getString(R.string.nameEnemy6f);
			    break;
		    case 7:
		    	nombre = contexto.getString(R.string.nameEnemy7f);
			    break;
		    case 8:
		    	nombre = contexto.getString(R.string.nameEnemy8f);
			    break;
		    case 9:
		    	nombre = contexto.getString(R.string.nameEnemy9f);
			    break;
		    case 10:
		    	nombre = contexto.getString(R.string.nameEnemy10f);
			    break;
		    case 11:
		    	nombre = contexto.getString(R.string.nameEnemy11f);
			    break;
		    case 12:
		    	nombre = contexto.getString(R.string.nameEnemy12f);
			    break;
		    case 13:
		    	nombre = contexto.getString(R.string.nameEnemy13f);
			    break;
		    case 14:
		    	nombre = contexto.getString(R.string.nameEnemy14f);
			    break;
		    case 15:
		    	nombre = contexto.getString(R.string.nameEnemy15f);
			    break;
		    case 16:
		    	nombre = contexto.getString(R.string.nameEnemy16f);
			    break;
		    case 17:
		    	nombre = contexto.getString(R.string.nameEnemy17f);
			    break;
		    case 18:
		    	nombre = contexto.getString(R.string.nameEnemy18f);
			    break;
		    case 19:
		    	nombre = contexto.getString(R.string.nameEnemy19f);
			    break;
		    case 20:
		    	nombre = contexto.getString(R.string.nameEnemy20f);
			    break;
		    
			    
		    
			        
	    }
	    
	    // Holds the resolved text. The empty start value would survive only if the draw matched no
	    // case, and the matching range prevents that.
	    return nombre;
	    		    
}
	
		/**
		 * Returns one of twenty item strings, item1 to item20, with roughly equal chance. Calls
		 * are independent, so two calls may return the same item.
		 */
		public static String devolverNombreItem(Context contexto){
		    String nombre = "";
		    // Uses the same 1-to-20 range as the method above: 0.0 gives 1, and 0.97 gives
		    // (int)19.4 + 1 = 20.
		    int opcion = (int)(Math.random() * 20) + 1;
		    
		    // Each case maps draw n to item n, so the drawn value equals the resource suffix.
		    switch (opcion){
			    case 1:
			    nombre = contexto.getString(R.string.item1);
			    break;
			    case 2:
			   nombre = contexto.getString(R.string.item2);
			    break;
			    case 3:
			    	nombre = contexto.getString(R.string.item3);
				    break;
			    case 4:
			    	nombre = contexto.getString(R.string.item4);
				    break;
			    case 5:
			    	nombre = contexto.getString(R.string.item5);
				    break;
			    case 6:
			    	nombre = contexto.getString(R.string.item6);
				    break;
			    case 7:
			    	nombre = contexto.getString(R.string.item7);
				    break;
			    case 8:
			    	nombre = contexto.getString(R.string.item8);
				    break;
			    case 9:
			    	nombre = contexto.getString(R.string.item9);
				    break;
			    case 10:
			    	nombre = contexto.getString(R.string.item10);
				    break;
			    case 11:
			    	nombre = contexto.getString(R.string.item11);
				    break;
			    case 12:
			    	nombre = contexto.getString(R.string.item12);
				    break;
			    case 13:
			    	nombre = contexto.getString(R.string.item13);
				    break;
			    case 14:
			    	nombre = contexto.getString(R.string.item14);
				    break;
			    case 15:
			    	nombre = contexto.getString(R.string.item15);
				    break;
			    case 16:
			    	nombre = contexto.getString(R.string.item16);
				    break;
			    case 17:
			    	nombre = contexto.getString(R.string.item17);
				    break;
			    case 18:
			    	nombre = contexto.getString(R.string.item18);
				    break;
			    case 19:
			    	nombre = contexto.getString(R.string.item19);
				    break;
			    case 20:
			    	nombre = contexto.getString(R.string.item20);
				    break;
				    
			    
				        
		    }
		    
		    // This is always one of the twenty item strings, because every draw in range has a
		    // case.
		    return nombre;
		    		    
	}
	
	/**
	 * Returns one of twenty-six consejo strings, consejo1 to consejo26, picked anew on each call
	 * with no memory of earlier picks.
	 */
	public static String devolverConsejoVieja(Context contexto){
	    String nombre = "";
	    // Draws from 1 to 26: 0.3 gives (int)7.8 + 1 = 8, which selects consejo8.
	    int opcion = (int)(Math.random() * 26) + 1;
	    // Cases run from 1 to 26 without gaps, matching the multiplier; adding a consejo string
	    // needs both a new case and a multiplier of 27.
	    switch (opcion){
		    case 1:
		    // Draw n returns consejon, so the first case gives consejo1.
		    nombre = contexto.getString(R.string.consejo1);
		    break;
		    case 2:
		   nombre = contexto.getString(R.string.consejo2);
		    break;
		    case 3:
		    	nombre = contexto.getString(R.string.consejo3);
			    break;
		    case 4:
		    	nombre = contexto.getString(R.string.consejo4);
			    break;
		    case 5:
		    	nombre = contexto.getString(R.string.consejo5);
			    break;
		    case 6:
		    	nombre = contexto.getString(R.string.consejo6);
			    break;
		    case 7:
		    	nombre = contexto.getString(R.string.consejo7);
			    break;
		    case 8:
		    	nombre = contexto.getString(R.string.consejo8);
			    break;
		    case 9:
		    	nombre = contexto.getString(R.string.consejo9);
			    break;
		    case 10:
		    	nombre = contexto.getString(R.string.consejo10);
			    break;
		    case 11:
		    	nombre = contexto.getString(R.string.consejo11);
			    break;
		    case 12:
		    	nombre = contexto.getString(R.string.consejo12);
			    break;
		    case 13:
		    	nombre = contexto.getString(R.string.consejo13);
			    break;
		    case 14:
		    	nombre = contexto.getString(R.string.consejo14);
			    break;
		    case 15:
		    	nombre = contexto.getString(R.string.consejo15);
			    break;
		    case 16:
		    	nombre = contexto.getString(R.string.consejo16);
			    break;
		    case 17:
		    	nombre = contexto.getString(R.string.consejo17);
			    break;
		    case 18:
		    	nombre = contexto.getString(R.string.consejo18);
			    break;
		    case 19:
		    	nombre = contexto.getString(R.string.consejo19);
			    break;
		    case 20:
		    	nombre = contexto.getString(R.string.consejo20);
			    break;
		    case 21:
		    	nombre = contexto.getString(R.string.consejo21);
			    break;
		    case 22:
		    	nombre = contexto.getString(R.string.consejo22);
			    break;
		    case 23:
		    	nombre = contexto.getString(R.string.consejo23);
			    break;
		    case 24:
		    	nombre = contexto.getString(R.string.consejo24);
			    break;
		    case 25:
		    	nombre = contexto.getString(R.string.consejo25);
			    break;
		    case 26:
		    	nombre = contexto.getString(R.string.consejo26);
			    break;
		
			        
	    }
	    
	    // Returns the chosen consejo text from the given Context's resources.
	    return nombre;
	    		    
}
	
	/**
	 * Returns one of thirty minifrase strings, minifrase1 to minifrase30, with roughly equal
	 * chance; each call draws independently.
	 */
	public static String devolverMiniFrase(Context contexto){
	    String nombre = "";
	    // Draws from 1 to 30: 0.1 gives (int)3.0 + 1 = 4, and the top of the range, just below
	    // 1.0, gives 30.
	    int opcion = (int)(Math.random() * 30) + 1;
	    // Thirty cases cover thirty draws. Lowering the multiplier would leave the last cases
	    // unreachable, and raising it without adding cases would return the empty string.
	    switch (opcion){
		    case 1:
		    // Draw n returns minifrasen, so the drawn value is the resource suffix.
		    nombre = contexto.getString(R.string.minifrase1);
		    break;
		    case 2:
		   nombre = contexto.getString(R.string.minifrase2);
		    break;
		    case 3:
		    	nombre = contexto.getString(R.string.minifrase3);
			    break;
		    case 4:
		    	nombre = contexto.getString(R.string.minifrase4);
			    break;
		    case 5:
		    	nombre = contexto.getString(R.string.minifrase5);
			    break;
		    case 6:
		    	nombre = contexto.getString(R.string.minifrase6);
			    break;
		    case 7:
		    	nombre = contexto.getString(R.string.minifrase7);
			    break;
		    case 8:
		    	nombre = contexto.getString(R.string.minifrase8);
			    break;
		    case 9:
		    	nombre = contexto.getString(R.string.minifrase9);
			    break;
		    case 10:
		    	nombre = contexto.getString(R.string.minifrase10);
			    break;
		    case 11:
		    	nombre = contexto.getString(R.string.minifrase11);
			    break;
		    case 12:
		    	nombre = contexto.getString(R.string.minifrase12);
			    break;
		    case 13:
		    	nombre = contexto.getString(R.string.minifrase13);
			    break;
		    case 14:
		    	nombre = contexto.getString(R.string.minifrase14);
			    break;
		    case 15:
		    	nombre = contexto.getString(R.string.minifrase15);
			    break;
		    case 16:
		    	nombre = contexto.getString(R.string.minifrase16);
			    break;
		    case 17:
		    	nombre = contexto.getString(R.string.minifrase17);
			    break;
		    case 18:
		    	nombre = contexto.getString(R.string.minifrase18);
			    break;
		    case 19:
		    	nombre = contexto.getString(R.string.minifrase19);
			    break;
		    case 20:
		    	nombre = contexto.getString(R.string.minifrase20);
			    break;
		    case 21:
		    	nombre = contexto.getString(R.string.minifrase21);
			    break;
		    case 22:
		    	nombre = contexto.getString(R.string.minifrase22);
			    break;
		    case 23:
		    	nombre = contexto.getString(R.string.minifrase23);
			    break;
		    case 24:
		    	nombre = contexto.getString(R.string.minifrase24);
			    break;
		    case 25:
		    	nombre = contexto.getString(R.string.minifrase25);
			    break;
		    case 26:
		    	nombre = contexto.getString(R.string.minifrase26);
			    break;
		    case 27:
		    	nombre = contexto.getString(R.string.minifrase27);
			    break;
		    case 28:
		    	nombre = contexto.getString(R.string.minifrase28);
			    break;
		    case 29:
		    	nombre = contexto.getString(R.string.minifrase29);
			    break;
		    case 30:
		    	nombre = contexto.getString(R.string.minifrase30);
			    // Case 30 is the top of the draw range, so no draw goes past the last case.
			    break;
		    
		    
		    
		
			        
	    }
	    
	    // Returns the selected minifrase text, never the empty default, because the range and the
	    // cases match.
	    return nombre;
	    		    
}

}
