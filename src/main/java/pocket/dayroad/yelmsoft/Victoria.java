/*
 * Shows the victory screen, and on creation an alert with the boss-defeated message whose single
 * OK button only closes it. clickBoton starts over from Logo and finishes this screen.
 */
package pocket.dayroad.yelmsoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Victoria extends Activity{
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.victoria);
		context = getApplicationContext();
		mensaje(context.getString(R.string.jefederrotadopelea));		
	}
	
	public void clickBoton(View v) {
		Intent intent = new Intent(this, Logo.class);
		startActivity(intent);
		finish();
	}
	
	
	private void mensaje(String texto){
		// The listener does nothing, so OK just dismisses the dialog.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				switch (which){
				case DialogInterface.BUTTON_POSITIVE: 					
					break;
				}
				}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(texto)
			.setPositiveButton(context.getString(R.string.ok), dialogClickListener).show();
	}

	

}
