/*
 * Lays out adapter views left to right, scrolling by changing firstPosition and firstLeft and
 * rebuilding every child in layoutChildren on each move. Touch input goes through touchDown,
 * startScrollIfMoved and onTouchEvent, moving touchState between rest, down, scroll and fling; a
 * fling is stepped each animation frame by flingRunnable through trackMotionScroll. Children are
 * recycled by view type through scrap, with childTypes kept parallel to the child list. The static
 * accessors at the end let code outside this class read and change private state such as
 * touchState, motionPosition and the sync fields.
 */
package com.rennevel.mychebao.personaledition.weight;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeyLongPressRunnable;
import unnamed.FinishAction;
import unnamed.HorizontalListDataObserver;
import unnamed.LongPressRunnable;
import unnamed.PressResetRunnable;

/**
 * 横向列表：子项从左到右排开，可拖动和快速滑动。点击交给OnItemClickListener，长按（手指或确认键按住）交给
 * OnItemLongClickListener。触摸状态同AbsListView：-1空闲，0按下，2长按未处理，3拖动，4快速滑动
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	public static final int TOUCH_REST = -1;
	private static final int TOUCH_DOWN = 0;
	public static final int TOUCH_DONE_WAITING = 2;
	private static final int TOUCH_SCROLL = 3;
	private static final int TOUCH_FLING = 4;

	private ListAdapter adapter;
	private HorizontalListDataObserver dataObserver;
	/** 按类型回收的子项，及当前各子项的类型 */
	private final List<List<View>> scrap = new ArrayList<List<View>>();
	/**
	 * Entry i is the type of getChildAt(i); obtainView appends and recycleChildren clears, so the
	 * two lists must change together.
	 */
	private final List<Integer> childTypes = new ArrayList<Integer>();
	/** 第一个可见子项的位置与其左边缘（不大于0） */
	private int firstPosition;
	private int firstLeft;
	/**
	 * Cached from the adapter in setAdapter and setItemCount and never re-read during layout, so
	 * it must be updated when the data changes.
	 */
	private int itemCount;
	private int oldItemCount;
	private boolean dataChanged;
	private int syncMode;
	/**
	 * When needSync is set, the next layout starts from this position; onRestoreInstanceState sets
	 * both.
	 */
	private int syncPosition = INVALID_POSITION;
	private long syncRowId = INVALID_ROW_ID;
	private long selectedRowId = INVALID_ROW_ID;
	private boolean needSync;
	private int selectedPosition = INVALID_POSITION;

	private int touchState = TOUCH_REST;
	/**
	 * Adapter position under the current touch or key press, or INVALID_POSITION when the press
	 * missed every child.
	 */
	private int motionPosition = INVALID_POSITION;
	private int pressedPosition = INVALID_POSITION;
	private float motionX;
	private float lastX;
	/**
	 * onInterceptTouchEvent and onTouchEvent can both receive the same down event; comparing its
	 * down time stops it being handled twice.
	 */
	private long downTime = -1;
	private Runnable pendingPress;
	private LongPressRunnable pendingLongPress;
	private KeyLongPressRunnable pendingKeyPress;
	private VelocityTracker velocityTracker;
	private final Scroller scroller;
	/**
	 * The fling starts at x 0, so each frame scrolls by the change from this value.
	 */
	private int lastFlingX;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;

	/**
	 * Reposts itself every frame while touchState stays TOUCH_FLING; any other state, such as a
	 * new touch, ends it on its next run.
	 */
	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			if (touchState != TOUCH_FLING) {
				return;
			}
			if (scroller.computeScrollOffset()) {
				// Example: scroller x 120 after 95 last frame gives delta 25, moving content 25 px
				// left.
				int delta = scroller.getCurrX() - lastFlingX;
				lastFlingX = scroller.getCurrX();
				// 到了两端移不动时停下
				if (delta == 0 || trackMotionScroll(delta)) {
					postOnAnimation(this);
					return;
				}
			}
			scroller.forceFinished(true);
			touchState = TOUCH_REST;
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		// Focusable so the center and enter keys reach onKeyDown and onKeyUp.
		setFocusable(true);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregister from the old adapter first so its later changes no longer reach this view.
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		clearDataState(this);
		resetList(this);
		this.adapter = adapter;
		// resetList just recycled children into the old scrap; clearing it keeps views from the
		// old adapter from going to the new one.
		scrap.clear();
		firstPosition = 0;
		firstLeft = 0;
		itemCount = adapter == null ? 0 : adapter.getCount();
		if (adapter != null) {
			dataObserver = new HorizontalListDataObserver(this);
			adapter.registerDataSetObserver(dataObserver);
		}
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// Child index is position minus firstPosition; a selection off screen or INVALID_POSITION
		// gives an index out of range and so null.
		return getChildAt(selectedPosition - firstPosition);
	}

	/**
	 * 选中position并把它滚到最左边
	 */
	@Override
	public void setSelection(int position) {
		// Near the end of the data, layoutChildren may shift the item right so that the last item
		// still ends at the right edge.
		if (adapter == null || position < 0 || position >= itemCount) {
			return;
		}
		selectedPosition = position;
		firstPosition = position;
		firstLeft = 0;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutChildren();
	}

	/**
	 * 从firstPosition起重新排列子项：左边有空隙时补前面的子项，滚出左边的子项跳过，最后一项右边不留空隙
	 */
	private void layoutChildren() {
		// Every layout discards all children and rebuilds them from firstPosition and firstLeft;
		// this is how scrolling, data changes and restores take effect.
		recycleChildren();
		dataChanged = false;
		if (adapter == null || itemCount == 0) {
			firstPosition = 0;
			firstLeft = 0;
			invalidate();
			return;
		}
		// A restored position takes effect here; the clamp below keeps it valid if the data
		// shrank.
		if (needSync) {
			firstPosition = syncPosition;
			needSync = false;
		}
		firstPosition = Math.max(0, Math.min(firstPosition, itemCount - 1));
		// If the first pass leaves a gap after the last item, firstLeft moves right by the gap and
		// a second pass pulls in items on the left.
		for (int pass = 0; pass < 2; pass++) {
			// Example: firstPosition 3, firstLeft 40 and item 2 100 px wide give firstPosition 2,
			// firstLeft -60.
			while (firstLeft > 0 && firstPosition > 0) {
				firstPosition--;
				firstLeft -= itemWidth(firstPosition);
			}
			if (firstPosition == 0 && firstLeft > 0) {
				firstLeft = 0;
			}
			int width;
			// Skip items wholly left of the edge but always keep the last one; e.g. firstLeft -130
			// with a 100 px item becomes -30 at the next position.
			while (firstPosition < itemCount - 1 && firstLeft + (width = itemWidth(firstPosition)) <= 0) {
				firstLeft += width;
				firstPosition++;
			}
			int right = firstLeft;
			int position = firstPosition;
			while (right < getWidth() && position < itemCount) {
				View child = obtainView(position);
				addViewInLayout(child, -1, child.getLayoutParams(), true);
				child.layout(right, getPaddingTop(), right + child.getMeasuredWidth(),
						getPaddingTop() + child.getMeasuredHeight());
				right += child.getMeasuredWidth();
				position++;
			}
			// Done when items remain, the view is full, or the list already starts at position 0
			// with no offset.
			if (position < itemCount || right >= getWidth() || (firstPosition == 0 && firstLeft == 0)) {
				break;
			}
			// Example: a view 480 px wide with items ending at 400 adds 80 to firstLeft.
			firstLeft += getWidth() - right;
			recycleChildren();
		}
		invalidate();
	}

	/**
	 * 从适配器取position的子项（尽量复用同类型的回收子项）并测量
	 */
	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		View convertView = null;
		// A negative type, such as AdapterView.ITEM_VIEW_TYPE_IGNORE, bypasses scrap and is never
		// recycled; scrap grows so that index type exists.
		if (type >= 0) {
			while (scrap.size() <= type) {
				scrap.add(new ArrayList<View>());
			}
			List<View> views = scrap.get(type);
			if (!views.isEmpty()) {
				convertView = views.remove(views.size() - 1);
			}
		}
		View child = adapter.getView(position, convertView, this);
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		// Children without layout params default to wrap-content width and full height.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(lp);
		}
		// Fixed widths are exact, MATCH_PARENT takes the full list width, and wrap content is
		// measured unconstrained so the child picks its own width.
		int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Height follows the child's height rule within the list height minus vertical padding.
		int heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY),
				getPaddingTop() + getPaddingBottom(), lp.height);
		child.measure(widthSpec, heightSpec);
		// Callers that do not add the child as the next child must pop this entry, as itemWidth
		// does.
		childTypes.add(type);
		return child;
	}

	/**
	 * Measures an item without keeping it: the view goes straight back to scrap and the type
	 * obtainView pushed is popped, keeping childTypes in step.
	 */
	private int itemWidth(int position) {
		View child = obtainView(position);
		recycle(child, childTypes.remove(childTypes.size() - 1));
		return child.getMeasuredWidth();
	}

	private void recycle(View child, int type) {
		if (type >= 0) {
			// Cleared so a reused view does not show a stale pressed look.
			child.setPressed(false);
			scrap.get(type).add(child);
		}
	}

	private void recycleChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			// Relies on childTypes matching the children index for index.
			recycle(getChildAt(i), childTypes.get(i));
		}
		childTypes.clear();
		removeAllViewsInLayout();
	}

	/**
	 * 内容左移dx像素（负数右移），返回是否真的移动了
	 */
	private boolean trackMotionScroll(int dx) {
		int oldPosition = firstPosition;
		int oldLeft = firstLeft;
		firstLeft -= dx;
		layoutChildren();
		return firstPosition != oldPosition || firstLeft != oldLeft;
	}

	/**
	 * Children sit in position order, so child i shows firstPosition + i; x outside every child
	 * gives INVALID_POSITION.
	 */
	private int positionAt(float x) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight()) {
				return firstPosition + i;
			}
		}
		return INVALID_POSITION;
	}

	private void touchDown(MotionEvent event) {
		if (event.getDownTime() == downTime) {
			return;
		}
		downTime = event.getDownTime();
		motionX = lastX = event.getX();
		if (touchState == TOUCH_FLING) {
			// 按下即停止快速滑动，接着拖动
			scroller.forceFinished(true);
			touchState = TOUCH_SCROLL;
			motionPosition = INVALID_POSITION;
			return;
		}
		if (pendingPress != null) {
			// 上次点击的按下状态还没复位：立即复位并点击
			removeCallbacks(pendingPress);
			pendingPress.run();
		}
		// Cancels long presses and presses left from earlier gestures before this one starts.
		clearDataState(this);
		motionPosition = positionAt(motionX);
		touchState = TOUCH_DOWN;
		// The long-press timer starts only on a child and when long clicks are enabled;
		// pressedPosition remembers which item it was for.
		if (motionPosition != INVALID_POSITION && isLongClickable()) {
			pressedPosition = motionPosition;
			pendingLongPress = new LongPressRunnable(this);
			pendingLongPress.rememberWindowAttachCount();
			postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
		}
	}

	private void startScrollIfMoved(float x) {
		// A press whose long press went unhandled can still become a drag; e.g. down at 100 with
		// slop 16 and a move to 130 sets lastX 116, so the first step scrolls 14 px.
		if ((touchState == TOUCH_DOWN || touchState == TOUCH_DONE_WAITING) && Math.abs(x - motionX) > touchSlop) {
			touchState = TOUCH_SCROLL;
			// 从越过滑动阈值处开始滚动，不跳动
			lastX = motionX + (x > motionX ? touchSlop : -touchSlop);
			// Dragging cancels the pending long press, and the parent is told not to intercept so
			// it cannot take the drag over.
			removeCallbacks(pendingLongPress);
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			touchDown(event);
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			startScrollIfMoved(event.getX());
		}
		// Intercepts only once a drag has begun, so children still get taps and onTouchEvent gets
		// the rest of the drag.
		return touchState == TOUCH_SCROLL;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// A disabled list still consumes touches when clickable or long-clickable but acts on
			// none of them.
			return isClickable() || isLongClickable();
		}
		// One tracker per gesture, released on ACTION_UP or ACTION_CANCEL.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			startScrollIfMoved(x);
			if (touchState == TOUCH_SCROLL) {
				// lastX - x is positive when the finger moves left, which moves content left.
				trackMotionScroll((int) (lastX - x));
				lastX = x;
			}
			break;
		case MotionEvent.ACTION_UP:
			// An up without a drag is a tap on the item under the original down point.
			if (touchState == TOUCH_DOWN || touchState == TOUCH_DONE_WAITING) {
				removeCallbacks(pendingLongPress);
				final View child = getChildAt(motionPosition - firstPosition);
				if (child != null) {
					// 按下状态显示片刻，复位后执行点击
					child.setPressed(true);
					setPressed(true);
					pendingPress = new PressResetRunnable(this, child, new FinishAction() {
						// Position is captured now and checked against itemCount when run, because
						// the data may shrink before the delayed click.
						private final int position = motionPosition;

						@Override
						public void run() {
							if (adapter != null && position < itemCount) {
								performItemClick(child, position, adapter.getItemId(position));
							}
						}
					});
					postDelayed(pendingPress, ViewConfiguration.getPressedStateDuration());
				} else {
					touchState = TOUCH_REST;
				}
			} else if (touchState == TOUCH_SCROLL) {
				// Velocity in pixels per second, capped at maxFlingVelocity; only speeds above
				// minFlingVelocity start a fling.
				velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
				int velocity = (int) velocityTracker.getXVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					touchState = TOUCH_FLING;
					lastFlingX = 0;
					// The velocity is negated so a rightward swipe drives x down and content
					// right, as a drag does; the bounds are open because layoutChildren stops at
					// the ends.
					scroller.fling(0, 0, -velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
					postOnAnimation(flingRunnable);
				} else {
					touchState = TOUCH_REST;
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			clearDataState(this);
			touchState = TOUCH_REST;
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	/**
	 * 确认键：按住时间够长交给长按，松开时点击选中项
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a key press counts, and only while the selected item is visible.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
				&& event.getRepeatCount() == 0 && getSelectedView() != null) {
			motionPosition = selectedPosition;
			setPressed(true);
			getSelectedView().setPressed(true);
			if (isLongClickable()) {
				pendingKeyPress = new KeyLongPressRunnable(this);
				pendingKeyPress.rememberWindowAttachCount();
				postDelayed(pendingKeyPress, ViewConfiguration.getLongPressTimeout());
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// isPressed confirms this release belongs to a press started in onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && isPressed()) {
			removeCallbacks(pendingKeyPress);
			setPressed(false);
			View child = getChildAt(motionPosition - firstPosition);
			if (child != null) {
				child.setPressed(false);
				performItemClick(child, motionPosition, adapter.getItemId(motionPosition));
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the fling loop and pending presses so nothing runs against a detached view.
		removeCallbacks(flingRunnable);
		clearDataState(this);
		touchState = TOUCH_REST;
	}

	/**
	 * 保存第一个可见子项的位置与偏移
	 */
	@Override
	public Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("super", super.onSaveInstanceState());
		// The keys "position" and "left" must match those read in onRestoreInstanceState.
		state.putInt("position", firstPosition);
		state.putInt("left", firstLeft);
		return state;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("super"));
		// The position goes through syncPosition and needSync so the next layout clamps it;
		// firstLeft is applied directly.
		syncPosition = bundle.getInt("position");
		firstLeft = bundle.getInt("left");
		syncMode = 0;
		needSync = true;
		requestLayout();
	}

	/**
	 * These static accessors do no checks; callers must pass valid values.
	 */
	public static int getWindowAttachCountOf(HorizontalListView listView) {
		return listView.getWindowAttachCount();
	}

	public static int getMotionPosition(HorizontalListView listView) {
		return listView.motionPosition;
	}

	public static int getFirstItemPosition(HorizontalListView listView) {
		return listView.firstPosition;
	}

	public static boolean isFlinging(HorizontalListView listView) {
		return listView.touchState == TOUCH_FLING;
	}

	public static long getMotionRowId(HorizontalListView listView) {
		// Needs an adapter and a valid motionPosition.
		return listView.adapter.getItemId(listView.motionPosition);
	}

	/**
	 * 子项的长按：交给OnItemLongClickListener，返回它是否处理了
	 */
	public static boolean performItemLongClick(HorizontalListView listView, View child, int position, long id) {
		OnItemLongClickListener listener = listView.getOnItemLongClickListener();
		boolean handled = listener != null && listener.onItemLongClick(listView, child, position, id);
		// Haptic feedback is given only when a listener reports the long press handled.
		if (handled) {
			listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
		}
		return handled;
	}

	public static int getPressedPosition(HorizontalListView listView) {
		return listView.pressedPosition;
	}

	public static ListAdapter getListAdapter(HorizontalListView listView) {
		return listView.adapter;
	}

	public static void setTouchState(HorizontalListView listView, int touchState) {
		listView.touchState = touchState;
	}

	public static void setPendingPress(HorizontalListView listView, Runnable pendingPress) {
		listView.pendingPress = pendingPress;
	}

	public static void setDataChanged(HorizontalListView listView, boolean dataChanged) {
		listView.dataChanged = dataChanged;
	}

	public static boolean isDataChanged(HorizontalListView listView) {
		return listView.dataChanged;
	}

	public static void setOldItemCount(HorizontalListView listView, int oldItemCount) {
		listView.oldItemCount = oldItemCount;
	}

	public static int getItemCount(HorizontalListView listView) {
		return listView.itemCount;
	}

	public static void setItemCount(HorizontalListView listView, int itemCount) {
		listView.itemCount = itemCount;
	}

	public static int getSyncMode(HorizontalListView listView) {
		return listView.syncMode;
	}

	public static void setSyncMode(HorizontalListView listView, int syncMode) {
		listView.syncMode = syncMode;
	}

	/**
	 * 去掉所有子项与选中项，下次布局时按适配器的新数据重建（保留滚动位置）
	 */
	public static void resetList(HorizontalListView listView) {
		listView.recycleChildren();
		listView.selectedPosition = INVALID_POSITION;
		// A pending restore position is dropped along with the selection.
		listView.needSync = false;
		listView.invalidate();
	}

	/**
	 * 数据变了，未完成的按下、长按和点击都作废
	 */
	public static void clearDataState(HorizontalListView listView) {
		listView.removeCallbacks(listView.pendingLongPress);
		listView.removeCallbacks(listView.pendingKeyPress);
		if (listView.pendingPress != null) {
			listView.removeCallbacks(listView.pendingPress);
			listView.pendingPress = null;
		}
		listView.setPressed(false);
		for (int i = 0; i < listView.getChildCount(); i++) {
			listView.getChildAt(i).setPressed(false);
		}
		listView.motionPosition = INVALID_POSITION;
		listView.pressedPosition = INVALID_POSITION;
		// A drag or fling in progress keeps running; only press-related states return to rest.
		if (listView.touchState != TOUCH_SCROLL && listView.touchState != TOUCH_FLING) {
			listView.touchState = TOUCH_REST;
		}
	}

	public static void setSyncPosition(HorizontalListView listView, int syncPosition) {
		listView.syncPosition = syncPosition;
	}

	public static void setSyncRowId(HorizontalListView listView, long syncRowId) {
		listView.syncRowId = syncRowId;
	}

	public static void setSelectedRowId(HorizontalListView listView, long selectedRowId) {
		listView.selectedRowId = selectedRowId;
	}

	public static void setNeedSync(HorizontalListView listView, boolean needSync) {
		listView.needSync = needSync;
	}
}
