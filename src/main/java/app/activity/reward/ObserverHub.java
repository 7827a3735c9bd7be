package app.activity.reward;

import app.core.client.game.EventBus;
import app.event.EventType;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class ObserverHub implements Observer {
	public ArrayList<Observer> observers;

	public ObserverHub() {
		this.observers = new ArrayList<>();
		EventBus.getInstance().register(EventType.TIMER_TICK, this);
	}

	public void addObserver(Observer observer) {
		if (!this.observers.contains(observer)) {
			this.observers.add(observer);
		}
	}

	public void release() {
		this.observers.clear();
		EventBus.getInstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object arg) {
		int len = this.observers.size();
		for (int i = 0; i < len; i++) {
			this.observers.get(i).update(observable, arg);
		}
	}
}
