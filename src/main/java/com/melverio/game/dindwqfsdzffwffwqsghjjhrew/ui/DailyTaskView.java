/*
 * Shows the daily tasks in a vertical ScrollList, with one fixed-size row per task. The
 * constructor builds five TaskListView rows once. setData reads the task list from
 * ClientDataManager, refills the first rows and calls notifyChange, and the list pulls rows
 * through the ListAdapter methods getSize and getElement. Touches reach the list in local
 * coordinates only while the view is visible, and the item listener callbacks do nothing.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dinosaur.model.client.runtime.task.DailyTask;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.widget.ListAdapter;
import com.melverio.game.widget.ListMsg;
import com.melverio.game.widget.ScrollList;
import com.melverio.game.widget.Scrollable;

import java.util.ArrayList;

/**
 * View shows the daily Task status dialog
 */
public class DailyTaskView extends DialogContainer implements
		ListAdapter<DailyTaskView.TaskListView>,
		ScrollList.IScrollListener<DailyTaskView.TaskListView> {

	/**
	 * Number of prebuilt rows. setData indexes _goals by task position, so the task list must hold
	 * at most this many entries.
	 */
	private final int _listSize = 5;
	private Frame _fg;
	private TaskListView[] _goals;
	private ScrollList<TaskListView> _list;
	private PlainText _text;

	private ArrayList<DailyTask> _dailyTaskList;
	/**
	 * Row count reported to the list. It stays 0 until setData runs, so the list starts empty.
	 */
	private int _currentSize;

	// create a daily Task view
	public DailyTaskView(AbstractContext context, UIController uiController) {
		super(context.getGLTexture(1572879));
		_context = context;
		_uiController = uiController;

		_fg = new Frame(_context.getGLTexture(1572879));
		
		// The viewport is 735 by 320 and each element is 735 by 88, the same size every
		// TaskListView is built with.
		Scrollable.LayoutParam param = ScrollList.getLayoutParam(735, 320, 735, 88, 4);
		param._backinner = 400;
		param._backouter = 400;
		param._horizontal = false;
		param._prefix = 8.5f;
		param._suffix = 8.5f;
		param._flipparam = 0.5f;
		param._maxInner = 10;
		param._maxOuter = 10;
		
		// The selection highlight takes its size from the element size in the layout parameters.
		ColorFrame hightlight = new ColorFrame(param._ewidth,
				param._eheight, 0x00000000);
		ListMsg msg = new ListMsg(param, hightlight);
		_list = new ScrollList<TaskListView>(this, this, msg, param);

		_text = _context.getTextPool().getPlainText(
				new FontStyle("arial", 19, 0xff513701));
		_text.setText(GlobalSession.getApplicationContext().getString(
				R.string.daily_goal_refresh));

		_goals = new TaskListView[_listSize];
		for (int i = 0; i < _goals.length; i++) {
			_goals[i] = new TaskListView(_context, uiController);
		}
		addChildItem();
		eggTaskLayout();
	}

	// unload components used by this view
	public void unloadComponent() {
		_context.unloadComponent(24);
		_context.unloadComponent(6);
		_context.unloadComponent(42);

	}

	// load components used by this view
	public void loadComponent() {
		_context.loadComponent(24);
		_context.loadComponent(6);
		_context.loadComponent(42);
	}

	private void addChildItem() {
		this.clear();
		this.addChild(_fg);
		this.addChild(_list);
		// Children draw in the order added, so the refresh note is drawn over the background and
		// the list.
		this.addChild(_text);

	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event) {
		// An invisible view returns false so the touch is not claimed; a visible one always
		// consumes it.
		if (!_visiable)
			return false;
		float localx = toLocalX(x);
		float localy = toLocalY(y);
		this._list.onTouch(localx, localy, event);
		return true;
	}

	private void eggTaskLayout() {
		LayoutUtil.layout(_list, 0.5f, 0.5f, _fg, 0.5f, 0.5f);
		// Puts the top of the refresh note 10 units below the bottom edge of the background.
		LayoutUtil.layout(_text, 0.5f, 1.0f, _fg, 0.5f, 0f, 0, -10);
	}

	/**
	 * set data
	 */
	public void setData() {
		// Rows past the task count keep stale data, but getSize reports only the new count. For
		// example, with 3 tasks rows 0 to 2 are refilled and the list reports 3 rows.
		_dailyTaskList = ClientDataManager.getInstance().getDailyTaskManager()
				.getDailyTaskList();
		_currentSize = _dailyTaskList.size();
		for (int i = 0; i < _dailyTaskList.size(); i++) {
			_goals[i].setData(_dailyTaskList.get(i), i);
		}
		// Runs only after every row is filled, so the list sees the new size and contents
		// together.
		_list.notifyChange();

	}

	/**
	 * One list row showing an icon, title, detail text, progress, and either the reward or a
	 * completion mark. Rows are reused, so each setData call overwrites the texts, textures and
	 * visibility.
	 */
	class TaskListView extends DialogContainer {
		PlainText _goal;
		PlainText _goalDetail;
		PlainText _degree;
		PlainText _reward;
		PlainText _rewardNum;
		/**
		 * Application context used to format the progress and amount strings in setData.
		 */
		Context context = GlobalSession.getApplicationContext();

		private Frame _egg;
		private ColorFrame _line;

		private NinePatch _bg;
		private Frame _sign_bg, _sign;
		private Frame _completeSign;
		private Frame _border;

		public TaskListView(AbstractContext context, UIController uiController) {
			// Fixed at 735 by 88 to match the element size given to the ScrollList.
			super(735, 88);
			_context = context;
			_uiController = uiController;

			_bg = NinePatch.create9P(getGLTexture(2752530), 0);
			_bg.setStretch(2f, 2f);
			_bg.setSize(735, 88);

			_completeSign = new Frame(getGLTexture(1572869));
			_sign_bg = new Frame(getGLTexture(2752532));
			_sign = new Frame(getGLTexture(393228));
			_egg = new Frame(getGLTexture(1572865));
			_border = new Frame(getGLTexture(1638404));
			_line = new ColorFrame(1, 80, 0xffc1ac75);

			_goal = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 22, true, 0xff513701));

			_goalDetail = _context.getTextPool().getPlainText(
					new FontStyle("arial", 19, false, 0xff5a3c11));

			_degree = _context.getTextPool().getPlainText(
					new FontStyle("ariblk", 19, true, 0xff513701));
			_reward = _context.getTextPool().getPlainText(
					new FontStyle("arial", 20, true, 0xff9c7f3c));
			_reward.setText(GlobalSession.getApplicationContext().getString(
					R.string.rewards));
			_rewardNum = _context.getTextPool().getPlainText(
					new FontStyle("arial", 20, true, 0xff513701));

			addChildItem();

			layout();

		}

		private void addChildItem() {
			this.clear();
			// The nine-patch background is centred and every later child draws over it, with the
			// complete sign drawn last.
			this.addChildRel(_bg, 0.5f, 0.5f, 0.5f, 0.5f);
			this.addChild(_sign_bg);
			this.addChild(_sign);
			this.addChild(_egg);
			this.addChild(_line);
			this.addChild(_goal);
			this.addChild(_goalDetail);
			this.addChild(_reward);
			this.addChild(_rewardNum);
			this.addChild(_degree);
			this.addChild(_border);
			this.addChild(_completeSign);
		}

		private void layout() {
			// Placement chains from the background. The sign sits at 8% of its width, the title
			// and detail sit to the right of the sign, and the reward group sits around a divider
			// line at 80% of the row width. The progress text is right-aligned 15 units left of
			// that line.
			LayoutUtil.layout(_sign_bg, 0.5f, 0.5f, _bg, 0.08f, 0.5f);
			LayoutUtil.layout(_sign, 0.5f, 0.5f, _sign_bg, 0.5f, 0.5f);
			LayoutUtil.layout(_border, 0.5f, 0.5f, _sign, 0.5f, 0.5f);
			LayoutUtil.layout(_goal, 0, 0.5f, _sign_bg, 1, 0.5f, 10, 15);
			LayoutUtil.layout(_goalDetail, 0, 1, _goal, 0, 0, 0, -2);
			LayoutUtil.layout(_line, 0.5f, 0.5f, this, 0.80f, 0.5f, 0, -2);
			LayoutUtil.layout(_egg, 0f, 0.5f, _line, 0f, 0.5f, 10, -9);
			// Uses the same spot as the reward icon; completeStatus shows only one of the two.
			LayoutUtil.layout(_completeSign, 0f, 0.5f, _line, 0f, 0.5f, 10, -9);
			LayoutUtil.layout(_reward, 0, 0, _egg, 0, 1f, 13, 0);
			LayoutUtil.layout(_rewardNum, 0, 0, _egg, 1f, 0, 2, 10);
			LayoutUtil.layout(_degree, 1f, 0f, _line, 0, 0f, -15, 10);
		}

		/**
		 * set data for our UI
		 * @param _task
		 * @param index
		 */
		public void setData(DailyTask _task, int index) {
			// Every field is rewritten on each call because the row may have shown a different
			// task before.
			_goal.setText(_task.getDailyTaskTitleText());
			_degree.setText(context.getString(R.string.int_int,
					_task.getAmount(), _task.getNeedAmount()));
			setRewardIcon(_task.getDailyTaskConfigItem().rewardType);

			// set reward number.
			_rewardNum.setText(context.getString(R.string.plus_number,
					_task.getRewardAmount()));

			_goalDetail.setText(_task.getDailyTaskText());

			setIcon(_task.getDailyTaskConfigItem().iconId);
			completeStatus(_task.isCompleted());
			// Layout runs again after the texts change, since the detail and progress positions
			// depend on the sizes of the texts they hang from.
			layout();
			_context.getTextPool().resign();

		}

		/**
		 * set different reward icon according to differnt reward type
		 * @param type
		 */
		private void setRewardIcon(int type) {

			// Types 1 to 3 use a 0.9 scale and type 4 uses full size; other types keep the
			// previous icon and scale.
			switch (type) {
			case 1:
				_egg.resetTexture(getGLTexture(2293836));
				_egg.setScale(0.9f);
				break;
			case 2:
				_egg.resetTexture(getGLTexture(2293818));
				_egg.setScale(0.9f);
				break;
			case 3:
				_egg.resetTexture(getGLTexture(2293826));
				_egg.setScale(0.9f);
				break;
			case 4:
				_egg.resetTexture(getGLTexture(1572865));
				_egg.setScale(1.0f);
				break;
			default:
				break;

			}

		}
		/**
		 * whether the task is completed or not
		 * @param isComplete
		 */
		private void completeStatus(boolean isComplete) {

			// A completed task hides the progress and reward parts and shows the complete sign in
			// their place; an open task does the reverse.
			if (isComplete) {
				_degree._visiable = false;
				_completeSign._visiable = true;
				_egg._visiable = false;
				_reward._visiable = false;
				_rewardNum._visiable = false;
			} else {
				_degree._visiable = true;
				_completeSign._visiable = false;
				_egg._visiable = true;
				_reward._visiable = true;
				_rewardNum._visiable = true;
			}
		}

		private void setIcon(int id) {
			// The border is hidden by default and only icon 2 turns it back on, so a reused row
			// drops the border of its previous task.
			_border._visiable = false;

			// Ids other than 1 to 5 leave the sign texture unchanged.
			switch (id) {
			case 1:
				_sign.resetTexture(getGLTexture(393228));
				_sign.setScale(0.8f);
				break;

			case 2:
				_sign.resetTexture(getGLTexture(1638435));
				_border._visiable = true;
				break;

			case 3:
				_sign.resetTexture(getGLTexture(1572881));
				break;

			case 4:
				_sign.resetTexture(getGLTexture(262158));
				_sign.setScale(0.5f);
				break;

			case 5:
				_sign.resetTexture(getGLTexture(2293812));
				_sign.setScale(0.7f);
				break;

			}
		}

	}

	@Override
	public int getSize() {
		// Returns the count from the last setData rather than the array length, so unused rows
		// stay out of the list.
		return _currentSize;
	}

	@Override
	public TaskListView getElement(int index) {
		// Returns the shared prebuilt row; no new view is created per call.
		return _goals[index];
	}

	/**
	 * Clicks and selection changes on rows are ignored.
	 */
	@Override
	public void onItemClick(TaskListView e, float x, float y, int index) {

	}

	@Override
	public void onItemSelect(TaskListView e, float x, float y, int index) {

	}

	@Override
	public void onItemUnSelect(TaskListView e, float x, float y, int index) {

	}

}
