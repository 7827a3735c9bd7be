/*
 * Keeps a list of countdown tasks and shows each task's holder view as a row in this layout,
 * sorted by end time. When built, the group registers itself as the update callback of protocol
 * 26005. Each result adds a task for any new record kind, passes every matching record to all
 * tasks and rebuilds the rows. refresh rebuilds every row from tasks, so addTask and removeTask go
 * through it, while removeFinished only drops the views it removes.
 */
package com.belleria.alribex.game.ui.mainui.building;

import app.core.client.ui.window.city.countdown.CountdownTask;
import app.net.request.ActivityCache;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import a.c.c.m.g.world.RecordInfo;
import a.c.c.m.g.world.RecordListProtocol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belleria.alribex.activity.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CityCountdownViewGroup extends LinearLayout implements Comparator<CountdownTask>,ProtocolListener{
	public ArrayList<CountdownTask> tasks;
	public LinearLayout.LayoutParams itemParams;
	public boolean initialized = false;
	public GameActivity gameActivity;
	public CityCountdownViewGroup(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}
	
	public CityCountdownViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public void addTask(final CountdownTask task)
	{
		tasks.add(task);
		this.refresh();
	}

	/**
	 * Drops tasks in state 0 or 2 together with their views, without sorting again. The bound
	 * shrinks by removeNum, and i steps back because each removal shifts the next task into slot
	 * i. For example, with states 2, 2, 1 both removals are checked at index 0, and the loop ends
	 * after the third task.
	 */
	public void removeFinished()
	{
		final int size = tasks.size();
		int removeNum = 0;
		for(int i = 0; i < size - removeNum; i++)
		{
			final CountdownTask task = tasks.get(i);
			if(task.getState() == 2 || task.getState() == 0)
			{
				this.removeView(task.getHolder(gameActivity).view);
				tasks.remove(i);
				i--;
				removeNum++;
			}
		}
	}	

	@Override
	public int compare(CountdownTask joint0, CountdownTask joint1) {
		 return	 (joint0.getEndTime() > joint1.getEndTime()) ? 1 : 
			 (joint0.getEndTime() < joint1.getEndTime()) ? -1 : 0;
	}
	
	@Override
	public void onResult(BaseProtocol protocol) {
		if(protocol.protID == 26005){
			RecordListProtocol p = (RecordListProtocol)protocol;
			// Consumes the record list from the front, so it is empty afterwards; records with any
			// other id are discarded.
			while(p.records.size() > 0){
				RecordInfo info = p.records.get(0);
				if(info.id != ActivityCache.TARGET_RECORD_ID) {
					p.records.remove(0);
					continue;
				}
				// A record of a kind that no task follows yet starts one.
				boolean followed = false;
				for (CountdownTask task : tasks) {
					followed |= task.kind == info.kind;
				}
				if (!followed) {
					tasks.add(new CountdownTask(info));
				}
				// Every task sees the record, including one just created, and each task decides
				// for itself whether the record applies.
				for (int i = 0, size = tasks.size(); i < size; i++) {
					tasks.get(i).handleRecord(info);
				}
				p.records.remove(0);
			}
		}
		// Runs for any protocol result, not just 26005.
		refresh();
	}
	
	
    //------------- public ----------		
	public void init()
	{
		// Both constructors call init; the flag keeps a second call from registering again or
		// replacing the task list.
		if(initialized)
			return;
		initialized = true;
		
		this.itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A 10-pixel top margin separates the rows.
		this.itemParams.setMargins(0, 10, 0, 0);

		this.gameActivity = GameActivity.instance;
		this.tasks = new ArrayList<CountdownTask>();
		final RecordListProtocol p = (RecordListProtocol)ProtocolManager.getInstance().getProtocol(26005);	
		p.setProtUpdateCallBack(this);	
	}

	public void updateAll()
	{
		for (int i = 0, size = tasks.size(); i < size; i++) 
			tasks.get(i).update();
	}

	public void removeTask(final CountdownTask task)
	{
		if(task == null)
			return;		
		this.removeView(task.getHolder(gameActivity).view);
		tasks.remove(task);
		this.refresh();
	}

	public int getCount()
	{
		return this.tasks.size();
	}

	public void refresh()
	{
		this.removeAllViews();
		// Sorting in place with this comparator keeps tasks and rows in the same order.
		Collections.sort(tasks, this);
		for (int i = 0, size = tasks.size(); i < size; i++) 
			addView(tasks.get(i).getHolder(gameActivity).view, itemParams);
	}
}
