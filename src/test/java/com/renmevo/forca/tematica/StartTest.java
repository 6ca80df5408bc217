/*
 * Checks that MainActivity opens on the theme menu with the game hidden and 15 themes loaded from
 * the database. It also checks that each menu button's label matches a theme name, ignoring case.
 */
package com.renmevo.forca.tematica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsOnTheThemeMenuWithTheDatabaseThemes() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_menu).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.rl_game).getVisibility());
		assertEquals(15, activity.temas.size());
		for (int id : activity.MY_BUTTONS_MENU) {
			String name = ((TextView) activity.findViewById(id)).getText().toString();
			boolean found = false;
			for (Tema tema : activity.temas) {
				// found turns true once any theme matches, and a failing assertion reports the
				// button's label.
				found |= tema.getTema().equalsIgnoreCase(name);
			}
			assertTrue(name, found);
		}
	}
}
