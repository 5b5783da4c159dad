/*
 * Checks that EventListener calls a handler method chosen by name and passes it the event's
 * arguments. This holds for click, long click and item click, and for the Spinner item-selected
 * listener that FinalFragmentActivity.initInjectedView wires from a @Select annotation. A name
 * that matches no method leaves the handler untouched, and a long click then returns false.
 */
package com.rennevel.mychebao.personaledition.framework.annotation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.rennevel.mychebao.personaledition.framework.FinalFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventListenerTest {

	/**
	 * Receives the calls. tapped is private, so the method lookup has to reach non-public methods.
	 */
	static class Handler {
		/**
		 * Id 7 is matched against the view given to initInjectedView, and select names picked as
		 * the item-selected callback.
		 */
		@ViewInject(id = 7, select = @Select(selected = "picked"))
		Spinner spinner;
		View clicked;
		/**
		 * -1 shows that no item callback has run yet.
		 */
		int position = -1;

		private void tapped(View v) {
			clicked = v;
		}

		boolean held(View v) {
			return true;
		}

		void picked(AdapterView<?> parent, View view, int position, long id) {
			this.position = position;
		}
	}

	@Test
	public void callsTheNamedMethodsOfTheHandler() {
		Handler handler = new Handler();
		View view = new View(RuntimeEnvironment.getApplication());
		new EventListener(handler).click("tapped").onClick(view);
		assertSame(view, handler.clicked);
		assertTrue(new EventListener(handler).longClick("held").onLongClick(view));
		new EventListener(handler).itemClick("picked").onItemClick(new ListView(view.getContext()), view, 3, 3L);
		assertEquals(3, handler.position);
	}

	@Test
	public void injectionWiresTheSelectMethodOfADropDown() {
		Handler handler = new Handler();
		Spinner spinner = new Spinner(RuntimeEnvironment.getApplication());
		spinner.setId(7);
		FinalFragmentActivity.initInjectedView(handler, spinner);
		assertSame(spinner, handler.spinner);
		// Calling the installed listener directly with position 2 proves it forwards to picked.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 2, 2L);
		assertEquals(2, handler.position);
	}

	@Test
	public void missingMethodDoesNothing() {
		Handler handler = new Handler();
		View view = new View(RuntimeEnvironment.getApplication());
		new EventListener(handler).click("nothere").onClick(view);
		// With no method found the long click is not consumed, so false comes back.
		assertFalse(new EventListener(handler).longClick("nothere").onLongClick(view));
		assertEquals(null, handler.clicked);
	}
}
