/*
 * Checks under Robolectric that the generated resource index matches the packaged resources: each
 * field of each nested R class is read as an id, and the app's Resources must report that class's
 * simple name as its type and the field's name as its entry.
 */
package pocket.dayroad.yelmsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/** Every number R.java holds names a packaged resource of that type and that name. */
	@Test
	public void everyNameInRResolvesToItsOwnNumber() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				// The fields are static, so getInt takes null; a field x in R.string must resolve
				// to type "string" and entry "x".
				int id = field.getInt(null);
				String where = type.getSimpleName() + "." + field.getName();
				assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
				assertEquals(where, field.getName(), res.getResourceEntryName(id));
				// Only string entries also have their text checked for being non-empty.
				if (type == R.string.class)
					assertFalse(where, res.getString(id).isEmpty());
			}
		}
	}
}
