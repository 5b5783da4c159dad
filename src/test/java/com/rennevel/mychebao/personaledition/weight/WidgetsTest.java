/*
 * Exercises the custom views of the weight package under Robolectric by building a focused
 * Activity, placing one view in it and feeding it synthetic touch and key events or direct setter
 * calls. The static helpers advance the paused main looper so posted and delayed work runs, and
 * they make single- and two-finger gestures whose events share one down time. Most list assertions
 * read every child's text and left edge through shown(), so a whole layout is checked as one
 * string. Scroll results are traced from pixel arithmetic on ten 100 px items in a 350 px list.
 */
package com.rennevel.mychebao.personaledition.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClockListener;
import unnamed.OnScrollListener;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/**
	 * Builds, starts and resumes a plain Activity and gives its window focus, so the views placed
	 * in it get touch and key handling as in a focused window.
	 */
	private static Activity activity() {
		return Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
	}

	/**
	 * Advances the main looper's clock by millis and runs every task due by then; the tests call
	 * it wherever delayed clicks, long-press timeouts, fling frames or CountView ticks need to
	 * run.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Down time shared by all events of the current gesture; it is static, so it keeps counting
	 * across tests, and each ACTION_DOWN bumps it so every gesture gets its own value.
	 */
	private static long downTime;

	/**
	 * Single-pointer event at (x, y) stamped with the current uptime; ACTION_DOWN increments
	 * downTime first, and every other action reuses the value of the gesture under way.
	 */
	private static MotionEvent touch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime++;
		}
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
	}

	/** Ten items of 100 px in a list 350 px wide. */
	private static HorizontalListView list(Activity activity, final List<String> clicks) {
		HorizontalListView list = new HorizontalListView(activity);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			items.add("item " + i);
		}
		// Each row is a TextView 100 px wide, reusing convertView when given; with the list 350 px
		// wide, only rows whose left edge falls inside it are laid out, i.e. four children at 0,
		// 100, 200 and 300.
		list.setAdapter(new ArrayAdapter<String>(activity, 0, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = convertView == null ? new TextView(getContext()) : (TextView) convertView;
				view.setLayoutParams(new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
				view.setText(getItem(position));
				return view;
			}
		});
		// Each click records the clicked row's text, and the tests compare the whole list through
		// its toString.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				clicks.add("click " + ((TextView) view).getText());
			}
		});
		// The list is 350 by 100 px; idling 100 ms lets attach, measure and layout run before the
		// list is returned.
		activity.setContentView(list, new ViewGroup.LayoutParams(350, 100));
		idle(100);
		return list;
	}

	/**
	 * Joins the current children as text@left pairs, e.g. "item 2@-34 item 3@66" when the content
	 * is scrolled 234 px; only laid-out children appear, not every adapter item.
	 */
	private static String shown(HorizontalListView list) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView child = (TextView) list.getChildAt(i);
			text.append(child.getText()).append('@').append(child.getLeft()).append(' ');
		}
		return text.toString().trim();
	}

	@Test
	public void horizontalListLaysOutItemsAndTapClicksTheItem() {
		List<String> clicks = new ArrayList<String>();
		HorizontalListView list = list(activity(), clicks);
		assertEquals("item 0@0 item 1@100 item 2@200 item 3@300", shown(list));

		// x = 150 falls inside item 1, which spans 100 to 200.
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 50));
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 50));
		// Right after ACTION_UP the row shows pressed while the click has not been delivered; the
		// 200 ms idle delivers the click and clears the pressed state.
		assertTrue(list.getChildAt(1).isPressed());
		idle(200);
		assertEquals("[click item 1]", clicks.toString());
		assertFalse(list.getChildAt(1).isPressed());
	}

	@Test
	public void dragScrollsTheListAndStopsAtBothEnds() {
		HorizontalListView list = list(activity(), new ArrayList<String>());
		// Dragging 250 px to the left shifts the content by 234 px, so item 2 starts at 200 - 234
		// = -34; the first 16 px of the move do not scroll.
		drag(list, 300, 50);
		assertEquals("item 2@-34 item 3@66 item 4@166 item 5@266", shown(list));
		// The content is 10 × 100 = 1000 px in a 350 px view, so scrolling stops at 650: item 6
		// starts at 600 - 650 = -50 and item 9 ends flush at 350.
		drag(list, 300, -2000);
		assertEquals("item 6@-50 item 7@50 item 8@150 item 9@250", shown(list));
		// A drag far past the start clamps the offset back to 0.
		drag(list, 0, 2000);
		assertEquals("item 0@0 item 1@100 item 2@200 item 3@300", shown(list));
	}

	@Test
	public void aSwipeFlingsTheListOnUntilATouchStopsIt() {
		HorizontalListView list = list(activity(), new ArrayList<String>());
		// The moves are stamped 10 and 20 ms after now, 50 px apart, so the lift comes with a
		// leftward speed of about 5 px per ms and starts a fling.
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, 50));
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, now + 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, now + 20, MotionEvent.ACTION_MOVE, 200, 50, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(downTime, now + 20, MotionEvent.ACTION_UP, 200, 50, 0));
		String lifted = shown(list);
		// After 50 ms of fling the new ACTION_DOWN must leave a different layout from the one at
		// lift; the 500 ms idle then shows the list no longer moves.
		idle(50);
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 50));
		String stopped = shown(list);
		assertFalse(lifted.equals(stopped));
		idle(500);
		assertEquals(stopped, shown(list));
	}

	@Test
	public void dataChangeLaysOutTheAdaptersItemsAgain() {
		HorizontalListView list = list(activity(), new ArrayList<String>());
		// Scrolling to the end first shows that the list does not keep the old 650 px offset once
		// its data shrinks.
		drag(list, 300, -2000);
		@SuppressWarnings("unchecked")
		ArrayAdapter<String> adapter = (ArrayAdapter<String>) list.getAdapter();
		// Removing the first item seven times leaves items 7, 8 and 9; ArrayAdapter notifies on
		// every remove, and the idle lets the list lay out again.
		for (int i = 0; i < 7; i++) {
			adapter.remove(adapter.getItem(0));
		}
		idle(100);
		// Three items take 300 px, less than the 350 px width, so they start at 0 with no scroll.
		assertEquals("item 7@0 item 8@100 item 9@200", shown(list));
	}

	@Test
	public void longPressByTouchOrKeyGoesToTheLongClickListenerInsteadOfAClick() {
		final List<String> clicks = new ArrayList<String>();
		HorizontalListView list = list(activity(), clicks);
		// The listener returns true, and the assertions below show that no click follows the long
		// click.
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				clicks.add("long " + ((TextView) view).getText());
				return true;
			}
		});
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 50));
		// Holding for 1000 ms outlasts the long-press timeout, so the release that follows yields
		// only the long click.
		idle(1000);
		list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 150, 50));
		idle(200);
		assertEquals("[long item 1]", clicks.toString());

		// Selection moves to item 2 so that key events act on it; DPAD_CENTER held for 1000 ms
		// gives a long click, while ENTER pressed and released at once gives a plain click.
		list.setSelection(2);
		idle(100);
		list.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		idle(1000);
		list.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		list.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		list.onKeyUp(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("[long item 1, long item 2, click item 2]", clicks.toString());
	}

	@Test
	public void canScrollImageOnlyTowardsHiddenParts() {
		Activity activity = activity();
		TouchImageView image = new TouchImageView(activity);
		// Fitting the 200 px wide bitmap into the 100 px view halves it, so its whole width shows.
		activity.setContentView(image, new ViewGroup.LayoutParams(100, 100));
		image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		idle(100);
		// fitted into the view: nothing hidden
		assertFalse(image.canScrollImage(-1));
		assertFalse(image.canScrollImage(1));

		// Pinching the finger span from 200 to 600 px zooms the image until it overflows the view
		// on both sides.
		pinch(image, 200, 600);
		assertTrue(image.canScrollImage(-1));
		assertTrue(image.canScrollImage(1));
		// The pager's canScroll with dx 10 at the view centre gives the same answer as
		// canScrollImage(-1) in both states asserted here, so the pager yields to the image while
		// the image can still move that way.
		ExtendedViewPager pager = new ExtendedViewPager(activity);
		assertTrue(pager.canScroll(image, false, 10, 50, 50));

		// A 200 px drag to the right reaches the image's left edge and leaves only the other side
		// to scroll to; the 250 px drag back reaches the right edge.
		drag(image, 50, 250);
		assertFalse(image.canScrollImage(-1));
		assertTrue(image.canScrollImage(1));
		assertFalse(pager.canScroll(image, false, 10, 50, 50));

		drag(image, 50, -250);
		assertTrue(image.canScrollImage(-1));
		assertFalse(image.canScrollImage(1));
	}

	/**
	 * One-finger horizontal drag at y = 50 made of a single MOVE from fromX to toX, lifting at
	 * toX.
	 */
	private static void drag(View view, float fromX, float toX) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, fromX, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, toX, 50));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, toX, 50));
	}

	/** Two fingers on the view's centre line, moving apart from one span to the other. */
	private static void pinch(View view, float fromSpan, float toSpan) {
		// The first finger goes down at the left end of the span, 50 - 200 / 2 = -50 for a span of
		// 200.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50 - fromSpan / 2, 50));
		// Each step adds a quarter of the difference, so 200 to 600 gives spans 200, 300, 400, 500
		// and 600; toSpan must exceed fromSpan for the loop to advance.
		for (float span = fromSpan; span <= toSpan; span += (toSpan - fromSpan) / 4) {
			// Pointer index 1 is packed above ACTION_POINTER_INDEX_SHIFT, so the event says the
			// second pointer went down; every later span is sent as a move.
			int action = span == fromSpan ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)
					: MotionEvent.ACTION_MOVE;
			view.dispatchTouchEvent(twoFingers(action, span));
		}
		// The second finger lifts first, then the first finger lifts at its last x, 50 - toSpan /
		// 2.
		view.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), toSpan));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50 - toSpan / 2, 50));
	}

	/**
	 * Two pointers with ids 0 and 1, placed symmetrically about x = 50 at y = 50; span 300 puts
	 * them at -100 and 200. They share the current downTime.
	 */
	private static MotionEvent twoFingers(int action, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 50 + (i == 0 ? -span : span) / 2;
			coords[i].y = 50;
		}
		// Pointer count 2, meta and button state 0, precision 1 on both axes, and zero device id,
		// edge flags, source and flags.
		return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static Bitmap draw(View view) {
		// Measure spec 0 is UNSPECIFIED with size 0, so the view picks its own size; it is laid
		// out at that size and drawn into a bitmap of the same size.
		view.measure(0, 0);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * Native graphics mode makes Canvas calls paint real pixels, so setting the five scores must
	 * yield a bitmap different from the unscored one.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cobwebDrawsTheScorePolygonOfTheSetScores() {
		Bitmap unscored = draw(new CobwebView(activity()));
		CobwebView view = new CobwebView(activity());
		view.setCswg(25);
		view.setFdjc(20);
		view.setDpns(12);
		view.setClxn(23);
		view.setNsdq(20);
		assertFalse(unscored.sameAs(draw(view)));
	}

	@Test
	public void countViewShowsHoursMinutesSeconds() {
		CountView view = new CountView(activity());
		// setRemainingSeconds is static, so every CountView shares the value, and updateDisplay
		// reads it: 3725 s = 1 h 2 min 5 s.
		CountView.setRemainingSeconds(3725);
		view.updateDisplay();
		assertEquals("01:02:05", view.getText().toString());
		// 90061 s = 86400 + 3661, i.e. 25 h 1 min 1 s, and it shows as 01:01:01, so the hours wrap
		// past a whole day.
		CountView.setRemainingSeconds(90061);
		view.updateDisplay();
		assertEquals("01:01:01", view.getText().toString());
	}

	@Test
	public void countViewWithoutAnEndTimeIsUpOnceShown() {
		Activity activity = activity();
		CountView view = new CountView(activity);
		final List<String> calls = new ArrayList<String>();
		view.setClockListener(new ClockListener() {
			@Override
			public void onFiveMinutesLeft() {
				calls.add("five");
			}

			@Override
			public void onTimeUp() {
				calls.add("up");
			}
		});
		// After attach and 3 s of looper time the view reads zero, and only onTimeUp has fired,
		// never onFiveMinutesLeft.
		activity.setContentView(view);
		idle(3000);
		assertEquals("00:00:00", view.getText().toString());
		assertEquals("[up]", calls.toString());
	}

	@Test
	public void obScrollViewReportsVerticalScrollsAtMostOncePerSecond() throws Exception {
		ObScrollView view = new ObScrollView(activity());
		final List<String> calls = new ArrayList<String>();
		view.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrolledUp() {
				calls.add("up");
			}

			@Override
			public void onScrolledDown() {
				calls.add("down");
			}
		});
		// Arguments are (l, t, oldl, oldt): the first call scrolls down from 0 to 100 and is
		// reported, while the second, back up to 50 within the same second, is not.
		view.onScrollChanged(0, 100, 0, 0);
		view.onScrollChanged(0, 50, 0, 100);
		assertEquals("[down]", calls.toString());
		// Backdating lastScrollTime by 1000 ms through reflection opens the next window without
		// waiting; of the two upward calls that follow, only one up is reported.
		java.lang.reflect.Field last = ObScrollView.class.getDeclaredField("lastScrollTime");
		last.setAccessible(true);
		last.setLong(view, System.currentTimeMillis() - 1000);
		view.onScrollChanged(10, 50, 0, 100);
		view.onScrollChanged(0, 50, 0, 100);
		assertEquals("[down, up]", calls.toString());
	}
}
