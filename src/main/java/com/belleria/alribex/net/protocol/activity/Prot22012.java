/*
 * Decodes a login-activity reply: an HTML string, a day count, then per day a list of reward items
 * and a saved flag, and finally the logged-in day count. After all days are read, the per-day
 * beans are sorted by their saved flag.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 登录活动信息
 * 
 */
public class Prot22012 extends BaseProtocol {
	public static final int PROT_ID = 22012;

	/**
	 * day holds each entry's position in the reply, so it survives the later sort by saved.
	 */
	public class Prot22012Bean {
		public int count;
		public ArrayList<LoginActitvityItem> items;
		public byte saved;
		public int day;
		public int highLightIcon;
	}

	public String htmlData;
	public int days;
	public byte loginedDays;
	public ArrayList<Prot22012Bean> beans;

	public Prot22012() {
		protID = PROT_ID;
	}

	/**
	 * Orders ascending by saved, and Collections.sort is stable, so equal flags keep reply order;
	 * e.g. days 0,1,2 with saved 1,0,1 end up as 1,0,2.
	 */
	public class ItemComparator implements Comparator<Prot22012Bean> {
		@Override
		public int compare(Prot22012Bean arg0, Prot22012Bean arg1) {
			if (arg0.saved > arg1.saved)
				return 1;
			else if (arg0.saved < arg1.saved)
				return -1;
			else
				return 0;
		}
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
		htmlData = pb.readString();
		days = pb.readByte();

		if (beans != null)
			beans.clear(); 
		beans = new ArrayList<Prot22012Bean>();

		for (int i = 0; i < days; ++i) {
			Prot22012Bean bean = new Prot22012Bean();
			bean.count = pb.readByte();
			bean.items = new ArrayList<LoginActitvityItem>(bean.count);
			for (int k = 0; k < bean.count; k++) {
				LoginActitvityItem item = new LoginActitvityItem();
				item.init22012Item(pb);
				bean.items.add(item);
			}
			bean.saved = pb.readByte();
			bean.day = i;
			beans.add(bean);
		}
		Collections.sort(beans, new ItemComparator());
		// Read after every day block because the count follows them on the wire.
		loginedDays = pb.readByte();
	}
}
