/*
 * Shows the game-over layout, and its button handler starts the Logo screen and then closes this
 * one.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * End screen shown when the hero's life reaches 0.
 */
public class GameOver extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
	}

	public void clickBoton(View v) {
		Intent intent = new Intent(this, Logo.class);
		startActivity(intent);
		// Finishing this activity takes it off the back stack, so pressing Back from Logo does not
		// return to the end screen.
		finish();
	}
}
